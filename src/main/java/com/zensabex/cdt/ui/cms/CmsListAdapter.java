/*
 * Renders each CmsItemModel as a row with its title and a month-day formatted post date. Rows are
 * recycled through a ViewHolder stored as the row's tag, so the text views are looked up only when
 * a new row is inflated.
 */
package com.zensabex.cdt.ui.cms;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.zensabex.cdt.R;
import com.zensabex.cdt.model.CmsItemModel;
import com.zensabex.cdt.util.DateUtil;

import java.util.List;

public class CmsListAdapter extends ArrayAdapter<CmsItemModel> {

    private final LayoutInflater mInflater;

    public CmsListAdapter(Context context, List<CmsItemModel> objects) {
        // The layout passed to super is the same one getView inflates, but getView builds every
        // row itself.
        super(context, R.layout.list_item_cms_list_normal, objects);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row to reuse. The new ViewHolder tags
        // itself onto the row, and that tag is what the else branch reads back.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_cms_list_normal, parent, false);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CmsItemModel item = getItem(position);

        if (item != null) {
            AppCompatTextView title = holder.title;
            AppCompatTextView date = holder.date;
            // The date is cleared when postDate is null, because a recycled row may still show the
            // previous item's date.
            if (item.postDate != null) {
                date.setText(DateUtil.formatDateTimeMmDd(item.postDate));
            } else
                date.setText(null);


            title.setText(item.title);
        }


        return convertView;
    }

    static final class ViewHolder {

        final AppCompatTextView title;
        final AppCompatTextView date;

        ViewHolder(View rootView) {
            title = (AppCompatTextView) rootView.findViewById(android.R.id.text1);
            date = (AppCompatTextView) rootView.findViewById(R.id.date);

            // Storing the holder as the tag is what lets getView reuse it for recycled rows
            // without calling findViewById again.
            rootView.setTag(this);
        }
    }
}
