/*
 * Shows a searchable, paged list of past quotes with pull-to-refresh and load-more, and opens the
 * edit screen for a tapped entry. Each query goes through loadData, which resets the page counter
 * for page 1 and asks the presenter for a page. The presenter answers with success or fail.
 * success then replaces the list, appends to it, or reports no more data, depending on mCurrPage
 * and the total page count. Typing in the search box, pulling to refresh and every resume all
 * restart at page 1 with the current keyword.
 */
package com.zensabex.cdt.ui.quote.QuoteHistory;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseActivity;
import com.zensabex.cdt.ui.quote.QuoteEdit.QuoteEditActivity;
import com.zensabex.cdt.ui.quote.model.QuoteModel;
import com.zensabex.cdt.util.CommonAdapter;
import com.zensabex.cdt.util.ToastUtils;
import com.zensabex.cdt.util.ViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class QuoteHistoryActivity extends BaseActivity implements QuoteHistoryContract.View {
    @BindView(R.id.btn_back)
    Button btn_back;
    @BindView(R.id.et_search_bar)
    EditText et_search_bar;
    @BindView(R.id.iv_del)
    ImageView iv_del;
    @BindView(R.id.listView)
    ListView mListView;
    /*刷新的控件*/
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    private QuoteHistoryContract.Presenter mPresenter;
    /**
     * Rows requested per page.
     */
    private int mPageSize = 10;
    /**
     * Number of pages already shown. It starts at 1, but onResume's page-1 load sets it to 0
     * before any result arrives. success increments it after each appended page, so load-more asks
     * for mCurrPage + 1.
     */
    private int mCurrPage = 1;
    private CommonAdapter<QuoteModel> commonAdapter;
    /**
     * Backing list handed to the adapter. It is cleared and refilled in place rather than
     * replaced, so the adapter keeps seeing the same list object.
     */
    private List<QuoteModel> mModel;
    /**
     * Keyword of the latest search, reused by refresh, load-more and onResume.
     */
    private String mKeyWord = "";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quote_history);
        // The presenter receives this activity and casts it back to QuoteHistoryActivity to drive
        // the loading state.
        mPresenter = new QuoteHistoryPresenter(this);
        initLoad();
        initView();
    }

    /**
     * 初始化view及数据
     */
    private void initView() {
        // The null check keeps the adapter and listeners from being set up twice.
        if (commonAdapter == null) {
            mModel = new ArrayList<>();
            commonAdapter = new CommonAdapter<QuoteModel>(this, mModel, R.layout.layout_quote_listview_item) {
                @Override
                public void convert(ViewHolder holder, QuoteModel model) {
                    // Each text falls back to an empty string when null or empty; ship name and
                    // voyage number are joined by a single space.
                    holder.setText(R.id.tv_quote_shipName,
                            (TextUtils.isEmpty(model.shipName) ? "" : model.shipName) + " " +
                                    (TextUtils.isEmpty(model.voyageNumber) ? "" : model.voyageNumber));
                    holder.setText(R.id.tv_quote_state, TextUtils.isEmpty(model.agentOrderOffersLatestStatusName) ? "" : model.agentOrderOffersLatestStatusName);
                    holder.setTextColor(R.id.tv_quote_state, R.color.colorPrimary);
                    // agentOrderType 0 selects icon_xzhuang; any other value selects icon_xxie.
                    holder.setImageResource(R.id.iv_state, model.agentOrderType == 0 ? R.drawable.icon_xzhuang : R.drawable.icon_xxie);
                    holder.setText(R.id.tv_quote_loadPortName, TextUtils.isEmpty(model.loadPortName) ? "" : model.loadPortName);
                    holder.setText(R.id.tv_quote_unloadPortName, TextUtils.isEmpty(model.unloadPortName) ? "" : model.unloadPortName);
                    holder.setText(R.id.tv_quote_time, TextUtils.isEmpty(model.time) ? "" : model.time);
                    // The row's id is stored as a tag on the ship name view, so the click handler
                    // can read it back from the clicked row without looking up the model by
                    // position.
                    holder.getView(R.id.tv_quote_shipName).setTag(R.id.AgentId, model.id);

                }
            };
            mListView.setAdapter(commonAdapter);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Reads back the id that convert stored and passes it to the edit screen as
                    // the historyId extra.
                    int agentId = (int) view.findViewById(R.id.tv_quote_shipName).getTag(R.id.AgentId);
                    Intent it = new Intent(QuoteHistoryActivity.this, QuoteEditActivity.class);
                    it.putExtra("historyId", agentId);
                    startActivity(it);
                }
            });

            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // Skips a new request while isLoading reports a load in progress.
                    if (!isLoading()) {
                        loadData(mKeyWord, 1);
                    }
                }
            });
            refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout refreshLayout) {
                    if (!isLoading()) {
                        // Load-more asks for the page after the last one shown; for example, page
                        // 3 when mCurrPage is 2.
                        loadData(mKeyWord, mCurrPage + 1);
                    }
                }
            });
            et_search_bar.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    // The clear icon is visible only while the search box has focus.
                    if (iv_del != null) {
                        if (b) {
                            iv_del.setVisibility(View.VISIBLE);
                        } else {
                            iv_del.setVisibility(View.GONE);
                        }
                    }
                }
            });
            et_search_bar.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(final CharSequence s, int start, int before, int count) {
                    // Every text change is posted to handler and reruns page 1 with the new text.
                    // Because the presenter cancels any pending request first, only the latest
                    // keyword's response reaches success.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mPresenter != null) {
                                mKeyWord = s.toString();
                                loadData(mKeyWord, 1);
                            }
                        }
                    });
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
    }

    /**
     * 查询数据
     *
     * @param keyWord 关键字
     * @param page    页码
     */
    private void loadData(String keyWord, int page) {
        // Setting mCurrPage to 0 marks a fresh query, so success clears the list instead of
        // appending to it.
        if (page == 1) {
            mCurrPage = 0;
        }
        mPresenter.getQuoteHistoryList(keyWord, mPageSize, page);
    }

    /**
     * 请求出现错误/关闭刷新
     */
    @Override
    public void fail() {
        // Both indicators are closed immediately and marked as failed, whichever one was running.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(0, false);
            refreshLayout.finishLoadmore(0, false);
        }
    }

    @Override
    public void noPermission(String message) {
        ToastUtils.toastShow(this, message);
    }

    @OnClick({R.id.ll_back, R.id.iv_del})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_del:
                // Clearing the text fires the text watcher, which reloads page 1 with an empty
                // keyword.
                et_search_bar.setText("");
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the first page each time the screen resumes, using the keyword from the search
        // box.
        loadData(mKeyWord, 1);
    }

    @Override
    public void success(List<QuoteModel> result, int total) {
        if (result != null && result.size() > 0) {
            // total is the server's page count. With total 3: the first page sets mCurrPage to 1,
            // and load-more pages 2 and 3 take it to 3. A further non-empty page 4 then meets
            // mCurrPage >= total and only shows the no-more-data toast.
            if (mCurrPage >= total) {
                ToastUtils.toastShow(this, getString(R.string.no_more_data));
            } else {
                // A page-1 result replaces the current rows; later pages are appended.
                if (mCurrPage == 0) {
                    mModel.clear();
                }
                mModel.addAll(result);
                commonAdapter.notifyDataSetChanged();
                mCurrPage++;
            }
        } else if (mCurrPage > 0) {
            ToastUtils.toastShow(this, getString(R.string.no_more_data));
        } else {
            // A null or empty result on a fresh query clears the list and shows the empty-search
            // placeholder.
            mModel.clear();
            commonAdapter.notifyDataSetChanged();
            setLoadNoData(R.drawable.pic_wxjxx, getString(R.string.no_search_data));
        }
        // Both indicators are ended as successful, whichever branch ran above.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(0, true);
            refreshLayout.finishLoadmore(0, true);
        }
    }

    /**
     * 取消请求
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending list request so its callbacks do not arrive after the activity is
        // gone.
        if (mPresenter != null) {
            mPresenter.destory();
        }
    }

    @Override
    public void setPresenter(@NonNull QuoteHistoryContract.Presenter presenter) {
        mPresenter = presenter;
    }
}
