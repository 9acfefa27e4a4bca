/*
 * Builds a new agent order. Five fields are chosen on the search screen and come back through
 * onActivityResult, the arrival date comes from a date picker, and the rest are typed in. Each
 * choice goes straight into mAgentModel as it is made. submit checks the required parts, copies
 * the typed fields in and hands the model to the presenter. The presenter answers through success,
 * which closes the screen, or through fail or complete, which end the loading state.
 */
package com.zensabex.cdt.ui.mine.agent.add;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseActivity;
import com.zensabex.cdt.common.Key;
import com.zensabex.cdt.model.Dic1Model;
import com.zensabex.cdt.ui.mine.agent.model.AgentModel;
import com.zensabex.cdt.ui.mine.search.SearchActivity;
import com.zensabex.cdt.util.DateUtil;
import com.zensabex.cdt.util.VerifyUtil;
import com.zensabex.cdt.widget.FutureDayPicker;

/**
 * 新建代理委托：船舶、委托类型、货物和装卸港从选择页选取，其余手填
 */
public class AddAgentActivity extends BaseActivity implements AddAgentContract.View, View.OnClickListener {
    private AddAgentContract.Presenter mPresenter;
    /**
     * Collects every choice as it is made; an id of 0 or an empty cargoIds means that item is not
     * chosen yet.
     */
    private final AgentModel mAgentModel = new AgentModel();

    @Override
    protected int getAccessPermission() {
        return 6;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_agent);
        setupToolbarWithBack();
        setTitle("新建委托");
        mPresenter = new AddAgentPresenter(this);
        // The five picker fields and the date field all use this activity's onClick, which tells
        // them apart by view id.
        int[] pickers = {R.id.tv_add_agent_ship, R.id.tv_add_agent_type, R.id.tv_add_agent_cargo,
                R.id.tv_add_agent_load_port, R.id.tv_add_agent_unload_port, R.id.tv_add_agent_arrive_time};
        for (int id : pickers) {
            ((TextView) findViewById(id)).setOnClickListener(this);
        }
        ((Button) findViewById(R.id.btn_add_agent_submit)).setOnClickListener(this);
    }

    private String text(int viewId) {
        // Only for EditText ids. The value is trimmed, so whitespace-only input counts as empty.
        return ((EditText) findViewById(viewId)).getText().toString().trim();
    }

    private void pick(int requestCode, String title) {
        SearchActivity.pick(this, requestCode, title, false);
    }

    /** 预计到港日期，如货盘的受载期：只收今天以后的日子 */
    private void pickArrivalDate() {
        // The current date, which is 0 before any choice, is passed in as the picker's starting
        // value.
        FutureDayPicker.show(this, mAgentModel.estimatedArrivalTime, date -> {
            mAgentModel.estimatedArrivalTime = date;
            ((TextView) findViewById(R.id.tv_add_agent_arrive_time)).setText(DateUtil.formatWithYMD(date));
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_add_agent_ship) {
            pick(Key.REQUESTCODE_SHIP, "选择船舶");
        } else if (id == R.id.tv_add_agent_type) {
            pick(Key.REQUESTCODE_AGENT_TYPE, "选择委托类型");
        } else if (id == R.id.tv_add_agent_cargo) {
            pick(Key.REQUESTCODE_CARGO, getString(R.string.agent_ship_select_cargo_title));
        } else if (id == R.id.tv_add_agent_load_port) {
            pick(Key.REQUESTCODE_LOADING_PORT, getString(R.string.agent_ship_select_loading_port));
        } else if (id == R.id.tv_add_agent_unload_port) {
            pick(Key.REQUESTCODE_UNLOADING_PORT, getString(R.string.agent_ship_select_unloading_port));
        } else if (id == R.id.tv_add_agent_arrive_time) {
            pickArrivalDate();
        } else {
            submit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one with no data, leaves the model and the labels untouched.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        Dic1Model result = data.getParcelableExtra(SearchActivity.EXTRA_RESULT);
        if (result == null) {
            return;
        }
        switch (requestCode) {
            // Only the ship keeps both id and name in the model; the other picks store the id and
            // just show the name.
            case Key.REQUESTCODE_SHIP:
                mAgentModel.shipId = result.id;
                mAgentModel.shipName = result.name;
                ((TextView) findViewById(R.id.tv_add_agent_ship)).setText(result.name);
                break;
            case Key.REQUESTCODE_AGENT_TYPE:
                mAgentModel.agentOrderType = result.id;
                ((TextView) findViewById(R.id.tv_add_agent_type)).setText(result.name);
                break;
            case Key.REQUESTCODE_CARGO:
                // A single pick is stored as a one-item string, so id 12 becomes "12".
                mAgentModel.cargoIds = String.valueOf(result.id);
                ((TextView) findViewById(R.id.tv_add_agent_cargo)).setText(result.name);
                break;
            case Key.REQUESTCODE_LOADING_PORT:
                mAgentModel.loadPortId = result.id;
                ((TextView) findViewById(R.id.tv_add_agent_load_port)).setText(result.name);
                break;
            case Key.REQUESTCODE_UNLOADING_PORT:
                mAgentModel.unloadPortId = result.id;
                ((TextView) findViewById(R.id.tv_add_agent_unload_port)).setText(result.name);
                break;
        }
    }

    private void submit() {
        // Checks run in order and stop at the first failure: first ship, cargo, ports and date,
        // then volume, then phone, and only then is the volume parsed.
        if (mAgentModel.shipId == 0 || mAgentModel.loadPortId == 0 || mAgentModel.unloadPortId == 0
                || TextUtils.isEmpty(mAgentModel.cargoIds) || mAgentModel.estimatedArrivalTime == 0) {
            toast(0, "请选择船舶、货物、装卸港和预计到港日期");
            return;
        }
        if (TextUtils.isEmpty(text(R.id.et_add_agent_volume))) {
            toast(0, R.string.agent_ship_cargo_volume);
            return;
        }
        if (!VerifyUtil.isPhoneNumber(text(R.id.et_add_agent_contact_phone))) {
            toast(0, R.string.toast_mobile_error);
            return;
        }
        mAgentModel.voyageNumber = text(R.id.et_add_agent_voyage);
        try {
            // Non-integer text such as "12.5", or a number beyond int range, fails here and shows
            // the same volume toast as an empty field.
            mAgentModel.cargoVolume = Integer.parseInt(text(R.id.et_add_agent_volume));
        } catch (NumberFormatException e) {
            toast(0, R.string.agent_ship_cargo_volume);
            return;
        }
        mAgentModel.contactName = text(R.id.et_add_agent_contact_name);
        mAgentModel.contactPhone = text(R.id.et_add_agent_contact_phone);
        mAgentModel.invoiceTitle = text(R.id.et_add_agent_invoice_title);
        mAgentModel.comments = text(R.id.et_add_agent_comments);
        // Loading starts before the request, and fail or complete ends it.
        setStartLoad();
        mPresenter.submit(mAgentModel);
    }

    @Override
    public void setPresenter(@NonNull AddAgentContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void success(String message) {
        toast(0, message);
        finish();
    }

    @Override
    public void fail(String message) {
        setFinishLoad();
        toast(0, message);
    }

    @Override
    public void complete() {
        setFinishLoad();
    }
}
