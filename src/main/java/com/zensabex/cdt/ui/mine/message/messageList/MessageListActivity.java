/*
 * Shows the messages of one category page by page; the category id and title come from the
 * launching intent. onResume always restarts at page 1, and the load-more gesture asks
 * MessageListPresenter for page mCurrPage. The presenter answers through success, which appends
 * rows and advances mCurrPage, and through finishLoad, which ends the gesture. The presenter is
 * also passed to the adapter.
 */
package com.zensabex.cdt.ui.mine.message.messageList;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseActivity;
import com.zensabex.cdt.ui.MainActivity;
import com.zensabex.cdt.ui.mine.message.model.MessageListModel;
import com.zensabex.cdt.util.MessageListRecycleAdapter;
import com.zensabex.cdt.util.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;

/**
 * 消息中心-消息列表
 */
public class MessageListActivity extends BaseActivity implements MessageListContract.View{

    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    private MessageListRecycleAdapter mAdapter;

    private ArrayList<MessageListModel> mModelList;


    public MessageListContract.Presenter mPresenter;

    private int mType;

    /**
     * mCurrPage is the next page to request; it advances only after success accepts a page that
     * has rows.
     */
    private int mPageSize = 20;
    private int mCurrPage = 1;

    /**
     * 初始化ListView
     */
    private void initListView() {
        mModelList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the same list object that success fills, so the list must be changed in
        // place and not replaced.
        mAdapter = new MessageListRecycleAdapter(this, mPresenter, mModelList);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * 加载数据
     *
     * @param page 加载第几页
     */
    private void loadData(int page) {
        if (page == 1) {
            // Only a first-page request resets the counter; for load-more the caller already
            // passes mCurrPage.
            mCurrPage = 1;
        }
        mPresenter.getMessageList(mType, page, mPageSize);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);

        Intent intent = getIntent();
        String title = intent.getStringExtra("title");

        // Defaults to 0 when the launching intent carries no type.
        mType = getIntent().getIntExtra("type", 0);
        setupToolbarWithBack();
        setTitle(TextUtil.isEmpty(title) ? "" : title);

        mPresenter = new MessageListPresenter(this);
        initListView();
        // Pull-to-refresh is off and only load-more is used, since onResume already reloads from
        // the top.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                loadData(mCurrPage);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.destory();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadData(1);
    }

    @Override
    public void setPresenter(@NonNull MessageListContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void success(List<MessageListModel> models, int totalPages) {
        if (models != null && models.size() > 0) {
            // Example with 20 rows per page and totalPages 3: pages 1 to 3 are added and mCurrPage
            // becomes 4. A further non-empty answer for page 4 then only shows the no-more-data
            // toast. An empty answer adds nothing and shows no toast.
            if (mCurrPage > totalPages) {
                ToastUtils.toastShow(this, getString(R.string.no_more_data));
            } else {
                // Page 1 replaces the rows, so the reload in onResume does not duplicate them.
                if (mCurrPage == 1) {
                    mModelList.clear();
                }
                mModelList.addAll(models);
                mAdapter.notifyDataSetChanged();
                mCurrPage++;
            }
        }
        // Checked after every answer, so an empty category shows the empty-state text.
        if (mModelList.size() == 0) {
            setLoadNoData("暂无消息");
        }
    }

    public MessageListContract.Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void initResultIntern(MessageListModel messageListModel) {
        Intent intent = MainActivity.getPushResultIntent(this, null, messageListModel,
                null);
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void finishLoad() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore(0, true);
        }
    }
}
