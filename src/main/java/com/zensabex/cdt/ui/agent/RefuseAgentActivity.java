/*
 * Screen where the user enters the reason for refusing an agent record and submits it. The
 * AgentModel comes from the launching intent, or from saved state after recreation, and any
 * earlier approval comments prefill the input. The submit action sends the model id and the typed
 * reason through the presenter; on success the screen toasts, returns RESULT_OK to its caller,
 * closes and broadcasts "agent_detail_action", while a failure only shows the message and keeps
 * the screen open.
 */
package com.zensabex.cdt.ui.agent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseActivity;
import com.zensabex.cdt.ui.agent.model.AgentModel;
import com.zensabex.cdt.util.ToastUtils;

public class RefuseAgentActivity extends BaseActivity implements RefuseAgentContract.View {

    public static final String EXTRA_AGENT_MODEL = "extra_agent_model";
    RefuseAgentPresenter refuseAgentPresenter;
    AgentModel agentModel;
    @BindView(R.id.et_Comments)
    TextInputEditText etComments;
    @BindView(R.id.layout_Comments)
    TextInputLayout layoutComments;

    private void initUI() {
        if (agentModel != null) {
            // Null or empty approvalComments leave the input blank.
            etComments.setText(!TextUtils.isEmpty(agentModel.approvalComments) ? agentModel.approvalComments : "");
        }
    }



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_refuse);
        ButterKnife.bind(this);
        setupToolbarWithBack();
        setTitle("拒绝理由");
        // The intent extra takes precedence; the saved copy is used only when the intent carries
        // none.
        agentModel = getIntent().getParcelableExtra(EXTRA_AGENT_MODEL);
        if (agentModel == null && savedInstanceState != null) {
            agentModel = savedInstanceState.getParcelable(EXTRA_AGENT_MODEL);
        }
        refuseAgentPresenter = new RefuseAgentPresenter(this);
        initUI();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_submit, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_submit:
                // An empty reason only toasts and sends nothing.
                if (!TextUtils.isEmpty(etComments.getText().toString())) {
                    // agentModel must be set here, since its id is read directly.
                    refuseAgentPresenter.submit(agentModel.id, etComments.getText().toString());
                }else {
                    ToastUtils.toastShow(getApplicationContext(),"请输入拒绝理由");
                }
                break;
        }
        // Returns true for every item, so each selection counts as handled here.
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(EXTRA_AGENT_MODEL, agentModel);
    }

    @Override
    public void complete() {
    }

    @Override
    public void success(String msg) {
        ToastUtils.toastShow(getApplicationContext(),msg);
        // The result is set before finish so the caller receives RESULT_OK; finish does not end
        // this method, so the broadcast is still sent afterwards.
        setResult(Activity.RESULT_OK);
        finish();
        Intent intent = new Intent();
        intent.setAction("agent_detail_action");
        sendBroadcast(intent);
    }

    @Override
    public void fail(String msg) {
        ToastUtils.toastShow(getApplicationContext(),msg);
    }

    @Override
    public void setPresenter(@NonNull RefuseAgentContract.Presenter presenter) {
        // The presenter must be a RefuseAgentPresenter, or the cast throws ClassCastException.
        this.refuseAgentPresenter = (RefuseAgentPresenter) presenter;
    }
}
