/*
 * Shows one entrust with its vessel dynamics and turns each permitted action into a presenter call
 * or another screen. The id comes from the AgentModel extra, and load picks which presenter query
 * to run. success fills the text views and shows only the buttons whose flags allow them. A reload
 * follows an action's result, a confirmed refusal or an agent_detail_action broadcast.
 */
package com.zensabex.cdt.ui.agent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseActivity;
import com.zensabex.cdt.ui.agent.model.AgentDetailModel;
import com.zensabex.cdt.ui.agent.model.AgentModel;
import com.zensabex.cdt.ui.agent.model.DynamicModel;

/**
 * 委托详情：委托信息与船舶动态，按委托允许的操作给出同意、拒绝、关闭、重报、转交和编辑
 */
public class AgentDetailActivity extends BaseActivity implements AgentDetailContract.View<AgentDetailModel> {
    /**
     * Key of the AgentModel extra; MainActivity's route uses the same literal.
     */
    public static final String EXTRA_AGENT_MODEL = "extra_agent_model";
    /**
     * Request code for the refusal screen; a RESULT_OK from it triggers a reload.
     */
    private static final int REQUEST_REFUSE = 1;

    private AgentDetailContract.Presenter mPresenter;
    private AgentModel mAgentModel;
    private String mId;

    /**
     * Any agent_detail_action broadcast reloads the detail, whatever extras it carries.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            load();
        }
    };

    /**
     * Server flags count as true when they are "1" or "true"; null or any other value is false.
     */
    private static boolean isTrue(String flag) {
        return "1".equals(flag) || "true".equals(flag);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_detail_native);
        setupToolbarWithBack();
        setTitle(R.string.agent_detail_title);
        mPresenter = new AgentDetailPresenter(this);
        AgentModel model = getIntent().getParcelableExtra(EXTRA_AGENT_MODEL);
        // Without the extra, the id stays null and is still passed to every request.
        mId = model != null ? model.id : null;

        View.OnClickListener actions = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAction(v.getId());
            }
        };
        // All action buttons share one listener, and onAction dispatches on the view id; a new
        // button needs an entry here and a branch there.
        int[] buttons = {R.id.btn_agent_agree, R.id.btn_agent_refuse, R.id.btn_agent_close, R.id.btn_agent_resubmit,
                R.id.btn_agent_transfer, R.id.btn_agent_edit, R.id.btn_agent_edit_web};
        for (int id : buttons) {
            findViewById(id).setOnClickListener(actions);
        }
        registerReceiver(mReceiver, new IntentFilter("agent_detail_action"));
        load();
    }

    private void load() {
        // 列表进入看全部委托的详情，推送等其他入口看本人的委托
        if ("MainActivity".equals(getIntent().getStringExtra("From_Activity"))) {
            mPresenter.getAllAgentDetail(mId);
        } else {
            mPresenter.getAgentDetail(mId);
        }
    }

    /**
     * The refusal screen gets the loaded model and is opened for a result; transfer and both edit
     * screens get only the id.
     */
    private void onAction(int id) {
        if (id == R.id.btn_agent_agree) {
            mPresenter.agreeEntrust(mId);
        } else if (id == R.id.btn_agent_refuse) {
            startActivityForResult(new Intent(this, RefuseAgentActivity.class)
                    .putExtra(RefuseAgentActivity.EXTRA_AGENT_MODEL, mAgentModel), REQUEST_REFUSE);
        } else if (id == R.id.btn_agent_close) {
            mPresenter.closeAgent(mId);
        } else if (id == R.id.btn_agent_resubmit) {
            mPresenter.reSetAudit(mId);
        } else if (id == R.id.btn_agent_transfer) {
            startActivity(new Intent(this, ChangeEntrustActivity.class).putExtra("id", mId));
        } else if (id == R.id.btn_agent_edit) {
            startActivity(new Intent(this, EditAgentActivity.class).putExtra("id", mId));
        } else if (id == R.id.btn_agent_edit_web) {
            startActivity(new Intent(this, AgentEditWebActivity.class).putExtra("id", mId));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed refusal reloads; a cancelled one leaves the screen as it was.
        if (requestCode == REQUEST_REFUSE && resultCode == RESULT_OK) {
            load();
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mReceiver);
        mPresenter.destory();
        super.onDestroy();
    }

    @Override
    public void setPresenter(@NonNull AgentDetailContract.Presenter presenter) {
        mPresenter = presenter;
    }

    private void show(int viewId, String text) {
        ((TextView) findViewById(viewId)).setText(getNoNUll(text));
    }

    private void showButton(int viewId, boolean visible) {
        findViewById(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void success(AgentDetailModel detail) {
        // A reply without agentModel changes nothing, so the buttons and mAgentModel keep their
        // earlier state.
        AgentModel m = detail.agentModel;
        if (m == null) {
            return;
        }
        // Kept for the refusal screen, which receives it as an extra.
        mAgentModel = m;
        show(R.id.tv_agent_detail_ship, getString(R.string.agent_ship_name, getNoNUll(m.shipName)));
        show(R.id.tv_agent_detail_voyage, getString(R.string.agent_voyage_number, getNoNUll(m.voyageNumber)));
        show(R.id.tv_agent_detail_status, getString(R.string.agent_status, getNoNUll(m.approvalStatusName)));
        show(R.id.tv_agent_detail_port, getString(R.string.agent_port, getNoNUll(m.loadPortName)));
        show(R.id.tv_agent_detail_unload_port, getString(R.string.agent_unloading_port, getNoNUll(m.unloadPortName)));
        show(R.id.tv_agent_detail_cargo, getString(R.string.agent_cargo_type, getNoNUll(m.cargoName)));
        show(R.id.tv_agent_detail_volume, getString(R.string.agent_cargo_volume, getNoNUll(m.cargoVolume)));
        show(R.id.tv_agent_detail_contact, getString(R.string.agent_ship_contact, getNoNUll(m.contactName)));
        show(R.id.tv_agent_detail_arrive, getString(R.string.agent_arrive_time, getNoNUll(m.estimatedArrivalTime)));
        show(R.id.tv_agent_detail_comments, getString(R.string.agent_comments, getNoNUll(m.comments)));
        DynamicModel dynamic = detail.dynamicModel;
        // One line with the navigation status and ETA joined by a space; it is empty when no
        // dynamic data came back.
        show(R.id.tv_agent_detail_dynamic, dynamic == null ? "" : getNoNUll(dynamic.navStatusName) + " " + getNoNUll(dynamic.eta));

        // Agree and refuse share the audit flag, and both edit buttons follow isCanEdit; a missing
        // flag hides its button.
        boolean audit = isTrue(m.isCanAudit);
        showButton(R.id.btn_agent_agree, audit);
        showButton(R.id.btn_agent_refuse, audit);
        showButton(R.id.btn_agent_close, isTrue(m.isCanClose));
        showButton(R.id.btn_agent_resubmit, isTrue(m.isCanRestAudit));
        showButton(R.id.btn_agent_transfer, isTrue(m.isCanTransfer));
        showButton(R.id.btn_agent_edit, isTrue(m.isCanEdit));
        showButton(R.id.btn_agent_edit_web, isTrue(m.isCanEdit));
    }

    @Override
    public void fail(String message) {
        toast(0, message);
    }

    @Override
    public void changeData() {
        // Reloads after the presenter reports a change or a closed entrust, so the buttons match
        // the entrust's new state.
        load();
    }

    @Override
    public void closeAgentOK() {
        load();
    }
}
