/*
 * Shows a swipe-to-refresh list of CmsItemModel rows. The layout and toolbar are set up first,
 * then a CmsListAdapter is bound to the list over mCmsList. Pulling to refresh runs an empty
 * handler, so no data is loaded in this class.
 */
package com.zensabex.cdt.ui.cms;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseActivity;
import com.zensabex.cdt.model.CmsItemModel;

import java.util.ArrayList;

public class CmsListActivity extends BaseActivity {

    private SwipeRefreshLayout mRefreshLayout;
    private ListView mListView;
    /**
     * Handed to the adapter by reference in onCreate, so this list is the adapter's backing data.
     * Changes made here show only after notifyDataSetChanged is called on mAdapter.
     */
    private ArrayList<CmsItemModel> mCmsList = new ArrayList<>();
    private CmsListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cms_list);
        setupToolbar(true);

        mListView = (ListView) findViewById(R.id.list);
        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);

        mAdapter = new CmsListAdapter(this, mCmsList);
        mListView.setAdapter(mAdapter);

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
            }
        });
    }
}
