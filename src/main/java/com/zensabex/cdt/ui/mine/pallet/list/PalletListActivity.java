package com.zensabex.cdt.ui.mine.pallet.list;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zensabex.cdt.R;
import com.zensabex.cdt.base.AccessPermission;
import com.zensabex.cdt.base.BaseActivity;
import com.zensabex.cdt.model.PalletPageModel;
import com.zensabex.cdt.ui.mine.pallet.PalletContract;
import com.zensabex.cdt.ui.mine.pallet.PalletPresenter;
import com.zensabex.cdt.ui.mine.pallet.add.AddPalletActivity;
import com.zensabex.cdt.ui.mine.pallet.detail.PalletDetailActivity;
import com.zensabex.cdt.ui.mine.pallet.model.PalletModel;
import com.zensabex.cdt.util.CommonAdapter;
import com.zensabex.cdt.util.DateUtil;
import com.zensabex.cdt.util.ViewHolder;
import com.zensabex.cdt.widget.PagingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的货盘：分页列出本人发布的货盘，可发布新货盘
 */
public class PalletListActivity extends BaseActivity implements PalletContract.View<PalletPageModel> {
    private static final int ACCESS = AccessPermission.ACCESS_FLAG_VALIDATED_REQUIRED | AccessPermission.ACCESS_FLAG_CARGO_OWNER;
    private PalletContract.Presenter mPresenter;
    private final List<PalletModel> mPallets = new ArrayList<>();
    private CommonAdapter<PalletModel> mAdapter;
    private SmartRefreshLayout mRefreshLayout;
    private final PagingListener mPaging = new PagingListener(this) {
        @Override
        protected void load(int page) {
            PalletListActivity.this.load(page);
        }
    };

    @Override
    protected int getAccessPermission() {
        return ACCESS;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pallet_list);
        setupToolbarWithBack();
        setTitle(R.string.title_cargo);
        mPresenter = new PalletPresenter(this);
        mAdapter = new CommonAdapter<PalletModel>(this, mPallets, R.layout.list_item_my_pallet) {
            @Override
            public void convert(ViewHolder holder, PalletModel item) {
                holder.setText(R.id.tv_my_pallet_name, getString(R.string.pallet_detail_name_label, getNoNUll(item.cargoName)))
                        .setText(R.id.tv_my_pallet_port, getNoNUll(item.loadingPortName) + " → " + getNoNUll(item.dischargingPortName))
                        .setText(R.id.tv_my_pallet_date, getString(R.string.pallet_detail_loading_date_label, DateUtil.formatWithYMD(item.laycanBeginDate)))
                        .setText(R.id.tv_my_pallet_status, getString(R.string.pallet_detail_status_label, getNoNUll(item.openCargoStatusName)));
            }
        };
        ListView listView = (ListView) findViewById(R.id.lv_my_pallet);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PalletDetailActivity.start(PalletListActivity.this, String.valueOf(mPallets.get(position).id), ACCESS);
            }
        });
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_my_pallet);
        mRefreshLayout.setOnRefreshLoadmoreListener(mPaging);
        ((Button) findViewById(R.id.btn_my_pallet_add)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PalletListActivity.this, AddPalletActivity.class)
                        .putExtra(AddPalletActivity.EXTRA_FROM_LIST, true));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        load(1);
    }

    private void load(int page) {
        mPaging.page = page;
        setStartLoad();
        mPresenter.getPalletList(page);
    }

    @Override
    public void setPresenter(@NonNull PalletContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void success(PalletPageModel data, String message) {
        mPaging.addPage(mPallets, data.data, data.getTotalPages());
        mAdapter.notifyDataSetChanged();
        ((TextView) findViewById(R.id.tv_my_pallet_empty)).setVisibility(mPallets.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void success(String message) {
    }

    @Override
    public void fail(String message) {
        toast(0, message);
    }

    @Override
    public void complete() {
        setFinishLoad();
        mRefreshLayout.finishRefresh(0, true);
        mRefreshLayout.finishLoadmore(0, true);
    }
}
