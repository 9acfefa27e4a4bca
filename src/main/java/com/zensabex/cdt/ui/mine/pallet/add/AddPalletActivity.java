/*
 * Form screen that creates or edits one pallet record and hands it to PalletPresenter for saving.
 * palletModel is the shared state. onCreate picks add or edit mode from the pallet id extra and
 * asks the presenter to load an existing record, and initUI either fills the fields from the model
 * or starts an empty one. Cargo and ports are chosen in SearchActivity and written into the model
 * in onActivityResult, and the start date comes from a date picker. The submit menu item checks
 * the required fields, copies the typed values into the model and saves it, and presenter
 * callbacks then refill the form, show per-field errors or close the screen.
 */
package com.zensabex.cdt.ui.mine.pallet.add;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseActivity;
import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.model.Dic1Model;
import com.zensabex.cdt.ui.mine.pallet.PalletContract;
import com.zensabex.cdt.ui.mine.pallet.PalletPresenter;
import com.zensabex.cdt.ui.mine.pallet.list.PalletListActivity;
import com.zensabex.cdt.ui.mine.pallet.model.PalletModel;
import com.zensabex.cdt.ui.mine.search.SearchActivity;
import com.zensabex.cdt.util.DateUtil;
import com.zensabex.cdt.util.ToastUtils;
import com.zensabex.cdt.widget.ValidatorTextWatcher;

import java.util.Calendar;
import java.util.Date;

/**
 * Acts as the presenter's view: validation results, loaded records and save outcomes all come back
 * through the PalletContract.View callbacks below.
 */
public class AddPalletActivity extends BaseActivity implements PalletContract.View {
    public static final String EXTRA_PALLET_ID = "extra_pallet_id";
    public static final String EXTRA_FROM_LIST = "extra_from_list";
    /**
     * Defaults to true and is replaced only by the intent extra; when it is false, a successful
     * save opens the pallet list before this screen closes.
     */
    boolean fromList = true;
    PalletPresenter palletPresenter;
    /**
     * Holds the record being edited. Once initUI has run it is non-null, either a loaded record or
     * a fresh one, and the pickers and submit write into it directly.
     */
    PalletModel palletModel;
    /**
     * Read from EXTRA_PALLET_ID. Zero, the default when the extra is absent, means a new record; a
     * positive id loads an existing one.
     */
    int palletId;

    @BindView(R.id.et_availablecargo) TextInputEditText etAvailablecargo; // 货物名称
    @BindView(R.id.layout_availablecargo) TextInputLayout layoutAvailablecargo;
    @BindView(R.id.et_cargo_volume) TextInputEditText etCargoVolume; // 可运货量
    @BindView(R.id.layout_cargo_volume) TextInputLayout layoutCargoVolume;
    @BindView(R.id.et_loading_port) TextInputEditText etLoadingPort; // 装货港口
    @BindView(R.id.layout_loading_port) TextInputLayout layoutLoadingPort;
    @BindView(R.id.et_unloading_port) TextInputEditText etUnloadingPort; // 卸货港口
    @BindView(R.id.layout_unloading_port) TextInputLayout layoutUnloadingPort;
    @BindView(R.id.et_emptybegindate) TextInputEditText etEmptybegindate; // 受载开始日期
    @BindView(R.id.layout_emptybegindate) TextInputLayout layoutEmptybegindate;
    @BindView(R.id.et_handlingday) TextInputEditText etHandlingday;
    @BindView(R.id.layout_handlingday) TextInputLayout layoutHandlingday;
    @BindView(R.id.et_contactname) TextInputEditText etContactname; // 联系人
    @BindView(R.id.layout_contactname) TextInputLayout layoutContactname;
    @BindView(R.id.et_contactphone) TextInputEditText etContactphone; // 联系电话
    @BindView(R.id.layout_contactphone) TextInputLayout layoutContactphone;
    @BindView(R.id.et_freightrate) TextInputEditText etFreightrate; // 运费率
    @BindView(R.id.layout_freightrate) TextInputLayout layoutFreightrate;
    @BindView(R.id.et_detail) TextInputEditText etDetail;


    @Override
    protected int getAccessPermission() {
        return 10;
    }

