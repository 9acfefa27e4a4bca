/*
 * Shows the user's agent orders as a paged list and opens the add or detail screens from it. The
 * base list class drives paging by calling request with a page number; this asks the presenter for
 * that page, and the presenter answers through success with a page model that goes to showPage.
 * convert then binds each row, and a tapped row opens its detail screen by id.
 */
package com.zensabex.cdt.ui.mine.agent.list;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseListActivity;
import com.zensabex.cdt.model.AgentPageModel;
import com.zensabex.cdt.ui.mine.agent.AgentContract;
import com.zensabex.cdt.ui.mine.agent.AgentPresenter;
import com.zensabex.cdt.ui.mine.agent.add.AddAgentActivity;
import com.zensabex.cdt.ui.mine.agent.detail.AgentDetailActivity;
import com.zensabex.cdt.ui.mine.agent.model.AgentModel;
import com.zensabex.cdt.util.DateUtil;
import com.zensabex.cdt.util.ViewHolder;

/**
 * 我的代理委托：分页列出船东本人的委托，可新建委托
 */
public class AgentListActivity extends BaseListActivity<AgentModel> implements AgentContract.View {
    private AgentContract.Presenter mPresenter;

    @Override
    protected int getAccessPermission() {
        return 6;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_list);
        setupToolbarWithBack();
        setTitle("我的委托");
        mPresenter = new AgentPresenter(this);
        setUpList(R.layout.list_item_my_agent);
        findViewById(R.id.btn_my_list_add).setOnClickListener(v -> startActivity(new Intent(this, AddAgentActivity.class)));
    }

    @Override
    protected void convert(ViewHolder holder, AgentModel item) {
        // Ship name and voyage number are formatted on their own and joined with two spaces into
        // one line. The order time goes through DateUtil.formatWithYMDHms.
        holder.setText(R.id.tv_my_agent_sn, getString(R.string.agent_order_sn, getNoNUll(item.agentOrderSn)))
                .setText(R.id.tv_my_agent_ship, getString(R.string.agent_ship_name, getNoNUll(item.shipName))
                        + "  " + getString(R.string.agent_voyage_number, getNoNUll(item.voyageNumber)))
                .setText(R.id.tv_my_agent_status, getString(R.string.agent_status, getNoNUll(item.approvalStatusName)))
                .setText(R.id.tv_my_agent_time, getString(R.string.agent_datetime, DateUtil.formatWithYMDHms(item.agentOrderTime)));
    }

    @Override
    protected void onItemClick(AgentModel item) {
        // The detail screen takes the id as an int extra, so the model's id is unboxed with
        // intValue before it is put in the intent.
        startActivity(new Intent(this, AgentDetailActivity.class).putExtra(AgentDetailActivity.EXTRA_AGENT_ID, item.id.intValue()));
    }

    @Override
    protected void request(int page) {
        // The second argument is always the empty string here; only the page number changes
        // between requests.
        mPresenter.getAgentList(page, "");
    }

    @Override
    public void setPresenter(@NonNull AgentContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void success(AgentPageModel mode) {
        // Page results from the presenter are handed straight to the base class's showPage.
        showPage(mode);
    }

    @Override
    public void success(AgentModel mode) {
    }
}
