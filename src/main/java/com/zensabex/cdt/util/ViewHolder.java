/*
 * Caches child views for one inflated row. get either inflates the layout and stores the holder as
 * the view's tag, or takes the holder back from a recycled view's tag. getView fills a per-holder
 * id cache on first lookup, and the setters return the holder so calls chain.
 * setOnSwipeStatusListener ties each swipe row to a set of open rows shared across holders.
 */
package com.zensabex.cdt.util;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.Set;

/**
 * 列表行的通用 ViewHolder，随 convertView 复用
 */
public class ViewHolder {
    /**
     * Keyed by view id, and it stays valid for the holder's life because lookups always search the
     * same mConvertView.
     */
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;
    private final Context mContext;
    private int mPosition;

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        mContext = context;
        mPosition = position;
        // attachToRoot false leaves attaching to the adapter while still applying the parent's
        // layout params.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        // The tag is cast without a check, so a recycled convertView has to have been created by
        // this method; only the position is refreshed.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.mPosition = position;
        return holder;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public int getPosition() {
        return mPosition;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            // An id that is not found is cached as null, and a null from the cache triggers a new
            // search on the next call.
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        // The cast in getView is unchecked, so a view of the wrong type fails here with
        // ClassCastException.
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public ViewHolder setTextColor(int viewId, @ColorRes int colorRes) {
        TextView view = getView(viewId);
        view.setTextColor(ContextCompat.getColor(mContext, colorRes));
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public ViewHolder setVisibility(int viewId, boolean visible) {
        // Hidden views use GONE, so they give up their space as well.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    public ViewHolder setGridView(int viewId, ListAdapter adapter) {
        GridView view = getView(viewId);
        view.setAdapter(adapter);
        return this;
    }

    /**
     * 同一时间只留一行展开：一行展开时收起其他行
     */
    public ViewHolder setOnSwipeStatusListener(int viewId, final Set<SwipeListLayout> openRows) {
        final SwipeListLayout layout = getView(viewId);
        layout.setOnSwipeStatusListener(new SwipeListLayout.OnSwipeStatusListener() {
            @Override
            public void onStatusChanged(SwipeListLayout.Status status) {
                // The set holds the rows currently open: a row is added when its status becomes
                // Open and removed on any close.
                if (status == SwipeListLayout.Status.Open) {
                    openRows.add(layout);
                } else {
                    openRows.remove(layout);
                }
            }

            @Override
            public void onStartCloseAnimation() {
            }

            @Override
            public void onStartOpenAnimation() {
                // Iterates over a copy because closing another row calls back into its
                // onStatusChanged, which removes it from the set during the loop.
                for (SwipeListLayout other : openRows.toArray(new SwipeListLayout[0])) {
                    // Skips the opening row so its own open does not close it.
                    if (other != layout) {
                        other.setStatus(SwipeListLayout.Status.Close, true);
                        openRows.remove(other);
                    }
                }
            }
        });
        return this;
    }
}
