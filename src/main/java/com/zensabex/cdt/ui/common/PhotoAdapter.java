/*
 * Adapter for a photo picker. It shows one tile per ImageModel and, while fewer than maxcount
 * photos are set, one extra trailing add tile. getCount, getItem and getView pick the add tile
 * with the same test: the size is below maxcount and the position is the last one. Data arrives
 * only through setData, which replaces the whole list.
 */
package com.zensabex.cdt.ui.common;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zensabex.cdt.R;
import com.zensabex.cdt.ui.account.perfect.ImageModel;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends ArrayAdapter<ImageModel> {

    private static final String TAG = "PicsAdapter";
    private List<ImageModel> mProductPicsList = new ArrayList<>(1);
    private Context mContext;
    private String prefix;
    private int maxcount;

    public PhotoAdapter(@NonNull Context context, int maxcount) {
        super(context, R.layout.list_item_pic_add);
        this.mContext = context;
        this.maxcount = maxcount;
    }

    @Override
    public int getCount() {
        // Example with maxcount 3: two photos give 3 (two photos plus the add tile), while three
        // or more photos give exactly the list size. A null list gives 1, the add tile alone.
        return mProductPicsList != null && mProductPicsList.size() >= maxcount
                ? mProductPicsList == null ? 0 : mProductPicsList.size()
                : mProductPicsList == null ? 1 : mProductPicsList.size() + 1;
    }

    @Override
    public ImageModel getItem(int position) {
        // The add tile has no model, so it maps to null. This method needs a non-null list set
        // through setData.
        if (mProductPicsList.size() < maxcount && position == getCount() - 1)
            return null;

        return mProductPicsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        // A fresh view is inflated on each call and convertView is ignored, so an add tile and a
        // photo tile never reuse a view with the wrong layout.
        if (mProductPicsList != null && mProductPicsList.size() < maxcount && position == getCount() - 1) {
            view = LayoutInflater.from(mContext).inflate(R.layout.list_item_pic_add, parent, false);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.list_item_pic, parent, false);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_pic);
            ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) view.findViewById(R.id.progress);

            ImageModel model = mProductPicsList.get(position);

            // The model's isProgressShow flag decides whether this tile shows its spinner. To
            // change it, the caller updates the model and refreshes the adapter.
            if (model.isProgressShow)
                progressBar.show();
            else progressBar.hide();

            // Loads the model's uri into the tile and falls back to the no-pictures drawable if
            // loading fails.
            Glide.with(mContext)
                    .load(model.uri)
                    .crossFade()
                    .error(R.drawable.pic_no_pictures_2)
                    .into(imageView);
        }


        return view;
    }

    /**
     * Keeps the caller's list by reference and does not notify the adapter. The caller must call
     * notifyDataSetChanged after setting or changing the list.
     */
    public void setData(List<ImageModel> mProductPicsList) {
        this.mProductPicsList = mProductPicsList;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }
}
