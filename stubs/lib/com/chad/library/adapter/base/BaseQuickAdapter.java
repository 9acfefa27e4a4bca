// Stand-in for BaseRecyclerViewAdapterHelper 1.x (com.chad.library.adapter.base), which no registry
// serves: a RecyclerView adapter over a list whose rows are filled by convert(), with an empty view
// shown while the list is empty, footer views after the rows, and a fade-in load animation.
package com.chad.library.adapter.base;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int TYPE_DATA = 0;
    private static final int TYPE_EMPTY = 1;
    private static final int TYPE_FOOTER = 2;

    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;
    private View mEmptyView;
    private final List<View> mFooterViews = new ArrayList<>();
    private boolean mAnimate;
    private int mLastAnimated = -1;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(BaseViewHolder helper, T item);

    /**
     * This stub ignores animationType and always plays a 300 ms alpha fade-in. The library instead
     * picks the animation, such as alpha, scale or slide-in, by that type.
     */
    public void openLoadAnimation(int animationType) {
        mAnimate = true;
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        mFooterViews.add(footer);
        notifyDataSetChanged();
    }

    private int getHeadCount() {
        return mData.isEmpty() && mEmptyView != null ? 1 : mData.size();
    }

    @Override
    public int getItemCount() {
        return getHeadCount() + mFooterViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= getHeadCount()) {
            return TYPE_FOOTER + position - getHeadCount();
        }
        return mData.isEmpty() ? TYPE_EMPTY : TYPE_DATA;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == TYPE_DATA) {
            return new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
        }
        View view = viewType == TYPE_EMPTY ? mEmptyView : mFooterViews.get(viewType - TYPE_FOOTER);
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        FrameLayout wrapper = new FrameLayout(mContext);
        wrapper.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        wrapper.addView(view);
        return new BaseViewHolder(wrapper);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (getItemViewType(position) != TYPE_DATA) {
            return;
        }
        convert(holder, mData.get(position));
        if (mAnimate && position > mLastAnimated) {
            mLastAnimated = position;
            ObjectAnimator.ofFloat(holder.itemView, "alpha", 0f, 1f).setDuration(300).start();
        }
    }
}