    /**
     * One handler serves the four selector fields, which open a chooser instead of taking typed
     * input.
     */
    @OnClick({R.id.et_availablecargo, R.id.et_loading_port, R.id.et_unloading_port, R.id.et_emptybegindate}) public void
    onClick(View view) {
        switch (view.getId()) {
            case R.id.et_availablecargo: // 可运货物
                Intent selectCargoIntent = new Intent(this, SearchActivity.class);
                // The same number serves as the search type and the request code, so
                // onActivityResult can tell which field a returned choice belongs to: 1002 is
                // cargo, 1003 the loading port, 1004 the unloading port.
                selectCargoIntent.putExtra("extra_type", 1002);
                selectCargoIntent.putExtra("extra_title", getString(R.string.agent_ship_select_cargo_title));
                // Only the cargo search passes the single-choice flag; the port searches leave it
                // to SearchActivity's default.
                selectCargoIntent.putExtra("extra_multiple", false);
                startActivityForResult(selectCargoIntent, 1002);
                break;
            case R.id.et_loading_port: // 装货港口
                Intent selectLoadingIntent = new Intent(this, SearchActivity.class);
                selectLoadingIntent.putExtra("extra_type", 1003);
                selectLoadingIntent.putExtra("extra_title", getString(R.string.pallet_add_load));
                startActivityForResult(selectLoadingIntent, 1003);
                break;
            case R.id.et_unloading_port: // 卸货港口
                Intent selectUnLoadIntent = new Intent(this, SearchActivity.class);
                selectUnLoadIntent.putExtra("extra_type", 1004);
                selectUnLoadIntent.putExtra("extra_title", getString(R.string.pallet_add_unload));
                startActivityForResult(selectUnLoadIntent, 1004);
                break;
            case R.id.et_emptybegindate: // 受载开始日期
                // The picker opens on the stored start date when it is positive, otherwise on the
                // current date.
                Date defaultDate = palletModel == null || palletModel.laycanBeginDate <= 0 ? new Date(System
                        .currentTimeMillis()) : new Date
                        (palletModel.laycanBeginDate);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(defaultDate);
                int cmonth = calendar.get(Calendar.MONTH);
                int cday = calendar.get(Calendar.DAY_OF_MONTH);
                int cyear = calendar.get(Calendar.YEAR);
                new DatePickerDialog(this, (view1, year, month, dayOfMonth) -> {
                    // DatePickerDialog months are zero-based, so a picked month index of 2 is
                    // written as 3 in the yyyy-MM-dd string before parsing.
                    String selDateStr = year + "-" + (month + 1) + "-" + dayOfMonth;
                    long selDate = DateUtil.parse(selDateStr,
                            "yyyy-MM-dd");
                    // A date whose parsed time is earlier than the current moment is refused with
                    // a toast and leaves both the model and the field unchanged. Only accepted
                    // dates are stored in laycanBeginDate and shown formatted.
                    if (System.currentTimeMillis() > selDate) {
                        ToastUtils.toastShow(this, R.string.agent_ship_datetime_error);
                    } else {
                        palletModel.laycanBeginDate = selDate;
                        etEmptybegindate.setText(DateUtil.formatWithYMD(palletModel.laycanBeginDate));
                    }
                }, cyear, cmonth, cday).show();
                break;
        }
    }

    private void initUI() {
        // May run again from success(Object) once a loaded record arrives, so it must be able to
        // overwrite fields that are already filled.
        if (palletModel != null) {
            etAvailablecargo.setText(!TextUtils.isEmpty(palletModel.cargoName) ? palletModel.cargoName : "");
            // Numbers are written without an empty check, so a zero volume shows as 0 rather than
            // as a blank field.
            etCargoVolume.setText(String.valueOf(palletModel.cargoVolume));
            etLoadingPort.setText(!TextUtils.isEmpty(palletModel.loadingPortName) ? palletModel.loadingPortName : "");
            etUnloadingPort.setText(!TextUtils.isEmpty(palletModel.dischargingPortName) ? palletModel
                    .dischargingPortName : "");
            etHandlingday.setText(String.valueOf(palletModel.handlingDay));
            etEmptybegindate.setText(DateUtil.formatWithYMD(palletModel.laycanBeginDate));
            etContactname.setText(!TextUtils.isEmpty(palletModel.contactName) ? palletModel.contactName : "");
            etContactphone.setText(!TextUtils.isEmpty(palletModel.contactPhone) ? palletModel.contactPhone : "");
            etFreightrate.setText(String.valueOf(palletModel.freightRate));
            etDetail.setText(!TextUtils.isEmpty(palletModel.details) ? palletModel.details : "");
        } else {
            // A new record gets an empty model so the picker callbacks, onActivityResult and
            // submit always have something to write into.
            palletModel = new PalletModel();
        }
    }

