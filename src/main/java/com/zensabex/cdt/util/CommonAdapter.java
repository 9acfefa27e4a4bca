/*
 * Base ListView adapter over a list of items that share one layout. getView obtains a ViewHolder
 * from ViewHolder.get with the convert view and layout id, lets the subclass fill it in convert,
 * and returns the holder's view.
 */
package com.zensabex.cdt.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> mData;
    protected final int mLayoutId;

    public CommonAdapter(Context context, List<T> data, int layoutId) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mData = data;
        this.mLayoutId = layoutId;
    }

    private ViewHolder getViewHolder(int position, View convertView,
                                     ViewGroup parent) {
        return ViewHolder.get(mContext, convertView, parent, mLayoutId, position);

    }

    /**
     * Subclasses set the row's views from the item here; it runs on every getView call, including
     * for reused views.
     */
    public abstract void convert(ViewHolder holder, T t);

    @Override
    public int getCount() {
        // mData must not be null; its current size is reported at each call.
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder = getViewHolder(position, convertView,
                parent);
        convert(viewHolder, getItem(position));
        return viewHolder.getConvertView();

    }

}
