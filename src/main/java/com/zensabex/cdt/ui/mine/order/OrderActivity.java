/*
 * Shows the user's orders as tabbed pages. onCreate sets the layout, toolbar and title, then
 * initAdapter builds an OrderPagerAdapter for the account type and links the tab strip to the
 * pager, and finally the first page is selected.
 */
package com.zensabex.cdt.ui.mine.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseActivity;

public class OrderActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private OrderPagerAdapter mAdapter;

    private void initAdapter() {
        // The first call creates the adapter and attaches it. Later calls only ask it to redraw,
        // so the tab strip is never wired to the pager twice.
        if (mAdapter == null) {
            mAdapter = new OrderPagerAdapter(this, getSupportFragmentManager(), getAccountType());
            viewPager.setAdapter(mAdapter);
            tabLayout.setupWithViewPager(viewPager);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getAccessPermission() {
        return 12;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        setupToolbarWithBack();
        setTitle(R.string.order_title);
        initAdapter();
        viewPager.setCurrentItem(0);
    }
}
