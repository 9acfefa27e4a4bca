/*
 * Lets the user edit the certificate list of a ship passed in through the intent, then returns the
 * ship as the activity result. onCreate copies the ship's certificates into certificateModels,
 * which the adapter shares and edits in place. The floating button opens SearchActivity, and each
 * named entry picked there becomes a new certificate at the top of the list. The adapter's delete
 * icon calls onDeleteCallback. The submit item checks that every certificate has both dates,
 * writes the list into the ship and finishes with RESULT_OK.
 */
package com.zensabex.cdt.ui.mine.ship.certificate;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseActivity;
import com.zensabex.cdt.base.ICallback;
import com.zensabex.cdt.model.Dic1Model;
import com.zensabex.cdt.ui.mine.search.SearchActivity;
import com.zensabex.cdt.ui.mine.ship.model.CertificateModel;
import com.zensabex.cdt.ui.mine.ship.model.ShipModel;

import java.util.ArrayList;
import java.util.List;

public class CertificateListActivity extends BaseActivity implements ICallback {

  public static final String EXTRA_SHIP_MODEL = "extra_ship_model";
  CertificateListAdapter adapter;

  @BindView(R.id.rv_list) ListView listView;
  @BindView(R.id.tv_empty_view) TextView tvEmptyView;

  private ShipModel shipModel;
  /**
   * The adapter holds this same list instance, so adds and removes here show up once initAdapter
   * refreshes it.
   */
  List<CertificateModel> certificateModels = new ArrayList<>(1);

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_ship_certificate);
    setupToolbarWithBack();
    setTitle(R.string.ship_certificate_title);
    shipModel = getIntent().getParcelableExtra(EXTRA_SHIP_MODEL);
    // The adapter is built here only if the ship brought certificates; otherwise it is built after
    // the first pick in onActivityResult. A missing ship is replaced by an empty ShipModel so that
    // submit still has one to return.
    if (shipModel != null && shipModel.shipCertificate != null) {
      certificateModels.clear();
      certificateModels.addAll(shipModel.shipCertificate);
      initAdapter();
    } else if (shipModel == null) {
      shipModel = new ShipModel();
    }
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_submit, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.action_submit:
        //保存 关闭界面
        //1、验证填写
        for (CertificateModel certificateModel : certificateModels) {
          // Zero means a date was never picked. One incomplete row turns on the error display for
          // every row, and returning keeps the screen open.
          if (certificateModel.effectTime == 0L || certificateModel.expireTime == 0L) {
            //未填写完全
            adapter.setError(true);
            adapter.notifyDataSetChanged();
            return false;
          }
        }
        // Hands over the list instance the adapter edited, not a copy.
        shipModel.shipCertificate = certificateModels;

        Intent intent = new Intent();
        intent.putExtra(EXTRA_SHIP_MODEL, shipModel);
        setResult(RESULT_OK, intent);
        finish();
        break;
    }
    return true;
  }

  @OnClick(R.id.btn_fab) public void onClick() {
    Intent intent = new Intent(this, SearchActivity.class);
    // 1007 is used both as the search type and as the request code that onActivityResult matches.
    intent.putExtra("extra_type", 1007);
    intent.putExtra("extra_title", getString(R.string.ship_certificate_select_title));
    startActivityForResult(intent, 1007);
  }

  private void initAdapter() {
    // The first call creates the adapter and attaches the empty view. Later calls only ask the
    // existing adapter to redraw.
    if (adapter == null) {
      adapter = new CertificateListAdapter(this, this, certificateModels);
      listView.setAdapter(adapter);
      listView.setEmptyView(tvEmptyView);
    } else {
      adapter.notifyDataSetChanged();
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK && data != null) {
      Dic1Model dic1Model = data.getExtras().getParcelable("extra_result");
      // Results without a name are dropped, so no nameless certificate enters the list.
      if (dic1Model == null || TextUtils.isEmpty(dic1Model.name)) {
        return;
      }
      switch (requestCode) {
        case 1007:
          //证书
          CertificateModel certificateModel = new CertificateModel();
          certificateModel.shipCertificateTypeName = dic1Model.name;
          certificateModel.shipCertificateType = dic1Model.id;
          // Entries equal to one already listed, by CertificateModel.equals, are skipped. New ones
          // go to index 0 so they appear first.
          if (!certificateModels.contains(certificateModel)) {
            certificateModels.add(0, certificateModel);
            initAdapter();
          }
          break;
        default:
          break;
      }
    }
  }

  @Override protected int getAccessPermission() {
    return 4;
  }

  @Override public <T> void onModifyCallback(T model) {
  }

  /**
   * Nothing is removed until the user confirms. Removal is by object through List.remove(Object),
   * which drops the first equal entry, and position is not used.
   */
  @Override public <T> void onDeleteCallback(T model, int position) {
    new AlertDialog.Builder(this).setTitle(R.string.tips)
        .setMessage(R.string.shipschedule_list_delete_tips)
        .setNegativeButton(R.string.btn_concel, (dialog, which) -> {
        })
        .setPositiveButton(R.string.delete, (dialog, which) -> {
          CertificateModel certificateModel = (CertificateModel) model;
          certificateModels.remove(certificateModel);
          initAdapter();
        })
        .create()
        .show();
  }
}
