/*
 * Shows past orders under tabs the server supplies, 20 rows a page, with a right-hand drawer of
 * extra filters. The tabs are requested on create, getTabSuccess turns them into tabs, selecting a
 * tab calls load(1), and each reply comes back through success or fail. Refresh and load-more
 * reach load through the PagingListener. Drawer choices live in mFilter and go into every request,
 * and rows are drawn by SearchResultActivity.bindOrderRow, so both lists look the same.
 */
package com.zensabex.cdt.ui.agent;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseActivity;
import com.zensabex.cdt.base.BaseListView;
import com.zensabex.cdt.ui.agent.model.AllAgentModel;
import com.zensabex.cdt.ui.agent.model.SearchDataModel;
import com.zensabex.cdt.ui.agent.model.TabModel;
import com.zensabex.cdt.util.CommonAdapter;
import com.zensabex.cdt.util.ViewHolder;
import com.zensabex.cdt.widget.PagingListener;
import com.zensabex.cdt.widget.SingleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 历史委托：服务器给出的历史标签做成标签页，每页分页列出其中的委托；右侧抽屉按其余条件筛选
 */
public class AgentHistoryActivity extends BaseActivity implements AgentHistoryContract.View {
    private AgentHistoryContract.Presenter mPresenter;
    private TabModel mTabModel;
    private TabLayout mTabLayout;
    private SmartRefreshLayout mRefreshLayout;
    private TextView mEmptyView;
    private DrawerLayout mDrawerLayout;
    private BaseListView mDrawerList;
    /**
     * Drawer choices from the last confirm. The field is only ever replaced whole, and each
     * request gets a copy of it.
     */
    private HashMap<String, String> mFilter = new HashMap<>();
    private final List<AllAgentModel> mOrders = new ArrayList<>();
    private CommonAdapter<AllAgentModel> mAdapter;
    /**
     * Comes from the launching intent's "type" extra, 0 when absent, and is sent as a string with
     * every page request.
     */
    private int mType;
    private final PagingListener mPaging = new PagingListener(this) {
        @Override
        protected void load(int page) {
            AgentHistoryActivity.this.load(page);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_history);
        setupToolbarWithBack();
        setTitle("历史委托");
        mType = getIntent().getIntExtra("type", 0);
        mPresenter = new AgentHistoryPresenter(this);

        mTabLayout = (TabLayout) findViewById(R.id.tab_agent_history);
        mEmptyView = (TextView) findViewById(R.id.tv_agent_history_empty);
        mAdapter = new CommonAdapter<AllAgentModel>(this, mOrders, R.layout.list_item_all_agent_cardview) {
            @Override
            public void convert(ViewHolder holder, AllAgentModel item) {
                SearchResultActivity.bindOrderRow(AgentHistoryActivity.this, holder, item);
            }
        };
        ((ListView) findViewById(R.id.lv_agent_history)).setAdapter(mAdapter);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_agent_history);
        mRefreshLayout.setOnRefreshLoadmoreListener(mPaging);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Any tab change starts over at page 1 of that tab and keeps the current drawer
                // filter.
                load(1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        mDrawerLayout = (DrawerLayout) findViewById(R.id.layout_drawer_agent_history);
        mDrawerList = (BaseListView) findViewById(R.id.lv_agent_history_drawer);
        findViewById(R.id.btn_agent_history_filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(Gravity.END);
            }
        });
        SingleAdapter.setBaseListViewReset(this, findViewById(R.id.btn_agent_history_reset), mDrawerList);
        findViewById(R.id.btn_agent_history_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmed choices replace the old filter instead of adding to it, then page
                // 1 of the selected tab is loaded again.
                mFilter = SingleAdapter.getBaseListViewCheckMap(mDrawerList);
                mDrawerLayout.closeDrawer(Gravity.END);
                load(1);
            }
        });
        mPresenter.getAgentHistoryTab();
    }

    private void load(int page) {
        // A refresh or load-more that comes before the tabs have arrived, or while no tab is
        // selected, sends nothing.
        if (mTabModel == null || mTabLayout.getSelectedTabPosition() < 0) {
            return;
        }
        // The page is set here rather than when the reply comes, so it already names the requested
        // page when success or fail runs.
        mPaging.page = page;
        // A copy, so the keys added below never reach mFilter, and they override any drawer key of
        // the same name. For example, mFilter {a=x} with tab 2 selected gives a=x,
        // paramName=labelData.get(2).id, type, pageSize=20 and currPage=1.
        Map<String, String> map = new HashMap<>(mFilter);
        // Tab positions match labelData indices because getTabSuccess adds one tab per label, in
        // list order.
        map.put(mTabModel.paramName, mTabModel.labelData.get(mTabLayout.getSelectedTabPosition()).id);
        map.put("type", String.valueOf(mType));
        map.put("pageSize", String.valueOf(20));
        map.put("currPage", String.valueOf(page));
        mPresenter.getHistoryAgentList(map);
    }

    @Override
    protected void onDestroy() {
        mPresenter.destory();
        super.onDestroy();
    }

    @Override
    public void setPresenter(@NonNull AgentHistoryContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getTabSuccess(TabModel model) {
        // A missing or empty tab list only shows the empty view. mTabModel keeps its old value, so
        // load keeps doing nothing if it was never set.
        if (model == null || model.labelData == null || model.labelData.isEmpty()) {
            mEmptyView.setVisibility(View.VISIBLE);
            return;
        }
        mTabModel = model;
        // Cleared first so that a second tab answer replaces the tabs instead of appending to
        // them.
        mTabLayout.removeAllTabs();
        for (TabModel.LabelDataBean label : model.labelData) {
            mTabLayout.addTab(mTabLayout.newTab().setText(label.name));
        }
    }

    @Override
    public void success(List<AllAgentModel> models, int totalPages) {
        mPaging.addPage(mOrders, models, totalPages);
        mAdapter.notifyDataSetChanged();
        mEmptyView.setVisibility(mOrders.isEmpty() ? View.VISIBLE : View.GONE);
        // Both are finished because the reply may answer either a pull-to-refresh or a load-more;
        // 0 means no delay and true marks success.
        mRefreshLayout.finishRefresh(0, true);
        mRefreshLayout.finishLoadmore(0, true);
        loadDrawer();
    }

    /** The drawer's groups, asked for once a page has come: the presenter keeps one request at a time. */
    private void loadDrawer() {
        if (mDrawerList.getAdapter() == null) {
            mPresenter.getSearchData();
        }
    }

    @Override
    public void fail() {
        // Rows already shown stay on failure, and the empty view only appears when none have
        // loaded.
        mEmptyView.setVisibility(mOrders.isEmpty() ? View.VISIBLE : View.GONE);
        mRefreshLayout.finishRefresh(0, false);
        mRefreshLayout.finishLoadmore(0, false);
        // Also called on failure, so the drawer groups are still requested when a page can't be
        // loaded.
        loadDrawer();
    }

    @Override
    public void showDrawer(List<SearchDataModel> models) {
        SingleAdapter.showGroups(this, mDrawerList, models);
    }
}