    /**
     * Each typed or chosen field gets a watcher tied to its layout and to the presenter, so
     * palletPresenter must already exist; the start date and detail fields get none.
     */
    private void initValidator() {
        etAvailablecargo.addTextChangedListener(new ValidatorTextWatcher(this, palletPresenter,
                layoutAvailablecargo, etAvailablecargo));
        etCargoVolume.addTextChangedListener(new ValidatorTextWatcher(this, palletPresenter,
                layoutCargoVolume, etCargoVolume));
        etLoadingPort.addTextChangedListener(new ValidatorTextWatcher(this, palletPresenter,
                layoutLoadingPort, etLoadingPort));
        etUnloadingPort.addTextChangedListener(new ValidatorTextWatcher(this, palletPresenter,
                layoutUnloadingPort, etUnloadingPort));
        etHandlingday.addTextChangedListener(new ValidatorTextWatcher(this, palletPresenter,
                layoutHandlingday, etHandlingday));
        etContactname.addTextChangedListener(new ValidatorTextWatcher(this, palletPresenter,
                layoutContactname, etContactname));
        etContactphone.addTextChangedListener(new ValidatorTextWatcher(this, palletPresenter,
                layoutContactphone, etContactphone));
        etFreightrate.addTextChangedListener(new ValidatorTextWatcher(this, palletPresenter,
                layoutFreightrate, etFreightrate));
    }

