/*
 * Shows the certificates of a ship passed in as a parcelable ShipModel extra, with no network
 * call. onCreate reads the ship model, falling back to saved state, sets the layout manager, then
 * calls loadData. loadData copies ShipModel.shipCertificate into the certificates list, and
 * initAdapter wraps that list in a CertificateAdapter with an empty-page view and a bottom spacer
 * footer. When no ship model is found the list stays empty and the empty page shows the
 * certificate-specific text and image.
 */
package com.zensabex.cdt.ui.cargo.certificate;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseActivity;
import com.zensabex.cdt.ui.mine.ship.model.CertificateModel;
import com.zensabex.cdt.ui.mine.ship.model.ShipModel;

import java.util.ArrayList;
import java.util.List;

public class CertificateActivity extends BaseActivity {
  public static final String EXTRA_SHIP_MODEL = "extra_ship_model";
  /**
   * Handed to the adapter's constructor in initAdapter, so it is filled in loadData before the
   * adapter is created.
   */
  List<CertificateModel> certificates = new ArrayList<>(1);
  CertificateAdapter adapter;
  SwipeRefreshLayout emptyView;
  ImageView emptyImage;
  TextView emptyText;
  @BindView(R.id.recycler_view) RecyclerView recyclerView;

  private ShipModel shipModel;

  /**
   * The adapter, its empty view and its binding to the RecyclerView are created only once, but the
   * footer below is added on every call.
   */
  private void initAdapter() {
    if (adapter == null) {
      adapter = new CertificateAdapter(certificates);
      adapter.openLoadAnimation(3);

      // The RecyclerView's parent is passed so the inflated root gets layout params, while
      // attachToRoot is false because the adapter places the view itself.
      emptyView = (SwipeRefreshLayout) this.getLayoutInflater().inflate(R.layout.include_empty_page, (ViewGroup) recyclerView.getParent(), false);

      emptyText = (TextView) emptyView.findViewById(R.id.text_message);
      emptyImage = (ImageView) emptyView.findViewById(R.id.image_empty_thumb);
      adapter.setEmptyView(emptyView);
      emptyText.setText(R.string.empty_certificate);
      emptyImage.setImageResource(R.drawable.ic_empty_certificate);

      recyclerView.setAdapter(adapter);
    }

    View footerView = new View(getApplicationContext());
    footerView.setBackgroundResource(R.color.background_color);
    // ViewGroup.LayoutParams sizes are in pixels, so the spacer is 140 px tall whatever the screen
    // density.
    footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 140));
    adapter.addFooterView(footerView);
  }

  private void loadData() {
    if (shipModel != null) {
      certificates.addAll(shipModel.shipCertificate);
    }

    initAdapter();
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_certificate);
    setupToolbarWithBack();
    setTitle(R.string.certificate_title);

    shipModel = getIntent().getParcelableExtra(EXTRA_SHIP_MODEL);
    // Saved state is consulted only when the intent carried no ship model.
    if (savedInstanceState != null && shipModel == null) {
      shipModel = savedInstanceState.getParcelable(EXTRA_SHIP_MODEL);
    }
    // The layout manager must be set before loadData attaches the adapter so the list can lay out
    // its rows.
    recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

    loadData();
  }

}
