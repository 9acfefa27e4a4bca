/*
 * Shows the message center, a list of message categories, each with an icon, a title, an optional
 * subtitle and an unread badge. The list is fetched through MessagePresenter on every onResume and
 * on pull-to-refresh. The presenter hands the results back through success, which refills the list
 * that the adapter reads. Tapping a row opens MessageListActivity for that category, and onDestroy
 * tells the presenter to cancel its pending request.
 */
package com.zensabex.cdt.ui.mine.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseActivity;
import com.zensabex.cdt.ui.mine.message.messageList.MessageListActivity;
import com.zensabex.cdt.ui.mine.message.model.MessageTypeModel;
import com.zensabex.cdt.util.CommonAdapter;
import com.zensabex.cdt.util.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;

/**
 * 消息中心列表
 */
public class MessageActivity extends BaseActivity implements MessageContract.View{

    public static final String EXTRA_FROM_PUSH     = "extra_from_push";

    private boolean mIsFromPush = false;

    @BindView(R.id.listview)
    ListView mListView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * The adapter holds this same list object, so it is filled in place and never replaced.
     */
    private List<MessageTypeModel>   mModelList;
    private CommonAdapter<MessageTypeModel> commonAdapter;

    private MessageContract.Presenter mPresenter;

    /**
     * 初始化ListView
     */
    private void initListView() {
        mModelList = new ArrayList<>();
        commonAdapter = new CommonAdapter<MessageTypeModel>(this, mModelList,
                R.layout.layout_message_list_item) {
            @Override
            public void convert(ViewHolder holder, MessageTypeModel model) {
                ImageView imageView = holder.getView(R.id.iv_icon);
                Glide.with(MessageActivity.this).load(model.icon).asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.pic_morenltu)
                        .error(R.drawable.pic_morenltu)
                        .into(imageView);
                holder.setText(R.id.tv_title, model.name);
                // Both branches set visibility, so a row view that last showed another category
                // never keeps that category's subtitle.
                if (!TextUtil.isEmpty(model.subtitle)) {
                    holder.setVisibility(R.id.tv_subTitle, true);
                    holder.setText(R.id.tv_subTitle, model.subtitle);
                } else {
                    holder.setVisibility(R.id.tv_subTitle, false);
                }
                if (model.unReadNum != 0) {
                    holder.setVisibility(R.id.tv_number, true);
                    // Counts above 99 are capped, so 150 shows "99+" and 7 shows "7"; a count of
                    // zero hides the badge.
                    holder.setText(R.id.tv_number, model.unReadNum > 99 ? "99+" : String.valueOf(model.unReadNum));
                } else {
                    holder.setVisibility(R.id.tv_number, false);
                }
                holder.setOnClickListener(R.id.layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(MessageActivity.this, MessageListActivity.class);
                        // These extra keys must match the ones MessageListActivity.onCreate reads,
                        // "title" and "type", the latter read as an int with a default of 0.
                        intent.putExtra("title", model.name);
                        intent.putExtra("type", model.id);
                        startActivity(intent);
                    }
                });
            }
        };
        mListView.setAdapter(commonAdapter);

        // Only pull-to-refresh is offered, and it reloads the whole category list.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });
    }

    @Override
    public void loadData() {
        mPresenter.getMessageTypeList();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);

        setupToolbarWithBack();
        setTitle("消息中心");

        // Created before initListView and before onResume calls loadData, which needs it.
        mPresenter = new MessagePresenter(this);
        Intent intent = getIntent();
        mIsFromPush = intent.getBooleanExtra(EXTRA_FROM_PUSH, false);
        // Must run here, because success writes into mModelList and commonAdapter, and both are
        // created only in initListView.
        initListView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mPresenter != null) {
            mPresenter.destory();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate when the screen first shows and again whenever it comes back, so the
        // categories and counts are fetched again each time.
        loadData();
    }

    @Override
    public void setPresenter(@NonNull MessageContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void success(List<MessageTypeModel> list) {
        // A null or empty result leaves the rows already shown; otherwise the list is replaced in
        // place and the adapter is notified.
        if(list != null && list.size() > 0){
            mModelList.clear();
            mModelList.addAll(list);
            commonAdapter.notifyDataSetChanged();
        }
    }
}
