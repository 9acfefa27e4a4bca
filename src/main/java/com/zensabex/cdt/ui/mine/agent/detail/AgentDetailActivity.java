/*
 * Shows the details of one agent order. onCreate reads the order id from the intent, creates an
 * AgentPresenter with this activity as its view, and asks it for the detail. The success callback
 * hands the AgentModel to initUI, which stores it and fills each labelled text view. Tapping the
 * category row opens AgentProgressActivity with the stored model, so that field links loading and
 * navigation.
 */
package com.zensabex.cdt.ui.mine.agent.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseActivity;
import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.model.AgentPageModel;
import com.zensabex.cdt.ui.mine.agent.AgentContract;
import com.zensabex.cdt.ui.mine.agent.AgentPresenter;
import com.zensabex.cdt.ui.mine.agent.model.AgentModel;
import com.zensabex.cdt.ui.mine.agent.progress.AgentProgressActivity;
import com.zensabex.cdt.util.DateUtil;
import com.zensabex.cdt.util.ToastUtils;

public class AgentDetailActivity extends BaseActivity implements AgentContract.View{
    @BindView(R.id.tv_agent_id)
    AppCompatTextView tvAgentId;
    @BindView(R.id.tv_agent_datetime)
    AppCompatTextView tvAgentDatetime;
    @BindView(R.id.tv_agent_type)
    AppCompatTextView tvAgentType;
    @BindView(R.id.tv_agent_shipname)
    AppCompatTextView tvAgentShipname;
    @BindView(R.id.tv_agent_voyage)
    AppCompatTextView tvAgentVoyage;
    @BindView(R.id.tv_agent_portname)
    AppCompatTextView tvAgentPortname;
    @BindView(R.id.tv_agent_ship_arrive_time)
    AppCompatTextView tvAgentShipArriveTime;
    @BindView(R.id.tv_agent_cargo_type)
    AppCompatTextView tvAgentCargoType;
    @BindView(R.id.tv_agent_cargo_volume)
    AppCompatTextView tvAgentCargoVolume;
    @BindView(R.id.tv_agent_contact)
    AppCompatTextView tvAgentContact;
    @BindView(R.id.tv_agent_mobile)
    AppCompatTextView tvAgentMobile;
    @BindView(R.id.tv_agent_invoice_title)
    AppCompatTextView tvAgentInvoiceTitle;
    @BindView(R.id.tv_agent_comments)
    AppCompatTextView tvAgentComments;
    @BindView(R.id.tv_category_name)
    AppCompatTextView tvCategoryStatus;
    @BindView(R.id.tv_category_datetime)
    AppCompatTextView tvCategoryDatetime;


    /**
     * Intent key for the order id; a missing extra falls back to 0.
     */
    public static final String EXTRA_AGENT_ID = "extra_agent_id";
    private int agentId = 0;
    private AgentPresenter mPresenter;
    /**
     * Set by initUI and read by onClick; it stays null until the detail has loaded.
     */
    private AgentModel agentModel;

    /**
     * A null model is still stored, but it leaves every text view unchanged, so the screen keeps
     * its layout defaults.
     */
    private void initUI(AgentModel agentModel) {
        this.agentModel = agentModel;
        if (agentModel != null) {
            // Each text is built from a string resource whose format placeholder is filled with
            // the model value, so the label wording lives in resources.
            tvAgentId.setText(getString(R.string.agent_order_sn, agentModel.agentOrderSn));

            String formatDate = DateUtil.formatWithYMD(agentModel.agentOrderTime);
            tvAgentDatetime.setText(getString(R.string.agent_datetime, formatDate));

            tvAgentType.setText(getString(R.string.agent_type, agentModel.agentOrderTypeName));

            tvAgentShipname.setText(getString(R.string.agent_ship_name, agentModel.shipName));

            tvAgentVoyage.setText(getString(R.string.agent_voyage_number, agentModel.voyageNumber));

            // Any agentOrderType other than 1, including 0, falls through to the loading-port
            // branch.
            if (agentModel.agentOrderType == 1) {//卸货港
                tvAgentPortname.setText(getString(R.string.agent_unloading_port, agentModel.unloadPortName));
            } else {    // 装货港
                tvAgentPortname.setText(getString(R.string.agent_port, agentModel.loadPortName));
            }

            //预计到港时间
            String formatETA = DateUtil.formatWithYMD(agentModel.estimatedArrivalTime);
            tvAgentShipArriveTime.setText(getString(R.string.agent_arrive_time, formatETA));
            //货名
            tvAgentCargoType.setText(getString(R.string.agent_cargo_type, agentModel.cargoName));

            //货量
            tvAgentCargoVolume.setText(getString(R.string.agent_cargo_volume, agentModel.cargoVolume));

            //联系人
            tvAgentContact.setText(getString(R.string.agent_ship_contact, agentModel.contactName));

            //手机
            tvAgentMobile.setText(getString(R.string.agent_ship_mobile, agentModel.contactPhone));

            //发票抬头
            tvAgentInvoiceTitle.setText(getString(R.string.agent_invoice_title, agentModel.invoiceTitle));

            //备注
            tvAgentComments.setText(getString(R.string.agent_comments, agentModel.comments));

            //下单状态
            tvCategoryStatus.setText(getString(R.string.agent_category, agentModel.agentOrderStatusName));

            //更新时间
            String formatDateTime = DateUtil.formatWithYMDHms(agentModel.updatetime);
            // Unlike the other fields, the update time is set without a label resource and uses
            // the date-plus-time format.
            tvCategoryDatetime.setText(formatDateTime);
        }
    }

    @Override
    protected int getAccessPermission() {
        return 6;
    }

    /**
     * List-page results are not used on this detail screen.
     */
    @Override
    public void success(AgentPageModel pageModel) {

    }

    @Override
    public void success(AgentModel agentModel) {
        initUI(agentModel);
    }

    @Override
    public void fail(String err) {
        // The toast is shown with the application context rather than the activity.
        ToastUtils.toastShow(getApplicationContext(), err);
    }

    @Override
    public void deliveryValidateResult(int code, @Nullable BasePresenter.ValidateResult result) {

    }

    @Override
    public void setPresenter(@NonNull AgentContract.Presenter presenter) {
        // The cast requires an AgentPresenter; onCreate also assigns mPresenter directly.
        this.mPresenter = (AgentPresenter) presenter;
    }

    /**
     * Passes the whole model under "extra_agent_model", so AgentModel must be storable as an
     * Intent extra; a tap before the detail has loaded passes null.
     */
    @OnClick(R.id.ll_category)
    public void onClick() {
            Intent newIntent = new Intent(this, AgentProgressActivity.class);
            newIntent.putExtra("extra_agent_model", agentModel);
            startActivity(newIntent);
    }

    @Override
    public void complete() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_detail);
        setupToolbarWithBack();
        setTitle(R.string.agent_detail_title);

        Intent newIntent = getIntent();
        // When the extra is absent, order id 0 is requested.
        agentId = newIntent.getIntExtra(EXTRA_AGENT_ID, 0);

        // The presenter is created with this activity as its view, so its callbacks land on this
        // screen.
        mPresenter = new AgentPresenter(this);

        // The result arrives later through success(AgentModel) or fail, and the fields stay empty
        // until then.
        mPresenter.getAgentDetail(agentId);

    }


}
