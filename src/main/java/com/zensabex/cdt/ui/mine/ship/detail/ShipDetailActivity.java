/*
 * Shows one ship's details and certificates, loaded by the id in the intent. onResume reloads the
 * ship every time the screen becomes visible, so changes made on the certificate or contact
 * screens appear on return. success(ShipModel, String) stores the model, fills the labels and
 * rebuilds the certificate list. For account type 2 the certificate button opens
 * CertificateActivity and the contacts button is hidden. For any other account type the
 * certificate button opens CertificateListActivity for a result, and the returned model is saved
 * through the presenter.
 */
package com.zensabex.cdt.ui.mine.ship.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseActivity;
import com.zensabex.cdt.ui.account.perfect.ImageModel;
import com.zensabex.cdt.ui.cargo.certificate.CertificateActivity;
import com.zensabex.cdt.ui.mine.ship.ShipContract;
import com.zensabex.cdt.ui.mine.ship.ShipPresenter;
import com.zensabex.cdt.ui.mine.ship.certificate.CertificateListActivity;
import com.zensabex.cdt.ui.mine.ship.contact.ContactListActivity;
import com.zensabex.cdt.ui.mine.ship.model.CertificateModel;
import com.zensabex.cdt.ui.mine.ship.model.ShipModel;
import com.zensabex.cdt.util.AccountUtil;
import com.zensabex.cdt.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 船舶详情及其证书，本人的船舶可以编辑证书和船员联系人
 */
public class ShipDetailActivity extends BaseActivity implements ShipContract.View<ShipModel> {
    public static final String EXTRA_SHIP_ID = "extra_ship_id";
    /**
     * The only request code this screen starts an activity with for a result.
     */
    private static final int REQUEST_CERTIFICATES = 1;
    private ShipContract.Presenter mPresenter;
    /**
     * Null until the first load succeeds, so a button tapped before then passes a null model.
     */
    private ShipModel mShipModel;
    /**
     * This is the same list the adapter holds. It is changed in place and followed by
     * notifyDataSetChanged, because a new list object would not reach the adapter.
     */
    private final List<String> mCertificates = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ship_detail);
        setupToolbarWithBack();
        setTitle("船舶详情");
        mPresenter = new ShipPresenter(this);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mCertificates);
        ((ListView) findViewById(R.id.lv_ship_detail_certificates)).setAdapter(mAdapter);
        ((Button) findViewById(R.id.btn_ship_detail_edit_certificate)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // a cargo owner, here from an open tonnage, only reads the certificates
                if (AccountUtil.getAccountType(ShipDetailActivity.this) == 2) {
                    startActivity(new Intent(ShipDetailActivity.this, CertificateActivity.class)
                            .putExtra(CertificateActivity.EXTRA_SHIP_MODEL, mShipModel));
                    return;
                }
                startActivityForResult(new Intent(ShipDetailActivity.this, CertificateListActivity.class)
                        .putExtra(CertificateListActivity.EXTRA_SHIP_MODEL, mShipModel), REQUEST_CERTIFICATES);
            }
        });
        // the crew contacts are the owner's: a cargo owner is not offered them
        View contacts = findViewById(R.id.btn_ship_detail_contacts);
        // The contacts button is hidden for account type 2 and shown for all other types.
        contacts.setVisibility(AccountUtil.getAccountType(this) == 2 ? View.GONE : View.VISIBLE);
        // Forwards this screen's ship id. A missing extra sends 0.
        contacts.setOnClickListener(v -> startActivity(new Intent(this, ContactListActivity.class)
                .putExtra(ContactListActivity.EXTRA_SHIP_ID, getIntent().getIntExtra(EXTRA_SHIP_ID, 0))));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CERTIFICATES && resultCode == RESULT_OK && data != null) {
            // the edited certificate list is saved with the ship
            setStartLoad();
            // The edited ShipModel comes back in the result and is saved as a whole. On success
            // only a toast is shown, and fresh data comes from the reload in onResume, which runs
            // after onActivityResult.
            mPresenter.saveShipDetail((ShipModel) data.getParcelableExtra(CertificateListActivity.EXTRA_SHIP_MODEL));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The loading state set here is cleared by complete() or fail().
        setStartLoad();
        mPresenter.getShipDetail(getIntent().getIntExtra(EXTRA_SHIP_ID, 0));
    }

    private void show(int viewId, String label, String text) {
        ((TextView) findViewById(viewId)).setText(label + getNoNUll(text));
    }

    @Override
    public void setPresenter(@NonNull ShipContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void success(String extra) {
        toast(0, extra);
    }

    @Override
    public void success(ShipModel ship, String extra) {
        mShipModel = ship;
        show(R.id.tv_ship_detail_name, "船名：", ship.shipNameCn);
        show(R.id.tv_ship_detail_mmsi, "MMSI：", ship.mmsi);
        show(R.id.tv_ship_detail_call_sign, "呼号：", ship.callSign);
        show(R.id.tv_ship_detail_type, "船舶类型：", ship.shipTypeName);
        show(R.id.tv_ship_detail_dwt, "载重吨：", ship.deadweightTonnage);
        // A buildDate of 0 or less shows an empty value instead of a formatted epoch date.
        show(R.id.tv_ship_detail_build_date, "建造日期：", ship.buildDate > 0 ? DateUtil.formatWithYMD(ship.buildDate) : "");
        show(R.id.tv_ship_detail_audit, "审核状态：", ship.auditStatusName);
        // The list is cleared before rebuilding, so loading again on each resume does not
        // duplicate entries.
        mCertificates.clear();
        if (ship.shipCertificate != null) {
            for (CertificateModel certificate : ship.shipCertificate) {
                // Each row reads: type name, two spaces, effect date, a tilde, then expire date.
                mCertificates.add(certificate.shipCertificateTypeName + "  " + DateUtil.formatWithYMD(certificate.effectTime)
                        + " ~ " + DateUtil.formatWithYMD(certificate.expireTime));
            }
        }
        mAdapter.notifyDataSetChanged();
        // The no-certificate text shows whenever the list is empty, including when shipCertificate
        // is null.
        findViewById(R.id.tv_ship_detail_no_certificate).setVisibility(mCertificates.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void fail(String extra) {
        // Failure also ends the loading state before the message is shown.
        setFinishLoad();
        toast(0, extra);
    }

    @Override
    public void complete() {
        setFinishLoad();
    }

    @Override
    public void notifyDataSetChanged() {
    }

    @Override
    public void setImageData(ImageModel model) {
    }

    @Override
    public void removeImageData(ImageModel model) {
    }
}
