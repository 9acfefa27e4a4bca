/*
 * Shows the details of one ship schedule. It is launched with a ScheduleModel that holds only an
 * id and asks ShipDateDetailPresenter for the full record. The request is made on create when
 * logged in, and again on every AccountEvent from RxBus. refreshUI then fills the text views from
 * the reply. second_button requests a trade appointment; an OrderModel reply opens
 * OrderDetailActivity and closes this screen. The current model is written to the saved state so a
 * recreated screen can reload it.
 */
package com.zensabex.cdt.ui.cargo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseActivity;
import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.base.RxBusProvider;
import com.zensabex.cdt.event.AccountEvent;
import com.zensabex.cdt.ui.mine.order.OrderDetailActivity;
import com.zensabex.cdt.ui.mine.order.model.OrderModel;
import com.zensabex.cdt.ui.mine.schedule.model.ScheduleModel;
import com.zensabex.cdt.ui.mine.ship.detail.ShipDetailActivity;
import com.zensabex.cdt.util.AccountUtil;
import com.zensabex.cdt.util.DateUtil;
import com.zensabex.cdt.util.ResourceUtil;
import com.zensabex.cdt.util.SystemCallUtil;

import rx.Subscription;

public class ShipDateDetailActivity extends BaseActivity implements ShipDateDetailContract.View {
    /**
     * This key is used for both the launch intent extra and the saved-state Bundle.
     */
    public static final String EXTRA_SHIPSCHEDULE_MODEL = "extra_shipschedule_model";
    /**
     * This static value is shared by all instances. start writes it and getAccessPermission reads
     * it, and -1 means no value has been set. A later start call overwrites it for any instance
     * that is still open.
     */
    public static int accessPermission = -1;
    @BindView(R.id.shipping_date_sn)
    AppCompatTextView mShippingDateSnView;
    @BindView(R.id.shipping_date_datetime)
    AppCompatTextView mShippingDateDatetimeView;
    @BindView(R.id.shipping_date_type_name)
    AppCompatTextView mShippingDateTypeNameView;
    @BindView(R.id.ship_name)
    AppCompatTextView mShipNameView;
    @BindView(R.id.empty_ship_port)
    AppCompatTextView mEmptyShipPortView;
    @BindView(R.id.goal_ship_port)
    AppCompatTextView mGoalShipPortView;
    @BindView(R.id.ship_datetime)
    AppCompatTextView mShipDatetimeView;
    @BindView(R.id.ship_fit_cargo)
    AppCompatTextView mShipFitCargoView;
    @BindView(R.id.contact_name)
    AppCompatTextView mContactNameView;
    @BindView(R.id.contact_phone)
    AppCompatTextView mContactPhoneView;
    @BindView(R.id.contact_remark)
    AppCompatTextView mContactRemarkView;
    @BindView(R.id.topThreeCargoName)
    AppCompatTextView topThreeCargoName;
    @BindView(R.id.intentionShipment)
    AppCompatTextView intentionShipment;
    private ShipDateDetailPresenter mPresenter;
    /**
     * Starts as the id-only model from the intent and is replaced by the full record once success
     * delivers it.
     */
    private ScheduleModel scheduleModel;
    /**
     * Kept so that onDestroy can unsubscribe from RxBus.
     */
    private Subscription mRxBusSubscribe;

