/*
 * Lists orders from a keyword search or a set of filters, 20 a page, and lets the right-hand
 * drawer refine them. The query comes from the intent's "map" extra through showSearch, at launch
 * and whenever a new intent arrives, and is kept in mMap. load copies it, adds the page, and sends
 * it to the keyword or the filter request depending on whether it has a "keyword" key. Replies
 * come back through searchSuccess or fail, after which the drawer groups are requested while the
 * drawer has none. bindOrderRow draws each row and is also used by the history screen.
 */
package com.zensabex.cdt.ui.agent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseActivity;
import com.zensabex.cdt.base.BaseListView;
import com.zensabex.cdt.ui.agent.model.AgentModel;
import com.zensabex.cdt.ui.agent.model.AllAgentModel;
import com.zensabex.cdt.ui.agent.model.SearchDataModel;
import com.zensabex.cdt.ui.agent.model.SerializableHashMap;
import com.zensabex.cdt.util.CommonAdapter;
import com.zensabex.cdt.util.ViewHolder;
import com.zensabex.cdt.widget.SingleAdapter;
import com.zensabex.cdt.widget.PagingListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 委托搜索或筛选的结果，分页加载；右侧抽屉可以再筛选
 */
public class SearchResultActivity extends BaseActivity implements SearchResultContract.View {
    private SearchResultContract.Presenter mPresenter;
    /**
     * The current list's query without the page number; a new intent or a drawer confirm replaces
     * it whole.
     */
    private HashMap<String, String> mMap = new HashMap<>();
    private final List<AllAgentModel> mOrders = new ArrayList<>();
    private CommonAdapter<AllAgentModel> mAdapter;
    private SmartRefreshLayout mRefreshLayout;
    private TextView mEmptyView;
    private DrawerLayout mDrawerLayout;
    private BaseListView mDrawerList;
    private final PagingListener mPaging = new PagingListener(this) {
        @Override
        protected void load(int page) {
            SearchResultActivity.this.load(page);
        }
    };

    /**
     * 委托列表的一行：船名航次、状态、装卸港与货物，点击打开委托详情
     */
    static void bindOrderRow(final Context context, ViewHolder holder, final AllAgentModel item) {
        // For example, ship "A", voyage "V1", cargo "Coal" and volume 5000 give the title "A--V1"
        // and the cargo cell "Coal" over "5000T".
        holder.setText(R.id.all_agent_title, item.shipName + "--" + item.voyageNumber)
                .setText(R.id.all_agent_status, item.agentLatestStatusName)
                .setText(R.id.all_agent_load_port, item.loadPortName)
                .setText(R.id.all_agent_load_berth, item.loadTerminalName)
                .setText(R.id.all_agent_unload_port, item.unloadPortName)
                .setText(R.id.all_agent_unload_berth, item.unloadTerminalName)
                .setText(R.id.all_agent_cargoVolume, item.cargoName + "\n" + item.cargoVolume + "T")
                .setText(R.id.all_agent_info, "委托时间 " + item.agentOrderTime);
        holder.setOnClickListener(R.id.all_agent_ll, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen gets a new model that carries only the order id, plus
                // "MainActivity" as the From_Activity extra.
                AgentModel model = new AgentModel();
                model.id = item.id;
                context.startActivity(new Intent(context, AgentDetailActivity.class)
                        .putExtra("extra_agent_model", model)
                        .putExtra("From_Activity", "MainActivity"));
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        setupToolbarWithBack();
        mPresenter = new SearchResultPresenter(this);

        mEmptyView = (TextView) findViewById(R.id.tv_search_result_empty);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.layout_drawer_search_result);
        mDrawerList = (BaseListView) findViewById(R.id.lv_search_result_drawer);
        mAdapter = new CommonAdapter<AllAgentModel>(this, mOrders, R.layout.list_item_all_agent_cardview) {
            @Override
            public void convert(ViewHolder holder, AllAgentModel item) {
                bindOrderRow(SearchResultActivity.this, holder, item);
            }
        };
        ((ListView) findViewById(R.id.lv_search_result)).setAdapter(mAdapter);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_search_result);
        mRefreshLayout.setOnRefreshLoadmoreListener(mPaging);
        findViewById(R.id.btn_search_result_filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(Gravity.END);
            }
        });
        SingleAdapter.setBaseListViewReset(this, findViewById(R.id.btn_search_result_reset), mDrawerList);
        findViewById(R.id.btn_search_result_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter starts fresh from the drawer's checks, so an earlier keyword is
                // dropped and load then goes to getAgentList. Only type is carried over, and it
                // becomes "0" when the old query had none.
                HashMap<String, String> map = SingleAdapter.getBaseListViewCheckMap(mDrawerList);
                // For example, after a search with {keyword=k, type=1}, confirming yields the
                // checked keys plus type=1 and pageSize=20.
                map.put("type", mMap.containsKey("type") ? mMap.get("type") : "0");
                map.put("pageSize", String.valueOf(20));
                mMap = map;
                mDrawerLayout.closeDrawer(Gravity.END);
                setTitle("筛选结果");
                load(1);
            }
        });
        showSearch(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, later getIntent calls would still return the intent that first
        // started the activity.
        setIntent(intent);
        showSearch(intent);
    }

    private void showSearch(Intent intent) {
        SerializableHashMap map = (SerializableHashMap) intent.getSerializableExtra("map");
        // With no map extra the previous query is kept (an empty one at first launch), and page 1
        // is still loaded.
        if (map != null && map.getMap() != null) {
            mMap = new HashMap<>(map.getMap());
        }
        // The extra's ship name becomes the title when it has one; otherwise the generic results
        // title is shown.
        setTitle(map != null && !TextUtils.isEmpty(map.getShipNameCn()) ? map.getShipNameCn() : "筛选结果");
        load(1);
    }

    private void load(int page) {
        // Set before the request so that fail can tell whether the failed request was for the
        // first page.
        mPaging.page = page;
        // A copy, so currPage never lands in mMap and every page is built from the same query.
        Map<String, String> map = new HashMap<>(mMap);
        map.put("currPage", String.valueOf(page));
        // Only the presence of the key decides, not its value, so an empty keyword still goes to
        // getSearchResult.
        if (map.containsKey("keyword")) {
            mPresenter.getSearchResult(map);
        } else {
            mPresenter.getAgentList(map);
        }
    }

    @Override
    protected void onDestroy() {
        mPresenter.destory();
        super.onDestroy();
    }

    @Override
    public void setPresenter(@NonNull SearchResultContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void searchSuccess(List<AllAgentModel> list, int totalPages) {
        mPaging.addPage(mOrders, list, totalPages);
        mAdapter.notifyDataSetChanged();
        mEmptyView.setVisibility(mOrders.isEmpty() ? View.VISIBLE : View.GONE);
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
    public void fail(String message) {
        // A failed first page clears the previous query's rows so they don't stay under the new
        // title. A failed later page keeps what is already shown.
        if (mPaging.page == 1) {
            mOrders.clear();
            mAdapter.notifyDataSetChanged();
        }
        mEmptyView.setVisibility(mOrders.isEmpty() ? View.VISIBLE : View.GONE);
        mRefreshLayout.finishRefresh(0, false);
        mRefreshLayout.finishLoadmore(0, false);
        // Failure also requests the drawer groups while the drawer still has no adapter.
        loadDrawer();
    }

    @Override
    public void showDrawer(List<SearchDataModel> list) {
        SingleAdapter.showGroups(this, mDrawerList, list);
    }
}
