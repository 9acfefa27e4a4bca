/*
 * Lists the user's own ships page by page through BaseListActivity. request(page) calls
 * getShipList, and success(ShipPageModel, String) passes the page to showPage. Tapping a row opens
 * ShipDetailActivity with the ship's id. A delete link in each row asks for confirmation and then
 * calls deleteShip. The add button opens AddShipActivity.
 */
package com.zensabex.cdt.ui.mine.ship.list;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zensabex.cdt.R;
import com.zensabex.cdt.base.AccessPermission;
import com.zensabex.cdt.base.BaseListActivity;
import com.zensabex.cdt.model.ShipPageModel;
import com.zensabex.cdt.ui.account.perfect.ImageModel;
import com.zensabex.cdt.ui.mine.ship.ShipContract;
import com.zensabex.cdt.ui.mine.ship.ShipPresenter;
import com.zensabex.cdt.ui.mine.ship.add.AddShipActivity;
import com.zensabex.cdt.ui.mine.ship.detail.ShipDetailActivity;
import com.zensabex.cdt.ui.mine.ship.model.ShipModel;
import com.zensabex.cdt.util.ViewHolder;

/**
 * 我的船舶：分页列出本人的船舶，点一行看详情，可添加船舶，确认后删除
 */
public class ShipListActivity extends BaseListActivity<ShipModel> implements ShipContract.View<ShipPageModel> {
    private ShipContract.Presenter mPresenter;

    @Override
    protected int getAccessPermission() {
        // Same access flags as the contact list, joined with bitwise OR.
        return AccessPermission.ACCESS_FLAG_VALIDATED_REQUIRED | AccessPermission.ACCESS_FLAG_SHIPOWNER;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_list);
        setupToolbarWithBack();
        setTitle(R.string.my_ships);
        mPresenter = new ShipPresenter(this);
        setUpList(R.layout.list_item_my_ship);
        // Passes true so that AddShipActivity only finishes after saving and does not open a
        // second ship list.
        findViewById(R.id.btn_my_list_add).setOnClickListener(v -> startActivity(new Intent(this, AddShipActivity.class)
                .putExtra(AddShipActivity.EXTRA_FROM_LIST, true)));
    }

    @Override
    protected void convert(ViewHolder holder, ShipModel item) {
        // The delete listener is set on every bind and captures that row's item, so the id deleted
        // is always the one shown in the row.
        holder.setText(R.id.tv_my_ship_name, getNoNUll(item.shipNameCn))
                .setText(R.id.tv_my_ship_mmsi, "MMSI：" + getNoNUll(item.mmsi))
                .setText(R.id.tv_my_ship_audit, "审核状态：" + getNoNUll(item.auditStatusName))
                .setOnClickListener(R.id.tv_my_ship_delete, v -> confirmDelete(R.string.ship_list_delete_tips,
                        () -> mPresenter.deleteShip(String.valueOf(item.id))));
    }

    @Override
    protected void onItemClick(ShipModel item) {
        // The ship id is what ShipDetailActivity and, through it, the contact list load by.
        startActivity(new Intent(this, ShipDetailActivity.class).putExtra(ShipDetailActivity.EXTRA_SHIP_ID, item.id));
    }

    @Override
    protected void request(int page) {
        mPresenter.getShipList(page);
    }

    @Override
    public void setPresenter(@NonNull ShipContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void success(ShipPageModel page, String extra) {
        showPage(page);
    }

    @Override
    public void setImageData(ImageModel model) {
    }

    @Override
    public void removeImageData(ImageModel model) {
    }
}