    private void refreshUI() {
        // Does nothing until a model exists. Every text field is rebuilt from the current model on
        // each call.
        if (scheduleModel == null) return;

        // Each line uses the model value, or "" when it is null or empty, and places it into a
        // formatted string resource.
        mShippingDateSnView.setText(getString(R.string.order_ship_date_sn_stub, !TextUtils.isEmpty(scheduleModel.openTonnageSn) ? scheduleModel.openTonnageSn : ""));
        // postTime must be a numeric string. Long.valueOf parses it before DateUtil formats it
        // with the year-month-day hour:minute pattern.
        mShippingDateDatetimeView.setText(getString(R.string.order_ship_date_stub, DateUtil.formatDate(Long.valueOf(scheduleModel.postTime), "yyyy年MM月dd日 HH:mm")));
        mShippingDateTypeNameView.setText(getString(R.string.order_ship_date_status_stub, !TextUtils.isEmpty(scheduleModel.openTonnageStatusName) ? scheduleModel.openTonnageStatusName : ""));
        mShipNameView.setText(getString(R.string.order_ship_name_stub, !TextUtils.isEmpty(scheduleModel.shipName) ? scheduleModel.shipName : ""));
        mEmptyShipPortView.setText(getString(R.string.order_ship_empty_stub, !TextUtils.isEmpty(scheduleModel.emptyPortName) ? scheduleModel.emptyPortName : ""));
        mGoalShipPortView.setText(getString(R.string.order_ship_dest_stub, !TextUtils.isEmpty(scheduleModel.targetRoute) ? scheduleModel.targetRoute : ""));
        // An empty intention count falls back to "0" rather than "".
        intentionShipment.setText(getString(R.string.schedule_detail_intention, !TextUtils.isEmpty(scheduleModel.intentionShipment) ? scheduleModel.intentionShipment : "0"));
        topThreeCargoName.setText(getString(R.string.schedule_detail_three, !TextUtils.isEmpty(scheduleModel.topThreeCargoName) ? scheduleModel.topThreeCargoName : ""));
        // emptyBeginDate is parsed and formatted the same way as postTime.
        mShipDatetimeView.setText(getString(R.string.order_ship_empty_date_stub, DateUtil.formatDate(Long.valueOf(scheduleModel.emptyBeginDate), "yyyy年MM月dd日 HH:mm")));
        mShipFitCargoView.setText(getString(R.string.order_ship_available_cargo_stub, !TextUtils.isEmpty(scheduleModel.availableCargoName) ? scheduleModel.availableCargoName : ""));
        // The contact line shows a fixed number rather than a model field. first_button dials the
        // same number.
        mContactPhoneView.setText(getString(R.string.order_contact_stub, "4000000000"));
        mContactRemarkView.setText(getString(R.string.order_remark_stub, !TextUtils.isEmpty(scheduleModel.details) ? scheduleModel.details : ""));

        // colour the status value after its label
        SpannableString spannable = new SpannableString(mShippingDateTypeNameView.getText());
        // openTonnageStatus 1 colours the value with green_a0d468. Every other value, including 0,
        // uses orange_ff6800. In both cases the span covers from character 5 to the end, so an
        // 8-character status line is coloured on characters 5 to 7.
        if (scheduleModel.openTonnageStatus == 1) {
            spannable.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(this, R.color.green_a0d468)), 5, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannable.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(this, R.color.orange_ff6800)), 5, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Replacing the text with the spannable keeps the same characters and adds the colour.
        mShippingDateTypeNameView.setText(spannable);
    }

    /**
     * Only the id is sent; the rest of the record loads after the screen opens. id must parse as
     * an integer, otherwise Integer.valueOf throws NumberFormatException.
     */
    public static void start(@NonNull Context context, String id, int accessPermission) {
        ShipDateDetailActivity.accessPermission = accessPermission;

        ScheduleModel model = new ScheduleModel();
        model.id = Integer.valueOf(id);

        Intent starter = new Intent(context, ShipDateDetailActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.putExtra(EXTRA_SHIPSCHEDULE_MODEL, model);
        context.startActivity(starter);
    }

    @Override
    protected int getAccessPermission() {
        // Falls back to 14 while the static value is still -1. For example, start(context, "7", 3)
        // makes this return 3.
        return ShipDateDetailActivity.accessPermission != -1 ? ShipDateDetailActivity.accessPermission : 14;
    }

    /**
     * The presenter's reply comes back through success().
     */
    public void getShipScheduleDetail(int id) {
        mPresenter.getShipScheduleDetail(id);
    }

    @OnClick({R.id.first_button, R.id.second_button, R.id.show_ship_certificate})
    public void onClick(View view) {
        // Dispatches on the id of the three views bound in OnClick.
        switch (view.getId()) {
            case R.id.first_button:
                SystemCallUtil.callPhone(getApplicationContext(), "4000000000");
                break;
            case R.id.second_button:
                // Sends the schedule id and ship id. A successful reply arrives in success as an
                // OrderModel.
                mPresenter.getTradeAppoint(scheduleModel.id, scheduleModel.shipId);
                break;
            case R.id.show_ship_certificate:
                Intent intent = new Intent(this, ShipDetailActivity.class);
                // ShipDetailActivity receives the ship id under the extra_ship_id key.
                intent.putExtra("extra_ship_id", this.scheduleModel.shipId);
                this.startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipdate_detail);
        // Subscribes before the model is read, so the null check inside covers events that arrive
        // early. Each AccountEvent reloads the detail for the current id.
        mRxBusSubscribe = RxBusProvider.getInstance().toObservable().subscribe(o -> {
            if (o instanceof AccountEvent) {
                if (scheduleModel != null) getShipScheduleDetail(scheduleModel.id);
            }
        });
        setupToolbarWithBack();
        setTitle(R.string.find_ship_date_detail_title);
        // The presenter is created here; setPresenter can replace it later.
        mPresenter = new ShipDateDetailPresenter(this);
        // Prefers the intent extra and reads the saved Bundle only when the intent does not carry
        // a model.
        scheduleModel = getIntent().getParcelableExtra(EXTRA_SHIPSCHEDULE_MODEL);
        if (savedInstanceState != null && scheduleModel == null) {
            scheduleModel = savedInstanceState.getParcelable(EXTRA_SHIPSCHEDULE_MODEL);
        }
        // Makes no request at start when the user is not logged in. A later AccountEvent triggers
        // the load instead.
        if (AccountUtil.isLogined(this) && scheduleModel != null) getShipScheduleDetail(scheduleModel.id);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the message menu only when getAccountType returns 2.
        if (getAccountType() == 2) {
            getMenuInflater().inflate(R.menu.menu_find_message, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // Stops presenter work and the RxBus subscription before super.onDestroy, so no reply or
        // event reaches the finished screen.
        mPresenter.destory();
        if (mRxBusSubscribe != null && !mRxBusSubscribe.isUnsubscribed()) mRxBusSubscribe.unsubscribe();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current model, which is the full record once it has loaded, so onCreate can
        // read it back.
        if (scheduleModel != null) outState.putParcelable(EXTRA_SHIPSCHEDULE_MODEL, scheduleModel);
    }

    @Override
    public void setPresenter(@NonNull BasePresenter presenter) {
        // The cast requires the presenter to be a ShipDateDetailPresenter.
        mPresenter = (ShipDateDetailPresenter) presenter;
    }

    @Override
    public void success(Object obj) {
        // Both replies arrive through this one callback and are told apart by type. A
        // ScheduleModel redraws the screen; an OrderModel opens the order detail screen and
        // finishes this one. Any other type is ignored.
        if (obj instanceof ScheduleModel) {
            scheduleModel = (ScheduleModel) obj;
            refreshUI();
        } else if (obj instanceof OrderModel) {// 委托成功
            Intent intent = new Intent(this, OrderDetailActivity.class);
            intent.putExtra("extra_order_model", (OrderModel) obj);
            startActivity(intent);
            finish();
        }
    }
}
