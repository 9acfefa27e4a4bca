/*
 * Shows the progress of one agent record as a list of stages. onCreate reads an AgentModel from
 * the launching intent under EXTRA_AGENT_MODEL, and initData turns it into nine AgentProgressModel
 * rows in a fixed order from approval to invoicing, each with a stage label, status name,
 * formatted time and comments. initAdapter then hands the shared progressItems list to an
 * AgentProgressAdapter on the bound ListView. When the extra is absent, no rows are built and the
 * list gets no adapter.
 */
package com.zensabex.cdt.ui.mine.agent.progress;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;

import butterknife.BindView;

import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseActivity;
import com.zensabex.cdt.ui.mine.agent.model.AgentModel;
import com.zensabex.cdt.ui.mine.agent.model.AgentProgressModel;
import com.zensabex.cdt.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class AgentProgressActivity extends BaseActivity {
    /**
     * Intent extra key; the caller must put a Parcelable AgentModel under it, since onCreate reads
     * it with getParcelableExtra.
     */
    public static final String EXTRA_AGENT_MODEL = "extra_agent_model";

    @BindView(R.id.listview)
    ListView listview;

    AgentModel agentModel;
    /**
     * The same list instance is passed to the adapter, so the rows added here are what the adapter
     * counts and draws.
     */
    List<AgentProgressModel> progressItems = new ArrayList<>(1);
    AgentProgressAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_progress);
        setupToolbarWithBack();
        setTitle(R.string.agent_progress_title);
        // Null when the extra is missing, in which case initData does nothing and the screen stays
        // empty.
        agentModel = getIntent().getParcelableExtra(EXTRA_AGENT_MODEL);
        initData();
    }

    private String formatTime(long time) {
        return DateUtil.formatWithYMDHms(time);
    }

    private void initAdapter() {
        // The first call creates the adapter and attaches it; any later call only tells the
        // existing adapter that progressItems changed. listview must already be bound when this
        // runs.
        if (adapter == null) {
            adapter = new AgentProgressAdapter(getApplicationContext(), progressItems);
            listview.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void initData() {
        if (agentModel != null) {
            progressItems.add(AgentProgressModel.newInstance(getString(R.string.agent_approval),
                    agentModel.approvalStatusName,
                    formatTime(agentModel.approvalTime),
                    agentModel.approvalComments));
            progressItems.add(AgentProgressModel.newInstance(getString(R.string.agent_maritimereport),
                    agentModel.maritimeReportStatusName,
                    formatTime(agentModel.maritimeReportTime),
                    agentModel.maritimeReportComments));
            progressItems.add(AgentProgressModel.newInstance(getString(R.string.agent_portreport),
                    agentModel.portReportStatusName,
                    formatTime(agentModel.portReportTime),
                    agentModel.portReportComments));
            progressItems.add(AgentProgressModel.newInstance(getString(R.string.agent_berthingplan),
                    agentModel.berthingPlanStatusName,
                    formatTime(agentModel.berthingPlanTime),
                    agentModel.berthingPlanComments));
            // Cargo handling is the only stage with a time range: begin and end are each formatted
            // and joined with a hyphen, giving "begin-end" in the time column.
            progressItems.add(AgentProgressModel.newInstance(getString(R.string.agent_cargohandle),
                    agentModel.cargoHandleStatusName,
                    formatTime(agentModel.cargoHandleBeginTime) + "-" + formatTime(agentModel.cargoHandleEndTime),
                    agentModel.cargoHandleComments));
            progressItems.add(AgentProgressModel.newInstance(getString(R.string.agent_prepay),
                    agentModel.prepayStatusName,
                    formatTime(agentModel.prepayTime),
                    agentModel.prepayComments));
            progressItems.add(AgentProgressModel.newInstance(getString(R.string.agent_shipvisa),
                    agentModel.shipVisaStatusName,
                    formatTime(agentModel.shipVisaTime),
                    agentModel.shipVisaComments));
            progressItems.add(AgentProgressModel.newInstance(getString(R.string.agent_settlement),
                    agentModel.settlementStatusName,
                    formatTime(agentModel.settlementTime),
                    agentModel.settlementComments));
            progressItems.add(AgentProgressModel.newInstance(getString(R.string.agent_invoicing),
                    agentModel.invoicingStatusName,
                    formatTime(agentModel.invoicingTime),
                    agentModel.invoicingComments));
            initAdapter();
        }
    }
}
