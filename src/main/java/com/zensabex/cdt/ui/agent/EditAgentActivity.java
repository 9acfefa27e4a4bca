/*
 * Edits one agent record's berthing and cargo-handling details and submits them through a
 * presenter. onCreate requests the record by the "id" intent extra. The presenter answers through
 * successInfo, which stores the record bean and three status lists, then fills the views in
 * initUI. Time pickers, terminal and berth searches (SearchActivity, answered in onActivityResult)
 * and three switches write straight into that one bean. Several of them also move the record to a
 * different status, chosen by position in the status lists. Submit copies the typed text fields
 * into the bean and hands it to the presenter. success then broadcasts "agent_detail_action" and
 * closes the screen.
 */
package com.zensabex.cdt.ui.agent;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseActivity;
import com.zensabex.cdt.model.Dic1Model;
import com.zensabex.cdt.ui.agent.model.AgentEditModel;
import com.zensabex.cdt.ui.agent.model.AgentModel;
import com.zensabex.cdt.ui.mine.search.SearchActivity;
import com.zensabex.cdt.util.CashierInputFilter;
import com.zensabex.cdt.util.StringUtil;
import com.zensabex.cdt.util.TimeSelectorUtil;
import com.zensabex.cdt.util.ToastUtils;
import com.zensabex.cdt.widget.datedialog.DateListener;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.feezu.liuli.timeselector.Utils.TextUtil;

/**
 * Serves as the view side of EditAgentContract. It shows loading state, failures and results
 * reported by the presenter created in onCreate.
 */
public class EditAgentActivity extends BaseActivity implements EditAgentContract.View {
    @BindView(R.id.tv_select_formalitiesReportStatus)
    TextView tvSelectFormalitiesReportStatus;
    @BindView(R.id.tv_select_formalitiesReportTime)
    TextView tvSelectFormalitiesReportTime;
    @BindView(R.id.tv_select_berthingPlanStatus)
    TextView tvSelectBerthingPlanStatus;
    @BindView(R.id.tv_select_planTerminalId)
    TextView tvSelectPlanTerminalId;
    @BindView(R.id.tv_select_planBerthId)
    TextView tvSelectPlanBerthId;
    @BindView(R.id.layout_planBerthId)
    LinearLayout layoutPlanBerthId;
    @BindView(R.id.sb_isSureBerthingPlanTime)
    SwitchButton sbIsSureBerthingPlanTime;
    @BindView(R.id.tv_select_berthingPlanTime)
    TextView tvSelectBerthingPlanTime;
    @BindView(R.id.tv_select_berthingStatus)
    TextView tvSelectBerthingStatus;
    @BindView(R.id.tv_select_actualTerminalId)
    TextView tvSelectActualTerminalId;
    @BindView(R.id.tv_select_actualBerthId)
    TextView tvSelectActualBerthId;
    @BindView(R.id.layout_actualBerthId)
    LinearLayout layoutActualBerthId;
    @BindView(R.id.tv_select_berthingTime)
    TextView tvSelectBerthingTime;
    @BindView(R.id.tv_select_cargoHandleStatus)
    TextView tvSelectCargoHandleStatus;
    @BindView(R.id.tv_select_hoseConnectedTime)
    TextView tvSelect_hoseConnectedTime;
    @BindView(R.id.tv_select_cargoHandleBeginTime)
    TextView tvSelectCargoHandleBeginTime;
    @BindView(R.id.et_cargoHandleSpeed)
    EditText etCargoHandleSpeed;
    @BindView(R.id.sb_isSureWorkFinish)
    SwitchButton sbIsSureWorkFinish;
    @BindView(R.id.tv_select_workFinishTime)
    TextView tvSelect_workFinishTime;
    @BindView(R.id.et_cargoHandleComments)
    EditText etCargoHandleComments;
    @BindView(R.id.tv_select_cargoHandleEndTime)
    TextView tvSelectCargoHandleEndTime;
    @BindView(R.id.tv_select_hoseDisconnectedTime)
    TextView tvSelect_hoseDisconnectedTime;
    @BindView(R.id.tv_select_unberthingTime)
    TextView tvSelectUnberthingTime;
    @BindView(R.id.tv_cargoHandleName)
    TextView tvCargoHandleName;
    @BindView(R.id.et_cargoHandleVolume)
    EditText etCargoHandleVolume;
    @BindView(R.id.et_cargoShipVolume)
    EditText etCargoShipVolume;
    /**
     * When checked, this switch marks cargo handling as failed, which is cargoHandleStatus 2. It
     * also locks the inputs collected in mViews.
     */
    @BindView(R.id.sb_isWorkError)
    SwitchButton sbIsWorkError;
    @BindView(R.id.tv_unBerthingStatus)
    TextView tvUnBerthingStatus;
    /**
     * Minute-precision pattern. Times are shown this way when a precision switch is on, and the
     * estimate calculation always parses the begin time with it.
     */
    public final String TIME_SURE = "yyyy-MM-dd HH:mm";
    /**
     * Day-precision pattern, used when a precision switch is off. Toggling a switch re-parses the
     * shown text in one pattern and rewrites it in the other.
     */
    public final String TIME_NORMAL = "yyyy-MM-dd";


