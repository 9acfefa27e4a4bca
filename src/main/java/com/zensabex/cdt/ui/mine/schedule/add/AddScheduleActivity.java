/*
 * Creates or edits a ship schedule and saves it through the presenter. The screen works on one
 * ScheduleModel: it comes from the intent when editing or is created empty. Picker results and the
 * date dialog write into it at once, while the free-text fields are copied in only when save is
 * pressed. showPicked redraws the picked fields from the model after every change. The presenter
 * reports back through complete, success or fail; these stop the loading indicator, or close the
 * screen on success.
 */
package com.zensabex.cdt.ui.mine.schedule.add;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;

import com.zensabex.cdt.R;
import com.zensabex.cdt.base.AccessPermission;
import com.zensabex.cdt.base.BaseActivity;
import com.zensabex.cdt.common.Key;
import com.zensabex.cdt.model.Dic1Model;
import com.zensabex.cdt.ui.mine.schedule.ScheduleContract;
import com.zensabex.cdt.ui.mine.schedule.SchedulePresenter;
import com.zensabex.cdt.ui.mine.schedule.model.ScheduleModel;
import com.zensabex.cdt.ui.mine.search.SearchActivity;
import com.zensabex.cdt.util.DateUtil;
import com.zensabex.cdt.widget.FutureDayPicker;

/**
 * 发布或修改船期：船舶、空船港、目的港、适装货物、前三种货物和目标航线从选择页选取，空船日期只收今天以后，其余手填
 */
public class AddScheduleActivity extends BaseActivity implements ScheduleContract.View<ScheduleModel> {
    /**
     * Key for the ScheduleModel Parcelable. When it is present the screen edits that schedule;
     * otherwise it starts from an empty model.
     */
    public static final String EXTRA_SCHEDULE_MODEL = "extra_schedule_model";
    /** 选择框：view id、选择页类型、标题 */
    private static final Object[][] PICKERS = {
            {R.id.et_schedule_ship, Key.REQUESTCODE_SHIP, "选择船舶"},
            {R.id.et_schedule_empty_port, Key.REQUESTCODE_LOADING_PORT, "选择空船港"},
            {R.id.et_schedule_dest_port, Key.REQUESTCODE_UNLOADING_PORT, "选择目的港"},
            {R.id.et_schedule_available_cargo, Key.REQUESTCODE_CARGO, "选择货物"},
            {R.id.et_schedule_three_cargo, Key.REQUESTCODE_THREE_CARGO, "最多选择三种货物"},
            {R.id.et_schedule_route, Key.REQUESTCODE_TARGET_PATTERN, "选择目标航线"},
    };
    private ScheduleContract.Presenter mPresenter;
    private ScheduleModel mSchedule;

