/*
 * Supplies the thumbnail row adapter for the CMS list holder. Each row shows a title, a formatted
 * published time and an image that Glide loads from the item's thumb URL. Like the plain variant,
 * it wraps the shared list from the base class and recycles rows through a ViewHolder stored as
 * the row's tag. Every branch of getView resets all three views, so a recycled row never keeps
 * another item's text or image.
 */
package com.zensabex.cdt.ui.home.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.zensabex.cdt.R;
import com.zensabex.cdt.ui.home.model.CmsItemModel;
import com.zensabex.cdt.util.DateUtil;

import java.util.List;

public class CmsListThumbViewHolder extends CmsListBaseViewHolder {

    public CmsListThumbViewHolder(@NonNull Context context, @NonNull FragmentManager fragmentManager,
                                  ViewGroup parent) {
        super(context, fragmentManager, parent);
    }

    @NonNull
    @Override
    protected BaseAdapter createAdapter(@NonNull List<CmsItemModel> cmsItemList) {
        return new Adapter(context, cmsItemList);
    }

    /**
     * Holds one row's title, date and thumbnail views and stores itself as the row's tag.
     */
    static final class ViewHolder {
        final AppCompatTextView titleView;
        final AppCompatTextView dateView;
        final AppCompatImageView thumbView;

        ViewHolder(View root) {
            this.titleView = (AppCompatTextView) root.findViewById(android.R.id.text1);
            this.dateView = (AppCompatTextView) root.findViewById(R.id.date);
            this.thumbView = (AppCompatImageView) root.findViewById(R.id.thumb);
            root.setTag(this);
        }
    }

    private final class Adapter extends ArrayAdapter<CmsItemModel> {
        private final LayoutInflater mInflater;

        public Adapter(Context context, List<CmsItemModel> cmsItemList) {
            super(context, R.layout.list_item_cms_list_thumb, cmsItemList);
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View root = convertView;
            ViewHolder holder;
            if (root == null) {
                // The row is inflated against the parent without being attached, so it gets the
                // list's layout params and the ListView adds it itself.
                root = mInflater.inflate(R.layout.list_item_cms_list_thumb, parent, false);
                holder = new ViewHolder(root);
            } else {
                holder = (ViewHolder) root.getTag();
            }
            CmsItemModel item = getItem(position);
            AppCompatTextView titleView = holder.titleView;
            AppCompatTextView dateView = holder.dateView;
            AppCompatImageView thumb = holder.thumbView;
            if (item != null) {
                if (item.publishedTime != null) {
                    dateView.setText(DateUtil.formatDateTimeMmDd(item.publishedTime));
                } else {
                    dateView.setText(null);
                }
                titleView.setText(item.title);
                // When a URL is present, Glide shows the placeholder drawable until the image
                // arrives and then cross-fades it in.
                if (!TextUtils.isEmpty(item.thumb)) {
                    // The outer holder's context is used here because this adapter is an inner
                    // class of the holder.
                    Glide.with(CmsListThumbViewHolder.this.context).load(item.thumb).crossFade().placeholder(R.drawable.pic_no_pictures_2).into
                            (thumb);
                } else {
                    // Without a URL, Glide.clear cancels any request still bound to this recycled
                    // ImageView, so a late load for an earlier item cannot appear here. The image
                    // is then blanked with a transparent color.
                    Glide.clear(thumb);
                    thumb.setImageResource(android.R.color.transparent);
                }
                // The title doubles as the thumbnail's accessibility description.
                thumb.setContentDescription(item.title);
            } else {
                titleView.setText(null);
                dateView.setText(null);
                thumb.setContentDescription(null);
                thumb.setImageResource(android.R.color.transparent);
            }
            return root;
        }
    }
}
