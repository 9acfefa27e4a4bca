package com.zensabex.cdt.ui.mine.agent.list;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseActivity;
import com.zensabex.cdt.model.AgentPageModel;
import com.zensabex.cdt.ui.mine.agent.AgentContract;
import com.zensabex.cdt.ui.mine.agent.AgentPresenter;
import com.zensabex.cdt.ui.mine.agent.add.AddAgentActivity;
import com.zensabex.cdt.ui.mine.agent.detail.AgentDetailActivity;
import com.zensabex.cdt.ui.mine.agent.model.AgentModel;
import com.zensabex.cdt.util.CommonAdapter;
import com.zensabex.cdt.util.DateUtil;
import com.zensabex.cdt.util.ViewHolder;
import com.zensabex.cdt.widget.PagingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的代理委托：分页列出船东本人的委托，可新建委托
 */
public class AgentListActivity extends BaseActivity implements AgentContract.View {
    private AgentContract.Presenter mPresenter;
    private final List<AgentModel> mAgents = new ArrayList<>();
    private CommonAdapter<AgentModel> mAdapter;
    private SmartRefreshLayout mRefreshLayout;
    private final PagingListener mPaging = new PagingListener(this) {
        @Override
        protected void load(int page) {
            AgentListActivity.this.load(page);
        }
    };

    @Override
    protected int getAccessPermission() {
        return 6;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_agent_list);
        setupToolbarWithBack();
        setTitle("我的委托");
        mPresenter = new AgentPresenter(this);
        mAdapter = new CommonAdapter<AgentModel>(this, mAgents, R.layout.list_item_my_agent) {
            @Override
            public void convert(ViewHolder holder, AgentModel item) {
                holder.setText(R.id.tv_my_agent_sn, getString(R.string.agent_order_sn, getNoNUll(item.agentOrderSn)))
                        .setText(R.id.tv_my_agent_ship, getString(R.string.agent_ship_name, getNoNUll(item.shipName))
                                + "  " + getString(R.string.agent_voyage_number, getNoNUll(item.voyageNumber)))
                        .setText(R.id.tv_my_agent_status, getString(R.string.agent_status, getNoNUll(item.approvalStatusName)))
                        .setText(R.id.tv_my_agent_time, getString(R.string.agent_datetime, DateUtil.formatWithYMDHms(item.agentOrderTime)));
            }
        };
        ListView listView = (ListView) findViewById(R.id.lv_my_agent);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(AgentListActivity.this, AgentDetailActivity.class)
                        .putExtra(AgentDetailActivity.EXTRA_AGENT_ID, mAgents.get(position).id.intValue()));
            }
        });
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_my_agent);
        mRefreshLayout.setOnRefreshLoadmoreListener(mPaging);
        ((Button) findViewById(R.id.btn_my_agent_add)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AgentListActivity.this, AddAgentActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        load(1);
    }

    private void load(int page) {
        mPaging.page = page;
        setStartLoad();
        mPresenter.getAgentList(page, "");
    }

    @Override
    public void setPresenter(@NonNull AgentContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void success(AgentPageModel mode) {
        mPaging.addPage(mAgents, mode.data, mode.getTotalPages());
        mAdapter.notifyDataSetChanged();
        ((TextView) findViewById(R.id.tv_my_agent_empty)).setVisibility(mAgents.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void success(AgentModel mode) {
    }

    @Override
    public void fail(String err) {
        setFinishLoad();
        mRefreshLayout.finishRefresh(0, false);
        mRefreshLayout.finishLoadmore(0, false);
        toast(0, err);
    }

    @Override
    public void complete() {
        setFinishLoad();
        mRefreshLayout.finishRefresh(0, true);
        mRefreshLayout.finishLoadmore(0, true);
    }
}
