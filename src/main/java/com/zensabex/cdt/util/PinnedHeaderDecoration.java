/*
 * Draws a pinned section header over a RecyclerView. View types are registered with a creator that
 * decides, by adapter position, whether an item is a header. On each draw, the nearest header at
 * or above the first visible item is bound into a cached ViewHolder, measured, and painted at the
 * top. When the next header scrolls up to it, the pinned header is shifted upward so the incoming
 * header pushes it off the screen.
 */
package com.zensabex.cdt.util;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * 列表分组头吸顶：滚动时把当前分组的头画在列表顶部，下一个分组头到来时把它顶上去
 */
public class PinnedHeaderDecoration extends RecyclerView.ItemDecoration {

    public interface PinnedHeaderCreator {
        /**
         * Returns true when the item at adapterPosition should act as a pinned header.
         */
        boolean create(RecyclerView parent, int adapterPosition);
    }

    /**
     * Creators are keyed by item view type. A type without a creator is never pinned.
     */
    private final SparseArray<PinnedHeaderCreator> mCreators = new SparseArray<>();
    /**
     * One ViewHolder per view type, reused for every draw instead of being created each frame.
     */
    private final SparseArray<RecyclerView.ViewHolder> mHolders = new SparseArray<>();

    public void registerTypePinnedHeader(int itemType, PinnedHeaderCreator creator) {
        mCreators.put(itemType, creator);
    }

    private boolean isPinned(RecyclerView parent, int position) {
        // Assumes the adapter is set. onDrawOver checks this before any call here.
        PinnedHeaderCreator creator = mCreators.get(parent.getAdapter().getItemViewType(position));
        return creator != null && creator.create(parent, position);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || parent.getChildCount() == 0) {
            return;
        }
        // If the first child has no adapter position, this is -1, the loop is skipped, and nothing
        // is drawn.
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        int header = first;
        // Walks back from the first visible position until it finds a header. If there is none,
        // header ends at -1.
        while (header >= 0 && !isPinned(parent, header)) {
            header--;
        }
        if (header < 0) {
            return;
        }
        int type = adapter.getItemViewType(header);
        RecyclerView.ViewHolder holder = mHolders.get(type);
        if (holder == null) {
            holder = adapter.createViewHolder(parent, type);
            mHolders.put(type, holder);
        }
        // Binding every frame keeps the cached holder showing the current header's data.
        adapter.bindViewHolder(holder, header);
        View view = holder.itemView;
        // The width is exactly the list width and the height is whatever the content needs. Layout
        // then places the view at 0,0 so it can be drawn directly.
        view.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        int offset = 0;
        // Starts at child 1 because child 0 is the item the pinned header covers. The first later
        // header found sets the push offset.
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position > header && position != RecyclerView.NO_POSITION && isPinned(parent, position)) {
                // Example: with a header 60 px tall and the next header's top at 40, the offset is
                // min(0, -20) = -20, so the pinned header is drawn 20 px higher. With the next
                // header's top at 100, the offset stays 0.
                offset = Math.min(0, child.getTop() - view.getMeasuredHeight());
                break;
            }
        }
        // save and restore keep the translation from affecting later drawing on the canvas.
        c.save();
        c.translate(0, offset);
        view.draw(c);
        c.restore();
    }
}
