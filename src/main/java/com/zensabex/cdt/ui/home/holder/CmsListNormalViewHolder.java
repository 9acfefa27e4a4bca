/*
 * Supplies the plain-text row adapter for the CMS list holder. Each row shows an item's title and,
 * when one is set, its published time formatted by DateUtil.formatDateTimeMmDd. The adapter wraps
 * the list passed in by the base class, so it shows bindData's refills once that method notifies
 * it. Rows are recycled, and a ViewHolder stored as each row's tag avoids repeated findViewById
 * calls.
 */
package com.zensabex.cdt.ui.home.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import com.zensabex.cdt.R;
import com.zensabex.cdt.ui.home.model.CmsItemModel;
import com.zensabex.cdt.util.DateUtil;

import java.util.List;

public class CmsListNormalViewHolder extends CmsListBaseViewHolder {

    public CmsListNormalViewHolder(@NonNull Context context, @NonNull FragmentManager fragmentManager,
                                   ViewGroup parent) {
        super(context, fragmentManager, parent);
    }

    @NonNull
    @Override
    protected BaseAdapter createAdapter(@NonNull List<CmsItemModel> cmsItemList) {
        return new Adapter(context, cmsItemList);
    }

    /**
     * Caches a row's two text views and sets itself as the row's tag, so getView can recover it
     * from a recycled convertView.
     */
    static final class ViewHolder {
        final AppCompatTextView titleView;
        final AppCompatTextView dateView;

        ViewHolder(View root) {
            this.titleView = (AppCompatTextView) root.findViewById(android.R.id.text1);
            this.dateView = (AppCompatTextView) root.findViewById(R.id.date);
            root.setTag(this);
        }
    }

    private final class Adapter extends ArrayAdapter<CmsItemModel> {
        private final LayoutInflater mInflater;

        public Adapter(Context context, List<CmsItemModel> cmsItemList) {
            // ArrayAdapter keeps this list object as its backing data, which is how the base
            // holder's clear and addAll reach this adapter.
            super(context, R.layout.list_item_cms_list_normal, cmsItemList);
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View root = convertView;
            ViewHolder holder;
            // A null convertView means no row is available to recycle, so a new one is inflated
            // and tagged. Otherwise the tag set in the ViewHolder constructor is reused.
            if (root == null) {
                root = mInflater.inflate(R.layout.list_item_cms_list_normal, parent, false);
                holder = new ViewHolder(root);
            } else {
                holder = (ViewHolder) root.getTag();
            }
            CmsItemModel item = getItem(position);
            if (item != null) {
                AppCompatTextView titleView = holder.titleView;
                AppCompatTextView dateView = holder.dateView;
                // The date is cleared when missing, because a recycled row may still show the
                // previous item's date.
                if (item.publishedTime != null) {
                    dateView.setText(DateUtil.formatDateTimeMmDd(item.publishedTime));
                } else {
                    dateView.setText(null);
                }
                titleView.setText(item.title);
            }
            return root;
        }
    }
}
