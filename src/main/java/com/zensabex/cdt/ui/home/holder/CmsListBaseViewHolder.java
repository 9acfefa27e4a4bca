/*
 * Binds a CMS list module into a header row and a list of item rows, and leaves the row adapter to
 * subclasses through createAdapter. The constructor gives the subclass the same mCmsItemList that
 * bindData later clears and refills, so the adapter always reads from that one list object.
 * Because createAdapter runs inside this superclass constructor, it runs before any subclass field
 * initializer or constructor body. A header tap forwards the module's action to performAction, and
 * a row tap forwards the tapped item's action.
 */
package com.zensabex.cdt.ui.home.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.zensabex.cdt.R;
import com.zensabex.cdt.ui.home.BaseViewHolder;
import com.zensabex.cdt.ui.home.model.CmsItemModel;
import com.zensabex.cdt.ui.home.model.CmsListModule;

import java.util.ArrayList;
import java.util.List;

public abstract class CmsListBaseViewHolder extends BaseViewHolder<CmsListModule>
        implements View.OnClickListener, AdapterView.OnItemClickListener {
    private static final String TAG = "CmsListBaseViewHolder";
    /**
     * Shared by reference with mAdapter and changed only in bindData, so it is refilled in place
     * and never replaced.
     */
    private final List<CmsItemModel> mCmsItemList = new ArrayList<>();
    private final View mHeaderView;
    private final BaseAdapter mAdapter;
    private final AppCompatTextView mTitleView;
    private final AppCompatTextView mMoreView;

    /**
     * Last bound module, possibly null; onClick reads its action.
     */
    private CmsListModule mData;

    public CmsListBaseViewHolder(@NonNull Context context, @NonNull FragmentManager fragmentManager, ViewGroup parent) {
        super(context, fragmentManager, R.layout.home_cms_list_base, parent);
        mHeaderView = itemView.findViewById(R.id.header);
        mTitleView = (AppCompatTextView) mHeaderView.findViewById(android.R.id.title);
        mMoreView = (AppCompatTextView) mHeaderView.findViewById(R.id.more);
        final ListView listView = (ListView) itemView.findViewById(R.id.list);
        mAdapter = createAdapter(mCmsItemList);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
        mHeaderView.setOnClickListener(this);
    }

    /**
     * Called once from the constructor with the live backing list. Implementations must keep that
     * reference, because bindData changes its contents and then notifies the returned adapter.
     */
    @NonNull
    protected abstract BaseAdapter createAdapter(@NonNull List<CmsItemModel> cmsItemList);

    @Override
    protected void bindData(@Nullable CmsListModule data) {
        mData = data;
        mCmsItemList.clear();
        // A null module hides the whole row, and the list has already been emptied above.
        if (data == null) {
            itemView.setVisibility(View.GONE);
        } else {
            itemView.setVisibility(View.VISIBLE);
            // A module with a null list still shows its header, with zero rows.
            if (data.list != null) {
                mCmsItemList.addAll(data.list);
            }
            mTitleView.setText(data.title);
            // With no action there is nothing to open. The "more" view becomes INVISIBLE rather
            // than GONE, so it keeps its space, and the header stops taking clicks.
            if (TextUtils.isEmpty(data.action)) {
                mMoreView.setVisibility(View.INVISIBLE);
                mHeaderView.setClickable(false);
            } else {
                mMoreView.setVisibility(View.VISIBLE);
                mHeaderView.setClickable(true);
            }
        }
        // This runs on every path, including null data, so the list never keeps rows from the
        // previous module. A rebound holder is still detached, where the list hears no notify, so
        // its layout is requested too.
        mAdapter.notifyDataSetChanged();
        itemView.findViewById(R.id.list).requestLayout();
    }

    @Override
    public void onClick(View v) {
        if (mData != null) {
            performAction(mData.action);
        }
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the adapter, so the position matches the row the list actually drew.
        final CmsItemModel item = (CmsItemModel) parent.getAdapter().getItem(position);
        Log.d(TAG, "item.action:" + item.action);
        if (item != null) {
            performAction(item.action);
        }
    }
}
