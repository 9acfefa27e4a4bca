/*
 * Lists the cargo offers the user has posted, page by page, and opens the add or detail screens.
 * The base list class asks for pages through request; the presenter fetches them and returns them
 * through success, which passes them to showPage, and convert binds each row. The same access
 * flags guard this screen and are handed on to the detail screen.
 */
package com.zensabex.cdt.ui.mine.pallet.list;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zensabex.cdt.R;
import com.zensabex.cdt.base.AccessPermission;
import com.zensabex.cdt.base.BaseListActivity;
import com.zensabex.cdt.model.PalletPageModel;
import com.zensabex.cdt.ui.mine.pallet.PalletContract;
import com.zensabex.cdt.ui.mine.pallet.PalletPresenter;
import com.zensabex.cdt.ui.mine.pallet.add.AddPalletActivity;
import com.zensabex.cdt.ui.mine.pallet.detail.PalletDetailActivity;
import com.zensabex.cdt.ui.mine.pallet.model.PalletModel;
import com.zensabex.cdt.util.DateUtil;
import com.zensabex.cdt.util.ViewHolder;

/**
 * 我的货盘：分页列出本人发布的货盘，可发布新货盘
 */
public class PalletListActivity extends BaseListActivity<PalletModel> implements PalletContract.View<PalletPageModel> {
    /**
     * Both flags are combined into one value, and that value is also passed to
     * PalletDetailActivity.start, so the detail screen gets the same access flags.
     */
    private static final int ACCESS = AccessPermission.ACCESS_FLAG_VALIDATED_REQUIRED | AccessPermission.ACCESS_FLAG_CARGO_OWNER;
    private PalletContract.Presenter mPresenter;

    @Override
    protected int getAccessPermission() {
        return ACCESS;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_list);
        setupToolbarWithBack();
        setTitle(R.string.title_cargo);
        mPresenter = new PalletPresenter(this);
        setUpList(R.layout.list_item_my_pallet);
        // The add screen is told through EXTRA_FROM_LIST, set to true, that it was started from
        // this list.
        findViewById(R.id.btn_my_list_add).setOnClickListener(v -> startActivity(new Intent(this, AddPalletActivity.class)
                .putExtra(AddPalletActivity.EXTRA_FROM_LIST, true)));
    }

    @Override
    protected void convert(ViewHolder holder, PalletModel item) {
        // Loading and discharging ports are joined with an arrow on one line. laycanBeginDate is
        // shown as a date through DateUtil.formatWithYMD.
        holder.setText(R.id.tv_my_pallet_name, getString(R.string.pallet_detail_name_label, getNoNUll(item.cargoName)))
                .setText(R.id.tv_my_pallet_port, getNoNUll(item.loadingPortName) + " → " + getNoNUll(item.dischargingPortName))
                .setText(R.id.tv_my_pallet_date, getString(R.string.pallet_detail_loading_date_label, DateUtil.formatWithYMD(item.laycanBeginDate)))
                .setText(R.id.tv_my_pallet_status, getString(R.string.pallet_detail_status_label, getNoNUll(item.openCargoStatusName)));
    }

    @Override
    protected void onItemClick(PalletModel item) {
        // The detail screen takes the id as a string, so the int id is converted with
        // String.valueOf.
        PalletDetailActivity.start(this, String.valueOf(item.id), ACCESS);
    }

    @Override
    protected void request(int page) {
        mPresenter.getPalletList(page);
    }

    @Override
    public void setPresenter(@NonNull PalletContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void success(PalletPageModel data, String message) {
        // The message argument is ignored; only the page data reaches showPage.
        showPage(data);
    }
}
