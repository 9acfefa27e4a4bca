/*
 * Runs a paged list screen. Each page request goes through load to the subclass's request, and the
 * answer comes back through showPage, success, fail or complete. The PagingListener and the
 * activity share the current page number and the mItems list that the adapter displays.
 */
package com.zensabex.cdt.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zensabex.cdt.R;
import com.zensabex.cdt.model.BasePageModel;
import com.zensabex.cdt.util.CommonAdapter;
import com.zensabex.cdt.util.ViewHolder;
import com.zensabex.cdt.widget.PagingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 本人的分页列表（货盘、船舶、船员联系人、船期）：进入或回到页面时加载第 1 页，下拉刷新、上拉加载，
 * 没有数据时显示 tv_my_list_empty。布局中 refresh_my_list 包着列表
 */
public abstract class BaseListActivity<T> extends BaseActivity {
    protected final List<T> mItems = new ArrayList<>();
    private CommonAdapter<T> mAdapter;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Refresh and load-more gestures are forwarded to the activity's load, so a subclass override
     * of load also handles them.
     */
    private final PagingListener mPaging = new PagingListener(this) {
        @Override
        protected void load(int page) {
            BaseListActivity.this.load(page);
        }
    };

    /** 请求第 page 页 */
    protected abstract void request(int page);

    /** lv_my_list 的一行：rowLayout 由 convert 填写，点一行交给 onItemClick */
    protected void setUpList(int rowLayout) {
        // This must run before the first page arrives, because notifyDataSetChanged uses the
        // adapter built here.
        mAdapter = new CommonAdapter<T>(this, mItems, rowLayout) {
            @Override
            public void convert(ViewHolder holder, T item) {
                BaseListActivity.this.convert(holder, item);
            }
        };
        ListView list = (ListView) findViewById(R.id.lv_my_list);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener((parent, view, position, id) -> onItemClick(mItems.get(position)));
    }

    protected void convert(ViewHolder holder, T item) {
    }

    protected void onItemClick(T item) {
    }

    /** 列表的行有了变化 */
    public void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The layout is looked up in onPostCreate, after the subclass's onCreate has set the
        // content view that contains refresh_my_list.
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_my_list);
        mRefreshLayout.setOnRefreshLoadmoreListener(mPaging);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads from page 1 every time the screen returns to the foreground.
        load(1);
    }

    protected void load(int page) {
        // The listener's page is set before the request goes out, which keeps it in step with the
        // page whose reply showPage will receive.
        mPaging.page = page;
        setStartLoad();
        request(page);
    }

    /** 收到一页 */
    protected void showPage(BasePageModel<T> page) {
        // addPage gets the current items, the new rows and the page count; the empty text is shown
        // only when mItems ends up empty.
        mPaging.addPage(mItems, page.data, page.getTotalPages());
        notifyDataSetChanged();
        findViewById(R.id.tv_my_list_empty).setVisibility(mItems.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** 确认后才删除 */
    protected void confirmDelete(@StringRes int message, Runnable delete) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.tips)
                .setMessage(message)
                .setNegativeButton(R.string.btn_concel, null)
                .setPositiveButton(R.string.sure, (dialog, which) -> {
                    // The loading state starts before the delete runs; success, fail or complete
                    // is expected to end it.
                    setStartLoad();
                    delete.run();
                })
                .show();
    }

    /** 删除或保存成功：提示后重新加载 */
    public void success(String message) {
        toast(0, message);
        // Reloading page 1 starts a fresh load instead of only ending the current one.
        load(1);
    }

    public void fail(String message) {
        finishLoading(false);
        // A null or empty message falls back to the generic system error text.
        toast(0, TextUtils.isEmpty(message) ? getString(R.string.toast_system_error) : message);
    }

    public void complete() {
        finishLoading(true);
    }

    private void finishLoading(boolean success) {
        setFinishLoad();
        // Both refresh and load-more are finished with no delay, because either gesture may have
        // started the load; success sets how the header or footer reports the result.
        mRefreshLayout.finishRefresh(0, success);
        mRefreshLayout.finishLoadmore(0, success);
    }
}
