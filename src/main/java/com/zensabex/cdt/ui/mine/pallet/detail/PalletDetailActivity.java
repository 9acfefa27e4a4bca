/*
 * Shows one pallet record fetched by id and offers actions whose availability depends on the
 * account type and the record's status. onCreate reads the id from the launching intent or from
 * saved state, creates a PalletPresenter and, when the user is logged in, asks it for the record.
 * The presenter answers through the PalletContract.View callbacks, and success stores the model
 * and fills the text views in initUI. An event bus subscription reloads the same id whenever an
 * AccountEvent arrives and is cancelled in onDestroy.
 */
package com.zensabex.cdt.ui.mine.pallet.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseActivity;
import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.base.RxBusProvider;
import com.zensabex.cdt.event.AccountEvent;
import com.zensabex.cdt.ui.mine.pallet.PalletContract;
import com.zensabex.cdt.ui.mine.pallet.PalletPresenter;
import com.zensabex.cdt.ui.mine.pallet.add.AddPalletActivity;
import com.zensabex.cdt.ui.mine.pallet.model.PalletModel;
import com.zensabex.cdt.util.AccountUtil;
import com.zensabex.cdt.util.DateUtil;
import com.zensabex.cdt.util.SystemCallUtil;

import rx.Subscription;

public class PalletDetailActivity extends BaseActivity implements PalletContract.View {

    /**
     * Key for the pallet id in the intent and in saved state; AddPalletActivity is also given the
     * id under this key.
     */
    public static final String EXTRA_PALLET_ID = "extra_pallet_id";
    /**
     * Static, so the value from the latest start call is shared by every instance, including ones
     * recreated later; -1 means start has not set it.
     */
    private static int accessPermission = -1;
    @BindView(R.id.tv_pallet_sn)
    AppCompatTextView tvPalletSn;
    @BindView(R.id.tv_pallet_time)
    AppCompatTextView tvPalletTime;
    @BindView(R.id.tv_pallet_status)
    AppCompatTextView tvPalletStatus;
    @BindView(R.id.tv_pallet_name)
    AppCompatTextView tvPalletName;
    @BindView(R.id.tv_pallet_quantity)
    AppCompatTextView tvPalletQuantity;
    @BindView(R.id.tv_pallet_loading)
    AppCompatTextView tvPalletLoading;
    @BindView(R.id.tv_pallet_unload)
    AppCompatTextView tvPalletUnload;
    @BindView(R.id.tv_pallet_loading_date)
    AppCompatTextView tvPalletLoadingDate;
    @BindView(R.id.tv_pallet_unload_date)
    AppCompatTextView tvPalletUnloadDate;
    @BindView(R.id.tv_pallet_contactname)
    AppCompatTextView tvPalletContactname;
    @BindView(R.id.tv_pallet_contactphone)
    AppCompatTextView tvPalletContactphone;
    @BindView(R.id.tv_pallet_freight)
    AppCompatTextView tvPalletFreight;
    @BindView(R.id.tv_pallet_payment_clause)
    AppCompatTextView tvPalletPaymentClause;
    @BindView(R.id.btn_modify)
    AppCompatButton btnModify;
    @BindView(R.id.btn_delete)
    AppCompatButton btnDelete;
    @BindView(R.id.call_phone)
    AppCompatButton btnCallPhone;
    private PalletModel palletModel;
    private PalletPresenter mPresenter;
    private Subscription mRxBusSubscribe;
    private int palletId;

