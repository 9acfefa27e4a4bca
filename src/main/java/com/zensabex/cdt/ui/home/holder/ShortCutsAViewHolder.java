/*
 * Shows type-A shortcuts in a GridNoScrollView, where each cell is a tile with a background color,
 * an icon and a title. bindData clears and refills mItemList, the same list the adapter was built
 * on, and then notifies the adapter to redraw. A tap looks up the tapped cell's item through the
 * grid's adapter and passes its action to performAction.
 */
package com.zensabex.cdt.ui.home.holder;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.AppCompatTextView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zensabex.cdt.R;
import com.zensabex.cdt.ui.home.BaseViewHolder;
import com.zensabex.cdt.ui.home.model.ShortcutAItem;
import com.zensabex.cdt.widget.GridNoScrollView;

import java.util.ArrayList;
import java.util.List;

public class ShortCutsAViewHolder extends BaseViewHolder<List<ShortcutAItem>> implements AdapterView.OnItemClickListener {
    private static final String TAG = "ShortCutsAViewHolder";
    /**
     * Shared by reference with mAdapter. Replacing this list would disconnect the adapter, so it
     * is only cleared and refilled.
     */
    private ArrayList<ShortcutAItem> mItemList = new ArrayList<>();
    private GridNoScrollView mGridView;
    private ShortCutsAdapter mAdapter;

    public ShortCutsAViewHolder(@NonNull Context context, @NonNull FragmentManager fragmentManager, ViewGroup parent) {
        super(context, fragmentManager, R.layout.layout_home_module_shortcuts_a, parent);
        mGridView = (GridNoScrollView) itemView.findViewById(R.id.grid_view);
        mAdapter = new ShortCutsAdapter(this.context, mItemList);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(this);
    }

    @Override
    protected void bindData(@Nullable List<ShortcutAItem> data) {
        // Clearing first means a null list leaves an empty grid rather than the previous
        // shortcuts.
        mItemList.clear();
        if (data != null) {
            mItemList.addAll(data);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the adapter, which is backed by mItemList, so it gives the item
        // drawn in the tapped cell.
        final ShortcutAItem item = (ShortcutAItem) mGridView.getAdapter().getItem(position);
        performAction(item.action);
        Log.d(TAG, "onItemClick: " + item.action);

    }

    private static class ShortCutsAdapter extends ArrayAdapter<ShortcutAItem> {
        private final LayoutInflater mInflater;

        ShortCutsAdapter(Context context, ArrayList<ShortcutAItem> data) {
            super(context, R.layout.gridview_item_home_shortcuts_a, data);
            // getContext() returns the context passed to the super constructor above, which is the
            // holder's context.
            this.mInflater = LayoutInflater.from(getContext());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View root = convertView;
            ShortCutsGridViewHolder holder;
            // New cells are inflated and tagged with a ShortCutsGridViewHolder. Recycled cells get
            // theirs back from the tag, and bind then overwrites every view.
            if (root == null) {
                root = mInflater.inflate(R.layout.gridview_item_home_shortcuts_a, parent, false);
                holder = new ShortCutsGridViewHolder(root);
            } else {
                holder = (ShortCutsGridViewHolder) root.getTag();
            }
            holder.bind(getItem(position));
            return root;
        }

        /**
         * This is an inner class so bind can call the adapter's getContext for Glide.
         */
        private final class ShortCutsGridViewHolder {
            private final FrameLayout mItemView;
            private final AppCompatTextView mTitleText;
            private final ImageView mIconImage;

            ShortCutsGridViewHolder(View view) {
                // The cell's root view is cast to FrameLayout because its background carries the
                // shortcut color.
                mItemView = (FrameLayout) view;
                mTitleText = (AppCompatTextView) view.findViewById(android.R.id.title);
                mIconImage = (ImageView) view.findViewById(android.R.id.icon);
                view.setTag(this);
            }

            public void bind(ShortcutAItem info) {
                if (info != null) {
                    // info.color is parsed as a color string. For example, "#FF8800" gives
                    // 0xFFFF8800. If parsing throws, for example on an unknown color name, the
                    // tile falls back to 0, which is fully transparent.
                    int bgColor = 0;
                    try {
                        bgColor = Color.parseColor(info.color);
                    } catch (Exception ignored) {
                    }
                    mItemView.setBackgroundColor(bgColor);
                    // Loading into a recycled ImageView replaces whatever request Glide already
                    // had for it, so an earlier item's icon does not land in this cell.
                    Glide.with(getContext()).load(info.icon).crossFade().into(mIconImage);
                    mTitleText.setText(info.title);
                    mIconImage.setContentDescription(info.title);
                } else {
                    // A null item resets every part of the cell, so a recycled tile shows nothing
                    // from its previous item.
                    mItemView.setBackgroundColor(0);
                    mTitleText.setText(null);
                    mIconImage.setImageDrawable(null);
                    mIconImage.setContentDescription(null);
                }
            }
        }
    }
}