    @Override
    protected int getAccessPermission() {
        return AccessPermission.ACCESS_FLAG_VALIDATED_REQUIRED | AccessPermission.ACCESS_FLAG_SHIPOWNER;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_add);
        setupToolbarWithBack();
        // A missing extra gives null, which selects the publish title before a blank model is
        // made.
        mSchedule = getIntent().getParcelableExtra(EXTRA_SCHEDULE_MODEL);
        setTitle(mSchedule == null ? "发布船期" : "修改船期");
        if (mSchedule == null) {
            mSchedule = new ScheduleModel();
        }
        mPresenter = new SchedulePresenter(this);
        // Each table row becomes a click listener. The request-code constants in the rows are the
        // same ones onActivityResult switches on, so a new row also needs a case there.
        for (Object[] picker : PICKERS) {
            int type = (Integer) picker[1];
            // The last argument is true only for the three-cargo row.
            findViewById((Integer) picker[0]).setOnClickListener(v -> SearchActivity.pick(this, type, (String) picker[2],
                    type == Key.REQUESTCODE_THREE_CARGO));
        }
        // The dialog opens at the current emptyBeginDate and writes the chosen day straight into
        // the model before redrawing.
        findViewById(R.id.et_schedule_empty_date).setOnClickListener(v -> FutureDayPicker.show(this, mSchedule.emptyBeginDate, day -> {
            mSchedule.emptyBeginDate = day;
            showPicked();
        }));
        // Free-text fields are filled once here and aren't read back until save.
        setText(R.id.et_schedule_contact_name, mSchedule.contactName);
        setText(R.id.et_schedule_contact_phone, mSchedule.contactPhone);
        setText(R.id.et_schedule_intention, mSchedule.intentionShipment);
        setText(R.id.et_schedule_details, mSchedule.details);
        showPicked();
        // Trimmed free text is copied into the model just before saving and joins the picked
        // values already stored there. The loading indicator stays on until the presenter calls
        // complete or fail, or the screen closes on success.
        findViewById(R.id.btn_schedule_save).setOnClickListener(v -> {
            mSchedule.contactName = text(R.id.et_schedule_contact_name);
            mSchedule.contactPhone = text(R.id.et_schedule_contact_phone);
            mSchedule.intentionShipment = text(R.id.et_schedule_intention);
            mSchedule.details = text(R.id.et_schedule_details);
            setStartLoad();
            mPresenter.saveShipScheduleDetail(mSchedule);
        });
    }

    private String text(int viewId) {
        // Leading and trailing spaces are dropped, so a field holding only spaces is sent as an
        // empty string.
        return ((EditText) findViewById(viewId)).getText().toString().trim();
    }

    private void setText(int viewId, String text) {
        ((EditText) findViewById(viewId)).setText(getNoNUll(text));
    }

    /** 选取的各项和空船日期 */
    private void showPicked() {
        setText(R.id.et_schedule_ship, mSchedule.shipName);
        setText(R.id.et_schedule_empty_port, mSchedule.emptyPortName);
        setText(R.id.et_schedule_dest_port, mSchedule.destPortName);
        setText(R.id.et_schedule_available_cargo, mSchedule.availableCargoName);
        setText(R.id.et_schedule_three_cargo, mSchedule.topThreeCargoName);
        setText(R.id.et_schedule_route, mSchedule.targetRoute);
        // A date of 0 or less counts as not chosen and leaves the box empty; any other value is
        // shown through DateUtil.formatWithYMD.
        setText(R.id.et_schedule_empty_date, mSchedule.emptyBeginDate > 0 ? DateUtil.formatWithYMD(mSchedule.emptyBeginDate) : "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without EXTRA_RESULT, yields null, and the model stays as
        // it was.
        Dic1Model result = resultCode == RESULT_OK && data != null ? data.getParcelableExtra(SearchActivity.EXTRA_RESULT) : null;
        if (result == null) {
            return;
        }
        switch (requestCode) {
            case Key.REQUESTCODE_SHIP:
                mSchedule.shipId = result.id;
                mSchedule.shipName = result.name;
                break;
            case Key.REQUESTCODE_LOADING_PORT:
                mSchedule.EmptyPortId = result.id;
                mSchedule.emptyPortName = result.name;
                break;
            case Key.REQUESTCODE_UNLOADING_PORT:
                mSchedule.destPortId = result.id;
                mSchedule.destPortName = result.name;
                break;
            case Key.REQUESTCODE_CARGO:
                // Available cargo keeps the picked id as a string.
                mSchedule.availableCargo = String.valueOf(result.id);
                mSchedule.availableCargoName = result.name;
                break;
            case Key.REQUESTCODE_THREE_CARGO:
                // The multi-select result carries its ids in ids and its joined names in name.
                mSchedule.topThreeCargo = result.ids;
                mSchedule.topThreeCargoName = result.name;
                break;
            case Key.REQUESTCODE_TARGET_PATTERN:
                mSchedule.targetRouteId = result.id;
                mSchedule.targetRoute = result.name;
                break;
        }
        // Runs for any request code that returned a result, so a code not in the switch just
        // redraws unchanged values.
        showPicked();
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
        toast(0, msg);
        // Tells the caller the save went through before the screen closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void success(ScheduleModel data, String msg) {
    }

    @Override
    public void fail(String msg) {
        setFinishLoad();
        // An empty server message falls back to the generic system error text.
        toast(0, TextUtils.isEmpty(msg) ? getString(R.string.toast_system_error) : msg);
    }
}
