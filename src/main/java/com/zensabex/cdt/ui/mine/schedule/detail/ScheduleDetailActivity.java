/*
 * Shows the details of one ship schedule, fetched by id. onCreate starts loading and asks the
 * presenter for the schedule. The presenter answers through success with the model, which fills
 * each text view; complete stops the loading indicator, and fail shows the message as a toast.
 */
package com.zensabex.cdt.ui.mine.schedule.detail;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseActivity;
import com.zensabex.cdt.ui.mine.schedule.ScheduleContract;
import com.zensabex.cdt.ui.mine.schedule.SchedulePresenter;
import com.zensabex.cdt.ui.mine.schedule.model.ScheduleModel;
import com.zensabex.cdt.util.DateUtil;

/**
 * 我的船期详情
 */
public class ScheduleDetailActivity extends BaseActivity implements ScheduleContract.View<ScheduleModel> {
    public static final String EXTRA_SCHEDULE_ID = "extra_schedule_id";
    private ScheduleContract.Presenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_detail);
        setupToolbarWithBack();
        setTitle(R.string.find_ship_date_detail_title);
        mPresenter = new SchedulePresenter(this);
        setStartLoad();
        // A missing id extra falls back to 0, which is still sent to the presenter.
        mPresenter.getShipScheduleDetail(getIntent().getIntExtra(EXTRA_SCHEDULE_ID, 0));
    }

    /**
     * Sets an already formatted string on the given TextView.
     */
    private void show(int viewId, String text) {
        ((TextView) findViewById(viewId)).setText(text);
    }

    @Override
    public void setPresenter(@NonNull ScheduleContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void complete() {
        setFinishLoad();
    }

    @Override
    public void success(String msg) {
    }

    @Override
    public void success(ScheduleModel m, String msg) {
        show(R.id.tv_schedule_detail_sn, getString(R.string.shipschedule_list_sn_label, getNoNUll(m.openTonnageSn)));
        show(R.id.tv_schedule_detail_ship, getString(R.string.shipschedule_list_name_label, getNoNUll(m.shipName)));
        show(R.id.tv_schedule_detail_status, getString(R.string.order_ship_date_status_stub, getNoNUll(m.openTonnageStatusName)));
        show(R.id.tv_schedule_detail_empty_port, getString(R.string.shipschedule_list_emptyportname_label, getNoNUll(m.emptyPortName)));
        // Both the empty date and the post time are formatted with DateUtil.formatWithYMD.
        show(R.id.tv_schedule_detail_empty_date, getString(R.string.shipschedule_list_emptybegindate_label, DateUtil.formatWithYMD(m.emptyBeginDate)));
        show(R.id.tv_schedule_detail_dest_port, getString(R.string.shipschedule_list_destportname, getNoNUll(m.destPortName)));
        show(R.id.tv_schedule_detail_cargo, getString(R.string.shipschedule_list_availablecargo_label, getNoNUll(m.availableCargoName)));
        // Deadweight tonnage goes through String.valueOf rather than getNoNUll.
        show(R.id.tv_schedule_detail_weight, getString(R.string.shipschedule_list_weight_label, String.valueOf(m.deadweightTonnage)));
        // Contact name and phone share one line, separated by a space.
        show(R.id.tv_schedule_detail_contact, getString(R.string.pallet_detail_contact_label, getNoNUll(m.contactName) + " " + getNoNUll(m.contactPhone)));
        show(R.id.tv_schedule_detail_post_time, getString(R.string.shipschedule_list_posttime_label, DateUtil.formatWithYMD(m.postTime)));
    }

    @Override
    public void fail(String msg) {
        // Unlike the add screen, the message is shown as is, with no fallback text.
        toast(0, msg);
    }
}