    @Override
    public void deliveryValidateResult(int fieldId, @Nullable BasePresenter.ValidateResult result) {
        if (result != null) {
            // The result carries a string resource plus format arguments, which are filled in
            // here.
            String msg = getString(result.stringRes, result.formatArgs);
            switch (fieldId) {
                case R.id.et_contactname:
                    layoutContactname.setError(msg);
                    break;
                case R.id.et_contactphone:
                    layoutContactphone.setError(msg);
                    break;
                case R.id.et_loading_port:
                    layoutLoadingPort.setError(msg);
                    break;
                case R.id.et_availablecargo:
                    layoutAvailablecargo.setError(msg);
                    break;
                case R.id.et_cargo_volume:
                    layoutCargoVolume.setError(msg);
                    break;
                case R.id.et_unloading_port:
                    layoutUnloadingPort.setError(msg);
                    break;
                case R.id.et_freightrate:
                    layoutFreightrate.setError(msg);
                    break;
                case R.id.et_handlingday:
                    layoutHandlingday.setError(msg);
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode,
                data);
        // Cancelled results and results without data are ignored, and so is a choice with an empty
        // name, leaving the field and the model as they were.
        if (resultCode == Activity.RESULT_OK && data != null) {
            Bundle bundle = data.getExtras();
            Dic1Model dic1Model = bundle.getParcelable("extra_result");
            if (dic1Model != null && !TextUtils.isEmpty(dic1Model.name)) {
                switch (requestCode) {
                    // Both the display name and the id go into the model. Submit reads the cargo
                    // and port text only for its empty check, so the values set here are the ones
                    // that get saved.
                    case 1002:
                        palletModel.cargoName = dic1Model.name;
                        palletModel.cargoId = dic1Model.id;
                        etAvailablecargo.setText(dic1Model.name);
                        break;
                    case 1003:
                        palletModel.loadingPortName = dic1Model.name;
                        palletModel.loadingPortId = dic1Model.id;
                        etLoadingPort.setText(dic1Model.name);
                        break;
                    case 1004:
                        palletModel.dischargingPortName = dic1Model.name;
                        palletModel.dischargingPortId = dic1Model.id;
                        etUnloadingPort.setText(dic1Model.name);
                        break;
                }
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pallet_add);
        setupToolbarWithBack();
        palletId = getIntent().getIntExtra(EXTRA_PALLET_ID, 0);
        fromList = getIntent().getBooleanExtra(EXTRA_FROM_LIST, true);
        // Must come before initValidator, which passes the presenter to every watcher.
        palletPresenter = new PalletPresenter(this);
        // A positive id means edit mode: the title changes and the presenter is asked for the
        // record, which arrives through success(Object).
        if (palletId > 0) {
            setTitle(R.string.pallet_detail_edit_title);
            palletPresenter.getPalletModel(palletId);
        } else {
            setTitle(R.string.pallet_detail_add_title);
        }
        // Watchers are attached before initUI fills the fields, so the setText calls in initUI
        // already trigger them.
        initValidator();
        initUI();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_submit, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, including ones other than submit.
        switch (item.getItemId()) {
            case R.id.action_submit:
                // Every value is trimmed first, so a field holding only spaces counts as empty.
                String cargo_name = etAvailablecargo.getText().toString().trim();
                String cargo_volume = etCargoVolume.getText().toString().trim();
                String loading_port = etLoadingPort.getText().toString().trim();
                String unloading_port = etUnloadingPort.getText().toString().trim();
                String handlingday = etHandlingday.getText().toString().trim();
                String contactname = etContactname.getText().toString().trim();
                String contactphone = etContactphone.getText().toString().trim();
                String freightrate = etFreightrate.getText().toString().trim();
                String detailsContent = etDetail.getText().toString().trim();
                // This flag becomes true when any required field is empty. Saving happens only
                // while it stays false. Every empty field gets its own error,
                // not just the first one.
                boolean hasEmptyField = false;
                if (TextUtils.isEmpty(cargo_name)) {
                    deliveryValidateResult(R.id.et_availablecargo, new BasePresenter.ValidateResult(R.string
                            .pallet_detail_select_cargo_title));
                    hasEmptyField = true;
                }
                if (TextUtils.isEmpty(cargo_volume)) {
                    deliveryValidateResult(R.id.et_cargo_volume, new BasePresenter.ValidateResult(R.string
                            .agent_ship_cargo_volume));
                    hasEmptyField = true;
                }
                if (TextUtils.isEmpty(loading_port)) {
                    deliveryValidateResult(R.id.et_loading_port, new BasePresenter.ValidateResult(R.string
                            .agent_ship_select_loading_port));
                    hasEmptyField = true;
                }
                if (TextUtils.isEmpty(unloading_port)) {
                    deliveryValidateResult(R.id.et_unloading_port, new BasePresenter.ValidateResult(R.string
                            .agent_ship_select_unloading_port));
                    hasEmptyField = true;
                }
                if (TextUtils.isEmpty(handlingday)) {
                    deliveryValidateResult(R.id.et_handlingday, new BasePresenter.ValidateResult(R.string
                            .pallet_detail_select_handlingday_title));
                    hasEmptyField = true;
                }
                if (TextUtils.isEmpty(contactname)) {
                    deliveryValidateResult(R.id.et_contactname, new BasePresenter.ValidateResult(R.string
                            .shipschedule_add_contactname_hint));
                    hasEmptyField = true;
                }
                if (TextUtils.isEmpty(contactphone)) {
                    deliveryValidateResult(R.id.et_contactphone, new BasePresenter.ValidateResult(R.string
                            .shipschedule_add_contactphone_hint));
                    hasEmptyField = true;
                }
                if (TextUtils.isEmpty(freightrate)) {
                    deliveryValidateResult(R.id.et_freightrate, new BasePresenter.ValidateResult(R.string
                            .pallet_detail_freightrate_hint));
                    hasEmptyField = true;
                }

                if (!hasEmptyField) {
                    // Volume and handling days are parsed as integers and the freight rate as a
                    // double, and the contact and detail text is copied. Cargo, ports and the
                    // start date are already in the model from the pickers, and the start date is
                    // not checked here.
                    palletModel.cargoVolume = Integer.parseInt(cargo_volume);
                    palletModel.handlingDay = Integer.parseInt(handlingday);
                    palletModel.contactName = contactname;
                    palletModel.contactPhone = contactphone;
                    palletModel.freightRate = Double.valueOf(freightrate);
                    palletModel.details = detailsContent;
                    palletPresenter.savePallet(palletModel);
                }
                break;
        }
        return true;
    }

    @Override
    public void setPresenter(@NonNull BasePresenter presenter) {
        // Replaces the presenter created in onCreate; the cast throws ClassCastException for any
        // presenter that is not a PalletPresenter.
        palletPresenter = (PalletPresenter) presenter;
    }

    @Override
    public void success(Object object, String msg) {
        // Only a PalletModel payload is used: it replaces the current model and refills the form
        // through initUI.
        if (object instanceof PalletModel) {
            palletModel = (PalletModel) object;
            initUI();
        }
    }


    @Override
    public void success(String msg) {
        // An empty message counts as nothing to report: no toast is shown and the screen stays
        // open.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.toastShow(getApplicationContext(), msg);
            // The result is set before finish so it is delivered to the caller when this screen
            // closes.
            setResult(Activity.RESULT_OK);
            // When the screen was not opened from the list, the list is started first so the user
            // lands on it after this screen finishes.
            if (!fromList) { startActivity(new Intent(this, PalletListActivity.class)); }
            finish();
        }
    }

    @Override
    public void complete() {

    }

    @Override
    public void fail(String msg) {
        // Empty failure messages are dropped without a toast, and the form keeps its contents so
        // the user can submit again.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.toastShow(getApplicationContext(), msg);
        }
    }
}
