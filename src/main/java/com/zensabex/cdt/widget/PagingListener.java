/*
 * Subclasses implement load, and each arriving page goes through addPage, which refreshes
 * totalPages. Nothing in this class changes page: addPage and onLoadmore only read it.
 */
package com.zensabex.cdt.widget;

import android.content.Context;
import android.widget.Toast;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.zensabex.cdt.R;
import com.zensabex.cdt.util.ToastUtils;

import java.util.List;

/**
 * 分页列表的下拉刷新和上拉加载：刷新重新加载第 1 页，上拉时还有下一页就加载，否则收起并提示没有更多数据；
 * 收到的每页按页号并入列表
 */
public abstract class PagingListener implements OnRefreshLoadmoreListener {
    /** 最近请求的页号 */
    public int page = 1;
    /** 服务器给的总页数 */
    public int totalPages = 1;
    private final Context mContext;

    protected PagingListener(Context context) {
        mContext = context;
    }

    /** 收到一页：第 1 页换掉列表里原有的行，其后各页接在后面 */
    public <T> void addPage(List<T> list, List<T> rows, int totalPages) {
        this.totalPages = totalPages;
        // Page 1 clears the list first, so a refresh replaces the old rows instead of appending to
        // them.
        if (page == 1) {
            list.clear();
        }
        // A null rows list still updates totalPages and, on page 1, leaves the list empty.
        if (rows != null) {
            list.addAll(rows);
        }
    }

    /** 请求第 page 页 */
    protected abstract void load(int page);

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        load(1);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (page < totalPages) {
            load(page + 1);
        } else {
            // Ends the load-more state at once, marked successful, when there is no further page.
            refreshlayout.finishLoadmore(0, true);
            ToastUtils.show(mContext, R.string.no_more_data, Toast.LENGTH_SHORT);
        }
    }
}