    public static final String EXTRA_AGENT_MODEL = "extra_agent_model";
    /**
     * The record being edited, changed in place by every picker and switch. It stays null until
     * successInfo runs, and until then onClick and initUI return without doing anything.
     */
    private AgentEditModel.DataBean mDataBean;
    /**
     * Status lists from the same response. The handlers pick entries by position, for example
     * index 1 after a report time is chosen, so what they set depends on the order the server
     * sends.
     */
    private List<AgentEditModel.FormalitiesReportStatussBean> mFormalitiesReportStatussBeanList;
    private List<AgentEditModel.BerthingPlanStatussBean> mBerthingPlanStatussBeanList;
    /**
     * The listeners read entries 0 to 3 of this list, each guarded by a size check, and do nothing
     * with the status when the list is too short.
     */
    private List<AgentEditModel.CargoHandleStatussBean> mCargoHandleStatussBeanList;
    private AgentEditModel mModel;
    private EditAgentContract.Presenter mPresenter;
    /**
     * One filter array is shared by both volume inputs, so they enforce the same input rule.
     */
    private InputFilter[] filters;
    /**
     * Passed to getAgentDetail. It is replaced by the "id" extra before the request is made.
     */
    private String mId = "0";

    /**
     * setContentView must run before ButterKnife.bind, because binding looks the views up in the
     * inflated layout. Binding must finish before initLoad or the presenter can touch a field.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_edit);
        ButterKnife.bind(this);
        setupToolbarWithBack();
        setTitle("代理详情编辑");
        initLoad();
        mId = getIntent().getStringExtra("id");
        mPresenter = new EditAgentPresenter(this);
        mPresenter.getAgentDetail(mId);
        filters = new InputFilter[]{new CashierInputFilter(3)};
        etCargoHandleVolume.setFilters(filters);
        etCargoShipVolume.setFilters(filters);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter release what it holds before the screen goes away.
        mPresenter.destory();
        // Any receiver registered for this action hears about every closing of the screen, not
        // only about a successful save.
        Intent intent = new Intent();
        //识别用的 action
        intent.setAction("agent_detail_action");
        sendBroadcast(intent);
    }

    /**
     * Builds the list of inputs that the work-error switch locks, then copies each bean field into
     * its view. Null or empty values become "". Listeners are attached after the initial
     * setChecked calls, so loading the saved state does not trigger their conversions.
     */
    private void initUI() {
        if (mDataBean == null) return;
        // The list is cleared rather than appended to, so a repeated call does not register the
        // same views twice.
        if (mViews == null) {
            mViews = new ArrayList<>();
        } else {
            mViews.clear();
        }
        mViews.add(tvSelect_hoseConnectedTime);
        mViews.add(tvSelectCargoHandleBeginTime);
        mViews.add(etCargoHandleSpeed);
        mViews.add(sbIsSureWorkFinish);
        mViews.add(tvSelect_workFinishTime);
        mViews.add(tvSelectCargoHandleEndTime);
        mViews.add(tvSelect_hoseDisconnectedTime);
        mViews.add(etCargoHandleVolume);
        mViews.add(etCargoShipVolume);
        tvSelectFormalitiesReportStatus.setText(!TextUtils.isEmpty(mDataBean.formalitiesReportStatusName) ? mDataBean.formalitiesReportStatusName : "");
        tvSelectFormalitiesReportTime.setText(!TextUtils.isEmpty(mDataBean.formalitiesReportTime) ? mDataBean.formalitiesReportTime : "");
        tvSelectBerthingPlanStatus.setText(!TextUtils.isEmpty(mDataBean.berthingPlanStatusName) ? mDataBean.berthingPlanStatusName : "");
        tvSelectPlanTerminalId.setText(!TextUtils.isEmpty(mDataBean.planTerminalName) ? mDataBean.planTerminalName : "");
        // A terminal without berths hides the berth row entirely. The berth name is written only
        // when the row is shown.
        if (mDataBean.isNoBerthForPlanTerminal) {
            layoutPlanBerthId.setVisibility(View.GONE);
        } else {
            layoutPlanBerthId.setVisibility(View.VISIBLE);
            tvSelectPlanBerthId.setText(!TextUtils.isEmpty(mDataBean.planBerthName) ? mDataBean.planBerthName : "");
        }
        sbIsSureBerthingPlanTime.setChecked(mDataBean.isSureBerthingPlanTime);
        // Flips the planned berthing time between day and minute precision as the switch changes.
        // The chosen state is stored in the bean so later picker calls open in the matching mode.
        sbIsSureBerthingPlanTime.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                mDataBean.isSureBerthingPlanTime = isChecked;
                if (tvSelectBerthingPlanTime != null) {
                    // With no time shown there is nothing to convert. Only the flag is stored.
                    if (TextUtil.isEmpty(tvSelectBerthingPlanTime.getText().toString())) {
                        return;
                    }
                    String dateStr = "";
                    if (isChecked) {
                        //精确到分钟
                        dateStr = TimeSelectorUtil.changeTimeFormat(tvSelectBerthingPlanTime.getText().toString(), TIME_NORMAL, TIME_SURE);
                    } else {
                        dateStr = TimeSelectorUtil.changeTimeFormat(tvSelectBerthingPlanTime.getText().toString(), TIME_SURE, TIME_NORMAL);
                    }
                    tvSelectBerthingPlanTime.setText(dateStr);
                    mDataBean.berthingPlanTime = dateStr;
                }
            }
        });
        // The text is set after the listener is attached, but the listener only reacts to toggles,
        // not to text.
        tvSelectBerthingPlanTime.setText(!TextUtils.isEmpty(mDataBean.berthingPlanTime) ? mDataBean.berthingPlanTime : "");
        tvSelectBerthingStatus.setText(!TextUtils.isEmpty(mDataBean.berthingStatusName) ? mDataBean.berthingStatusName : "");
        tvSelectActualTerminalId.setText(!TextUtils.isEmpty(mDataBean.actualTerminalName) ? mDataBean.actualTerminalName : "");
        if (mDataBean.isNoBerthForActualTerminal) {
            layoutActualBerthId.setVisibility(View.GONE);
        } else {
            layoutActualBerthId.setVisibility(View.VISIBLE);
            tvSelectActualBerthId.setText(!TextUtils.isEmpty(mDataBean.actualBerthName) ? mDataBean.actualBerthName : "");
        }
        tvSelectBerthingTime.setText(!TextUtils.isEmpty(mDataBean.berthingTime) ? mDataBean.berthingTime : "");
        tvSelectCargoHandleStatus.setText(!TextUtils.isEmpty(mDataBean.cargoHandleStatusName) ? mDataBean.cargoHandleStatusName : "");
        tvSelect_hoseConnectedTime.setText(!TextUtils.isEmpty(mDataBean.hoseConnectedTime) ? mDataBean.hoseConnectedTime : "");
        tvSelectCargoHandleBeginTime.setText(!TextUtils.isEmpty(mDataBean.cargoHandleBeginTime) ? mDataBean.cargoHandleBeginTime : "");
        etCargoHandleSpeed.setText(!TextUtils.isEmpty(mDataBean.cargoHandleSpeed) ? mDataBean.cargoHandleSpeed : "");
        // Recomputes the estimated work-finish time on every keystroke in the speed field. It uses
        // the bean's begin time, cargoVolume and the typed speed, in the precision the work-finish
        // switch selects. Clearing the field passes "0", which the calculation answers with the
        // begin time unchanged.
        etCargoHandleSpeed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Without a begin time there is nothing to add to, so the shown estimate is left
                // as it is.
                if (TextUtil.isEmpty(mDataBean.cargoHandleBeginTime))return;
                String tempTime = getCargoHandleEstimatedHandleEndTime(mDataBean.cargoHandleBeginTime,mDataBean.cargoVolume,TextUtil.isEmpty(s.toString())?"0":s.toString(),sbIsSureWorkFinish.isChecked()?TIME_SURE:TIME_NORMAL);
                mDataBean.estimatedHandleEndTime = tempTime;
                tvSelect_workFinishTime.setText(tempTime);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        sbIsSureWorkFinish.setChecked(mDataBean.isSureEstimatedHandleEndTime);
        // Same precision toggle as the berthing-plan switch, applied to the estimated work-finish
        // time.
        sbIsSureWorkFinish.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                mDataBean.isSureEstimatedHandleEndTime = isChecked;
                if (tvSelect_workFinishTime != null) {
                    if (TextUtil.isEmpty(tvSelect_workFinishTime.getText().toString())) {
                        return;
                    }
                    String dateStr = "";
                    if (isChecked) {
                        //精确到分钟
                        dateStr = TimeSelectorUtil.changeTimeFormat(tvSelect_workFinishTime.getText().toString(), TIME_NORMAL, TIME_SURE);
                    } else {
                        dateStr = TimeSelectorUtil.changeTimeFormat(tvSelect_workFinishTime.getText().toString(), TIME_SURE, TIME_NORMAL);
                    }
                    tvSelect_workFinishTime.setText(dateStr);
                    mDataBean.estimatedHandleEndTime = dateStr;
                }
            }
        });
        tvSelect_workFinishTime.setText(!TextUtils.isEmpty(mDataBean.estimatedHandleEndTime) ? mDataBean.estimatedHandleEndTime : "");
        // Status 2 is treated as an error state. A record loaded in that state opens with the
        // cargo inputs already locked.
        sbIsWorkError.setChecked(mDataBean.cargoHandleStatus == 2);
        if (mDataBean.cargoHandleStatus == 2) {
            getViewsSetFouce(false);
        }
        // Checking selects status entry 2, but only when the list has more than 3 entries, and
        // locks the inputs either way. Unchecking picks a status from progress, if the list has at
        // least 4 entries. No begin, hose-connected, end or hose-disconnected time gives entry 0.
        // A begin or connected time with neither end time gives entry 3. Any end or disconnected
        // time gives entry 1. The inputs are then unlocked.
        sbIsWorkError.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    if (mCargoHandleStatussBeanList != null && mCargoHandleStatussBeanList.size() > 3) {
                        AgentEditModel.CargoHandleStatussBean mBean = mCargoHandleStatussBeanList.get(2);
                        tvSelectCargoHandleStatus.setText(mBean.name);
                        mDataBean.cargoHandleStatusName = mBean.name;
                        mDataBean.cargoHandleStatus = mBean.id;
                    }
                    getViewsSetFouce(false);
                } else {
                    if (mCargoHandleStatussBeanList != null && mCargoHandleStatussBeanList.size() >= 4) {
                        AgentEditModel.CargoHandleStatussBean mBean = null;
                        if (TextUtil.isEmpty(mDataBean.cargoHandleEndTime) && TextUtil.isEmpty(mDataBean.hoseDisconnectedTime)) {
                            if (TextUtil.isEmpty(mDataBean.cargoHandleBeginTime) && TextUtil.isEmpty(mDataBean.hoseConnectedTime)) {
                                mBean = mCargoHandleStatussBeanList.get(0);
                            } else {
                                mBean = mCargoHandleStatussBeanList.get(3);
                            }
                        } else {
                            mBean = mCargoHandleStatussBeanList.get(1);
                        }
                        if (mBean != null) {
                            mDataBean.cargoHandleStatus = mBean.id;
                            mDataBean.cargoHandleStatusName = mBean.name;
                            tvSelectCargoHandleStatus.setText(mBean.name);
                        }
                    }
                    getViewsSetFouce(true);
                }
            }
        });
        etCargoHandleComments.setText(!TextUtils.isEmpty(mDataBean.cargoHandleComments) ? mDataBean.cargoHandleComments : "");
        tvSelectCargoHandleEndTime.setText(!TextUtils.isEmpty(mDataBean.cargoHandleEndTime) ? mDataBean.cargoHandleEndTime : "");
        tvSelect_hoseDisconnectedTime.setText(!TextUtils.isEmpty(mDataBean.hoseDisconnectedTime) ? mDataBean.hoseDisconnectedTime : "");

        // agentOrderType 0 gets one volume label, and any other value gets the other.
        if (mDataBean.agentOrderType == 0) {
            tvCargoHandleName.setText("出库量（流量计）");
        } else {
            tvCargoHandleName.setText("入库量（入罐量）");
        }
        etCargoHandleVolume.setText(!TextUtils.isEmpty(mDataBean.cargoHandleVolume) ? mDataBean.cargoHandleVolume : "");
        etCargoShipVolume.setText(!TextUtils.isEmpty(mDataBean.cargoShipVolume) ? mDataBean.cargoShipVolume : "");

        tvUnBerthingStatus.setText(!TextUtils.isEmpty(mDataBean.unberthingStatusName) ? mDataBean.unberthingStatusName : "");
        tvSelectUnberthingTime.setText(!TextUtils.isEmpty(mDataBean.unberthingTime) ? mDataBean.unberthingTime : "");
    }

    //  预计作业完成时间：作业开始时间 + 总量/每分钟作业流量（分钟，向上取整）
    public String getCargoHandleEstimatedHandleEndTime(String beginTime, double cargoHandleVolume, String cargoHandleSpeed, String hourOrMinute) {
        // Returns "" when the begin time is empty or when anything throws, for example a speed
        // that is not a number or a begin time that does not match TIME_SURE. The result is in
        // the pattern given by hourOrMinute.
        String endTime = "";
        // Any exception in parsing or arithmetic falls through to the catch, which returns endTime
        // still holding "".
        try {
            if (TextUtil.isEmpty(beginTime)) {
                return "";
            }
            // The typed speed is divided by 60, with 2 as StringUtil.div's last argument. For
            // example, 120 becomes 2.0 per minute.
            double mCargoHandleSpeed = StringUtil.div(Double.valueOf(cargoHandleSpeed),60.00,2);
            // Zero or negative speed returns beginTime as given, in its original pattern rather
            // than hourOrMinute.
            if (mCargoHandleSpeed <= 0) {
                return beginTime;
            }
            double mCargoHandleVolume = cargoHandleVolume;
            //间隔时间
            double spaceTime = StringUtil.div(mCargoHandleVolume, mCargoHandleSpeed,2);
            // Rounded up, so 150.5 becomes 151 whole minutes and the estimate never falls short.
            double spaceTimeCeil = Math.ceil(spaceTime);
            //通过字符串时间获取到Calendar对象
            Calendar mCalendar = Calendar.getInstance();
            // Fixes the calendar to GMT+08:00, which is the offset the minute arithmetic and
            // formatting work in.
            mCalendar.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
            // getDateOne parses beginTime with TIME_SURE, so a day-precision begin time is
            // expected to throw and yield "".
            mCalendar.setTime(new Date(TimeSelectorUtil.getDateOne(beginTime, TIME_SURE)));
            // Example: begin 08:00 plus 151 minutes gives 10:31 the same day. The cast truncates,
            // which is harmless after ceil.
            mCalendar.add(Calendar.MINUTE, (int) spaceTimeCeil);
            endTime = TimeSelectorUtil.getDateToString(mCalendar.getTime(), hourOrMinute);
        } catch (Exception e) {
            return endTime;
        }
        return endTime;
    }

    /**
     * Filled by initUI and read by getViewsSetFouce. It is null until the first initUI call, and
     * in that case locking does nothing.
     */
    private List<View> mViews;

    /**
     * Turns focus, clicks and enabled state on or off together for each listed view. EditTexts
     * also lose touch-mode focus, so they cannot be typed into while locked.
     */
    public void getViewsSetFouce(boolean isEnable) {
        if (mViews != null) {
            for (View v : mViews) {
                v.setFocusable(isEnable);
                v.setClickable(isEnable);
                v.setEnabled(isEnable);
                if (v instanceof EditText) {
                    ((EditText) v).setFocusableInTouchMode(isEnable);
                }
            }
        }
    }

    /**
     * These ids must match the clickable views the binder wires. An id left out here still
     * receives clicks through the binder but falls through the switch without action.
     */
    @OnClick({R.id.tv_select_planTerminalId, R.id.tv_select_planBerthId, R.id.tv_select_berthingPlanTime,
            R.id.tv_select_actualTerminalId, R.id.tv_select_actualBerthId, R.id.tv_select_berthingTime,
            R.id.tv_select_hoseConnectedTime, R.id.tv_select_cargoHandleBeginTime, R.id.tv_select_workFinishTime,
            R.id.tv_select_cargoHandleEndTime, R.id.tv_select_hoseDisconnectedTime, R.id.tv_select_unberthingTime,
            R.id.tv_select_formalitiesReportTime, R.id.btn_submit
    })
    public void onClick(View view) {
        // Clicks that arrive before the record has loaded are ignored.
        if (mDataBean == null) return;
        Intent i;
        switch (view.getId()) {
            // Picking a report time also moves the report status to list entry 1, if the list has
            // more than one entry.
            case R.id.tv_select_formalitiesReportTime:
                TimeSelectorUtil.showNormalTimeSelectorDialog(this, 0, new DateListener() {
                    @Override
                    public void onReturnDate(String date) {

                    }

                    @Override
                    public void onReturnDate(String date, int year, int month, int day, int hour, int minute, int second) {
                        mDataBean.formalitiesReportTime = date;
                        tvSelectFormalitiesReportTime.setText(date);
                        if (mFormalitiesReportStatussBeanList != null && mFormalitiesReportStatussBeanList.size() > 1) {
                            AgentEditModel.FormalitiesReportStatussBean mBean = mFormalitiesReportStatussBeanList.get(1);
                            tvSelectFormalitiesReportStatus.setText(mBean.name);
                            mDataBean.formalitiesReportStatus = mBean.id;
                            mDataBean.formalitiesReportStatusName = mBean.name;
                        }
                    }
                });
                break;
            case R.id.tv_select_berthingPlanTime:
                // The second argument is 0 when minute precision is on and 2 otherwise, so the
                // picker matches the switch. The status is then set to entry 1, guarded by size >
                // 2.
                TimeSelectorUtil.showNormalTimeSelectorDialog(this, mDataBean.isSureBerthingPlanTime ? 0 : 2, new DateListener() {
                    @Override
                    public void onReturnDate(String date) {

                    }

                    @Override
                    public void onReturnDate(String date, int year, int month, int day, int hour, int minute, int second) {
                        mDataBean.berthingPlanTime = date;
                        tvSelectBerthingPlanTime.setText(date);
                        if (mBerthingPlanStatussBeanList != null && mBerthingPlanStatussBeanList.size() > 2) {
                            AgentEditModel.BerthingPlanStatussBean mBean = mBerthingPlanStatussBeanList.get(1);
                            tvSelectBerthingPlanStatus.setText(mBean.name);
                            mDataBean.berthingPlanStatus = mBean.id;
                            mDataBean.berthingPlanStatusName = mBean.name;
                        }

                    }
                });
                break;
            // Choosing an actual berthing time also marks the record as berthed and sets a fixed
            // status name, independent of any status list.
            case R.id.tv_select_berthingTime:
                TimeSelectorUtil.showNormalTimeSelectorDialog(this, 0, new DateListener() {
                    @Override
                    public void onReturnDate(String date) {

                    }

                    @Override
                    public void onReturnDate(String date, int year, int month, int day, int hour, int minute, int second) {

                        mDataBean.berthingTime = date;
                        tvSelectBerthingTime.setText(date);
                        tvSelectBerthingStatus.setText("已靠泊");
                        mDataBean.isBerthing = true;
                        mDataBean.berthingStatusName = "已靠泊";
                    }
                });
                break;
            // A begin time sets status entry 3 while neither end time is set, and entry 1
            // otherwise. This needs at least 4 entries, and the same rule applies to the
            // hose-connected time.
            case R.id.tv_select_cargoHandleBeginTime:
                TimeSelectorUtil.showNormalTimeSelectorDialog(this, 0, new DateListener() {
                    @Override
                    public void onReturnDate(String date) {

                    }

                    @Override
                    public void onReturnDate(String date, int year, int month, int day, int hour, int minute, int second) {
                        mDataBean.cargoHandleBeginTime = date;
                        tvSelectCargoHandleBeginTime.setText(date);
                        if (mCargoHandleStatussBeanList != null && mCargoHandleStatussBeanList.size() >= 4) {
                            AgentEditModel.CargoHandleStatussBean mBean = null;
                            if (TextUtil.isEmpty(mDataBean.cargoHandleEndTime) && TextUtil.isEmpty(mDataBean.hoseDisconnectedTime)) {
                                mBean = mCargoHandleStatussBeanList.get(3);
                                mDataBean.cargoHandleStatus = mBean.id;
                                mDataBean.cargoHandleStatusName = mBean.name;
                            } else {
                                mBean = mCargoHandleStatussBeanList.get(1);
                                mDataBean.cargoHandleStatus = mBean.id;
                                mDataBean.cargoHandleStatusName = mBean.name;
                            }
                            tvSelectCargoHandleStatus.setText(TextUtil.isEmpty(mDataBean.cargoHandleStatusName) ? "" : mDataBean.cargoHandleStatusName);
                        }
                    }
                });
                break;
            // A manual pick replaces the estimate from the speed watcher until the speed is typed
            // again.
            case R.id.tv_select_workFinishTime:
                TimeSelectorUtil.showNormalTimeSelectorDialog(this, mDataBean.isSureEstimatedHandleEndTime ? 0 : 2, new DateListener() {
                    @Override
                    public void onReturnDate(String date) {

                    }

                    @Override
                    public void onReturnDate(String date, int year, int month, int day, int hour, int minute, int second) {
                        mDataBean.estimatedHandleEndTime = date;
                        tvSelect_workFinishTime.setText(date);
                    }
                });
                break;
            // An end time always moves the status to entry 1, guarded by size >= 2. The
            // hose-disconnected time follows the same rule.
            case R.id.tv_select_cargoHandleEndTime:
                TimeSelectorUtil.showNormalTimeSelectorDialog(this, 0, new DateListener() {
                    @Override
                    public void onReturnDate(String date) {

                    }

                    @Override
                    public void onReturnDate(String date, int year, int month, int day, int hour, int minute, int second) {
                        mDataBean.cargoHandleEndTime = date;
                        tvSelectCargoHandleEndTime.setText(date);
                        if (mCargoHandleStatussBeanList != null && mCargoHandleStatussBeanList.size() >= 2) {
                            AgentEditModel.CargoHandleStatussBean mBean = mCargoHandleStatussBeanList.get(1);
                            mDataBean.cargoHandleStatus = mBean.id;
                            mDataBean.cargoHandleStatusName = mBean.name;
                            tvSelectCargoHandleStatus.setText(TextUtil.isEmpty(mDataBean.cargoHandleStatusName) ? "" : mDataBean.cargoHandleStatusName);
                        }
                    }
                });
                break;
            case R.id.tv_select_hoseDisconnectedTime:
                TimeSelectorUtil.showNormalTimeSelectorDialog(this, 0, new DateListener() {
                    @Override
                    public void onReturnDate(String date) {

                    }

                    @Override
                    public void onReturnDate(String date, int year, int month, int day, int hour, int minute, int second) {
                        mDataBean.hoseDisconnectedTime = date;
                        tvSelect_hoseDisconnectedTime.setText(date);
                        if (mCargoHandleStatussBeanList != null && mCargoHandleStatussBeanList.size() >= 2) {
                            AgentEditModel.CargoHandleStatussBean mBean = mCargoHandleStatussBeanList.get(1);
                            mDataBean.cargoHandleStatus = mBean.id;
                            mDataBean.cargoHandleStatusName = mBean.name;
                            tvSelectCargoHandleStatus.setText(TextUtil.isEmpty(mDataBean.cargoHandleStatusName) ? "" : mDataBean.cargoHandleStatusName);
                        }

                    }
                });
                break;
            // An unberthing time also sets isUnberthing and a fixed status name, shown in the
            // unberthing status view.
            case R.id.tv_select_unberthingTime:
                TimeSelectorUtil.showNormalTimeSelectorDialog(this, 0, new DateListener() {
                    @Override
                    public void onReturnDate(String date) {

                    }

                    @Override
                    public void onReturnDate(String date, int year, int month, int day, int hour, int minute, int second) {
                        mDataBean.unberthingTime = date;
                        tvSelectUnberthingTime.setText(date);
                        mDataBean.isUnberthing = true;
                        mDataBean.unberthingStatusName = "已离泊";
                        tvUnBerthingStatus.setText(mDataBean.unberthingStatusName);
                    }
                });
                break;
            case R.id.tv_select_hoseConnectedTime:
                TimeSelectorUtil.showNormalTimeSelectorDialog(this, 0, new DateListener() {
                    @Override
                    public void onReturnDate(String date) {

                    }

                    @Override
                    public void onReturnDate(String date, int year, int month, int day, int hour, int minute, int second) {
                        mDataBean.hoseConnectedTime = date;
                        tvSelect_hoseConnectedTime.setText(date);
                        if (mCargoHandleStatussBeanList != null && mCargoHandleStatussBeanList.size() >= 4) {
                            AgentEditModel.CargoHandleStatussBean mBean = null;
                            if (TextUtil.isEmpty(mDataBean.cargoHandleEndTime) && TextUtil.isEmpty(mDataBean.hoseDisconnectedTime)) {
                                mBean = mCargoHandleStatussBeanList.get(3);
                                mDataBean.cargoHandleStatus = mBean.id;
                                mDataBean.cargoHandleStatusName = mBean.name;
                            } else {
                                mBean = mCargoHandleStatussBeanList.get(1);
                                mDataBean.cargoHandleStatus = mBean.id;
                                mDataBean.cargoHandleStatusName = mBean.name;
                            }
                            tvSelectCargoHandleStatus.setText(TextUtil.isEmpty(mDataBean.cargoHandleStatusName) ? "" : mDataBean.cargoHandleStatusName);
                        }
                    }
                });
                break;
            // A berth search needs a terminal first. 0 means none has been chosen, and then only a
            // toast is shown. The request code equals extra_type, so onActivityResult can tell the
            // answers apart.
            case R.id.tv_select_planBerthId:
                //预计靠泊泊位
                if (mDataBean.planTerminalId != 0) {
                    i = new Intent(this, SearchActivity.class);
                    i.putExtra("extra_type", 1017);
                    i.putExtra("extra_id", String.valueOf(mDataBean.planTerminalId));
                    i.putExtra("extra_title", "选择泊位");
                    i.putExtra("extra_phone_berth", 1);
                    startActivityForResult(i, 1017);
                } else {
                    ToastUtils.toastShow(this, "请先选择拟靠码头");
                }
                break;
            // Terminal searches are scoped by the record's portId. The planned and actual searches
            // use different codes, 1011 and 1019.
            case R.id.tv_select_planTerminalId://预计靠泊码头
                i = new Intent(this, SearchActivity.class);
                i.putExtra("extra_type", 1011);
                i.putExtra("extra_id", String.valueOf(mDataBean.portId));
                i.putExtra("extra_title", "选择拟靠码头");
                i.putExtra("extra_phone_wharf", 1);
                startActivityForResult(i, 1011);
                break;
            case R.id.tv_select_actualBerthId:
                //实际靠泊泊位
                if (mDataBean.actualTerminalId != 0) {
                    i = new Intent(this, SearchActivity.class);
                    i.putExtra("extra_type", 1018);
                    i.putExtra("extra_id", String.valueOf(mDataBean.actualTerminalId));
                    i.putExtra("extra_title", "选择泊位");
                    i.putExtra("extra_phone_berth", 1);
                    startActivityForResult(i, 1018);
                } else {
                    ToastUtils.toastShow(this, "请先选择实靠码头");
                }
                break;
            case R.id.tv_select_actualTerminalId://实际靠泊码头
                i = new Intent(this, SearchActivity.class);
                i.putExtra("extra_type", 1019);
                i.putExtra("extra_id", String.valueOf(mDataBean.portId));
                i.putExtra("extra_title", "选择实靠码头");
                i.putExtra("extra_phone_wharf", 1);
                startActivityForResult(i, 1019);
                break;
            // A record in status 2 cannot be submitted with empty comments. The text inputs are
            // copied into the bean only here, because their watchers and pickers do not write
            // those fields.
            case R.id.btn_submit:
                if (mDataBean.cargoHandleStatus == 2 && (TextUtil.isEmpty(etCargoHandleComments.getText().toString()))) {
                    ToastUtils.toastShow(this, "请填写备注");
                    return;
                }
                mDataBean.cargoHandleSpeed = etCargoHandleSpeed.getText().toString();
                mDataBean.cargoHandleComments = etCargoHandleComments.getText().toString();
                mDataBean.cargoHandleVolume = etCargoHandleVolume.getText().toString();
                mDataBean.cargoShipVolume = etCargoShipVolume.getText().toString();
                mPresenter.submit(mDataBean);
                break;
        }
    }

    /**
     * Applies a SearchActivity pick to the bean according to which search was started. Results
     * that are cancelled, carry no data or have an empty name are dropped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            Dic1Model dic1Model = data.getExtras().getParcelable("extra_result");
            if (dic1Model == null || TextUtils.isEmpty(dic1Model.name)) {
                return;
            } else {
                switch (requestCode) {
                    case 1011:
                        //预计靠泊码头
                        mDataBean.planTerminalName = dic1Model.name;
                        mDataBean.planTerminalId = dic1Model.id;
                        tvSelectPlanTerminalId.setText(dic1Model.name);
                        // A terminal without berths takes its default berth id and hides the row.
                        // Otherwise the berth id is reset to 0, so a berth from the previous
                        // terminal cannot be kept and the berth search requires a new pick.
                        if (dic1Model.isNoBerth) {//没有泊位，使用默认泊位
                            layoutPlanBerthId.setVisibility(View.GONE);
                            mDataBean.planBerthId = dic1Model.defaultBerthId;
                        } else {
                            layoutPlanBerthId.setVisibility(View.VISIBLE);
                            mDataBean.planBerthId = 0;
                            tvSelectPlanBerthId.setText("");
                        }
                        break;
                    // The berth chosen here belongs to the terminal whose id was passed to the
                    // search.
                    case 1017:
                        //预计靠泊泊位
                        mDataBean.planBerthName = dic1Model.name;
                        mDataBean.planBerthId = dic1Model.id;
                        tvSelectPlanBerthId.setText(dic1Model.name);
                        break;
                    case 1019:
                        //实际靠泊码头
                        mDataBean.actualTerminalName = dic1Model.name;
                        mDataBean.actualTerminalId = dic1Model.id;
                        tvSelectActualTerminalId.setText(dic1Model.name);
                        if (dic1Model.isNoBerth) {//没有泊位，使用默认泊位
                            layoutActualBerthId.setVisibility(View.GONE);
                            mDataBean.actualBerthId = dic1Model.defaultBerthId;
                        } else {
                            layoutActualBerthId.setVisibility(View.VISIBLE);
                            mDataBean.actualBerthId = 0;
                            tvSelectActualBerthId.setText("");
                        }
                        break;
                    case 1018:
                        //实际靠泊泊位
                        mDataBean.actualBerthName = dic1Model.name;
                        mDataBean.actualBerthId = dic1Model.id;
                        tvSelectActualBerthId.setText(dic1Model.name);
                        break;
                    default:
                        break;

                }
            }

        }

    }

    /**
     * Replaces the presenter made in onCreate, so later submit and destory calls go to the given
     * one.
     */
    @Override
    public void setPresenter(@NonNull EditAgentContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void loadStart() {
        setStartLoad();
    }

    @Override
    public void loadFinish() {
        setFinishLoad();
    }

    /**
     * Ends the loading state before showing the message, so a failed request does not leave the
     * spinner running.
     */
    @Override
    public void fail(String msg) {
        setFinishLoad();
        ToastUtils.toastShow(getApplicationContext(), msg);
    }

    @Override
    public void complete() {

    }

    /**
     * The status lists are stored before initUI because the listeners it attaches read them.
     * setFinishLoad runs only after the views are filled.
     */
    @Override
    public void successInfo(AgentEditModel model) {
        mModel = model;
        mDataBean = model.data;
        mFormalitiesReportStatussBeanList = model.formalitiesReportStatuss;
        mBerthingPlanStatussBeanList = model.berthingPlanStatuss;
        mCargoHandleStatussBeanList = model.cargoHandleStatuss;
        initUI();
        setFinishLoad();
    }

    /**
     * Reports RESULT_OK to the caller and broadcasts the refresh action before finishing.
     * onDestroy then sends the same action again.
     */
    @Override
    public void success(String msg) {
        ToastUtils.toastShow(getApplicationContext(), msg);
        setResult(RESULT_OK);
        AgentModel mAgentModel = new AgentModel();
        mAgentModel.id = String.valueOf(mDataBean.id);
        Intent intent = new Intent();
        //识别用的 action
        intent.setAction("agent_detail_action");
        sendBroadcast(intent);
        finish();
    }

}