    /**
     * Does nothing until a model has arrived, and runs again on each successful reload, so it sets
     * every button's visibility explicitly instead of relying on earlier state.
     */
    private void initUI() {
        if (palletModel != null) {
            tvPalletSn.setText(getString(R.string.pallet_detail_sn_label, palletModel.openCargoSn));
            tvPalletTime.setText(getString(R.string.pallet_detail_time_label, DateUtil.formatWithYMD(palletModel.postTime)));
            tvPalletStatus.setText(getString(R.string.pallet_detail_status_label, palletModel.openCargoStatusName));
            tvPalletName.setText(getString(R.string.pallet_detail_name_label, palletModel.cargoName));
            tvPalletQuantity.setText(getString(R.string.pallet_detail_quantity_label, palletModel.cargoVolume));
            tvPalletLoading.setText(getString(R.string.pallet_detail_loading_label, palletModel.loadingPortName));
            tvPalletUnload.setText(getString(R.string.pallet_detail_unload_label, palletModel.dischargingPortName));
            tvPalletLoadingDate.setText(getString(R.string.pallet_detail_loading_date_label, DateUtil.formatWithYMD(palletModel.laycanBeginDate)));
            tvPalletUnloadDate.setText(getString(R.string.pallet_detail_unload_date_label, String.valueOf(palletModel.handlingDay)));
            tvPalletContactname.setText(getString(R.string.pallet_detail_contact_label, palletModel.contactName));
            // The contact name is set but hidden, and the phone line shows a fixed number instead
            // of a value from the model.
            tvPalletContactname.setVisibility(View.GONE);
            tvPalletContactphone.setText(getString(R.string.pallet_detail_contact_phone_label, "4001234567"));
            tvPalletFreight.setText(getString(R.string.pallet_detail_freight_label, palletModel.freightRate));
            tvPalletPaymentClause.setText(getString(R.string.pallet_detail_payment_clause_label, palletModel.details));

            // Wraps the already formatted status line so that a color can be applied to part of
            // it.
            SpannableString spannableString = new SpannableString(tvPalletStatus.getText());
            // Account type 1 gets only the call button; for any other type, openCargoStatus
            // decides whether modify and delete appear, and only that branch colors the status
            // text.
            if (getAccountType() == 1) {
                btnCallPhone.setVisibility(View.VISIBLE);
                btnDelete.setVisibility(View.GONE);
                btnModify.setVisibility(View.GONE);
            } else {
                btnCallPhone.setVisibility(View.GONE);
                if (palletModel.openCargoStatus == 1) {
                    btnModify.setVisibility(View.GONE);
                    btnDelete.setVisibility(View.GONE);
                    // Colors from index 5 to the end, so the first five characters keep the
                    // default color; for a 12-character status line, characters 5 through 11 turn
                    // green.
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.green_a0d468)), 5, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    btnDelete.setVisibility(View.VISIBLE);
                    btnModify.setVisibility(View.VISIBLE);
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.orange_ff6800)), 5, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            // The text must be set again because the span was applied to a copy, not to the
            // TextView's current text.
            tvPalletStatus.setText(spannableString);
        }
    }

    /**
     * palletId arrives as a String and Integer.valueOf parses it, throwing NumberFormatException
     * for non-numeric input before anything is launched; FLAG_ACTIVITY_NEW_TASK lets a
     * non-activity context start the screen.
     */
    public static void start(@NonNull Context context, String palletId, int accessPermission) {
        PalletDetailActivity.accessPermission = accessPermission;
        Intent intent = new Intent(context, PalletDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_PALLET_ID, Integer.valueOf(palletId));
        context.startActivity(intent);
    }

    @Override
    protected int getAccessPermission() {
        // Falls back to 14 when start has not stored a value.
        return accessPermission != -1 ? accessPermission : 14;
    }

    @Override
    public void complete() {

    }

    @Override
    public void deliveryValidateResult(int action, @Nullable BasePresenter.ValidateResult result) {

    }

    @Override
    public void fail(String errorMsg) {
        // Uses the application context, so the toast does not hold this activity.
        Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
    }

    @OnClick({R.id.btn_modify,
            R.id.btn_delete,
            R.id.call_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.call_phone:
                // Dials the same fixed number that the contact phone line shows.
                SystemCallUtil.callPhone(getApplicationContext(), "4001234567");
                break;
            case R.id.btn_modify:
                Intent modifyIntent = new Intent(PalletDetailActivity.this, AddPalletActivity.class);
                // Sends the loaded model's id under the same key this activity reads, so
                // AddPalletActivity receives the record's id.
                modifyIntent.putExtra(EXTRA_PALLET_ID, palletModel.id);
                startActivity(modifyIntent);
                break;
            case R.id.btn_delete:
                new AlertDialog.Builder(PalletDetailActivity.this)
                        .setTitle(R.string.tips)
                        .setMessage(R.string.pallet_list_delete_tips)
                        .setNegativeButton(R.string.btn_concel, (dialogInterface, i) -> {

                        })
                        .setPositiveButton(R.string.sure, (dialogInterface, i) -> {
                            // The screen closes right after asking the presenter to delete,
                            // without waiting for its success or fail callback.
                            mPresenter.deletePallet(palletModel.id);
                            finish();
                        }).create().show();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any AccountEvent triggers a reload of the current palletId, and other event types are
        // ignored.
        mRxBusSubscribe = RxBusProvider.getInstance().toObservable().subscribe(o -> {
            if (o instanceof AccountEvent) {
                mPresenter.getPalletModel(palletId);
            }
        });
        setContentView(R.layout.activity_pallet_detail);
        setupToolbarWithBack();
        setTitle(R.string.pallet_detail_title);
        // 0 is the default when the extra is absent, and only then is the saved value consulted,
        // so a non-zero intent extra always wins.
        palletId = getIntent().getIntExtra(EXTRA_PALLET_ID, 0);
        if (savedInstanceState != null && palletId == 0) {
            palletId = savedInstanceState.getInt(EXTRA_PALLET_ID);
        }

        mPresenter = new PalletPresenter(this);
        // No request is made without a login; a later AccountEvent can still trigger the load
        // through the subscription above.
        if (AccountUtil.isLogined(this))
            mPresenter.getPalletModel(palletId);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated only for account type 1; the other types get no items from this
        // method.
        if (getAccountType() == 1) {
            getMenuInflater().inflate(R.menu.menu_find_message, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        if (mRxBusSubscribe != null && !mRxBusSubscribe.isUnsubscribed()) {
            mRxBusSubscribe.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No item has its own handling, and every selection is reported as consumed by returning
        // true.
        switch (item.getItemId()) {
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current id so that onCreate can restore it when the recreating intent carries
        // none.
        outState.putInt(EXTRA_PALLET_ID, palletId);
    }

    @Override
    public void setPresenter(@NonNull BasePresenter presenter) {
        // The cast throws ClassCastException for any BasePresenter that is not a PalletPresenter.
        mPresenter = (PalletPresenter) presenter;
    }

    @Override
    public void success(String info) {

    }

    @Override
    public void success(Object result, String info) {
        // The result must be a PalletModel; initUI then redraws every field from it.
        palletModel = (PalletModel) result;
        initUI();
    }
}
