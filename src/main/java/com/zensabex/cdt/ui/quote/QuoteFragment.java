/*
 * Shows a paged, searchable list of quotes and opens a detail screen for a tapped row. The
 * fragment asks its presenter for a page with the current type, keyword, page size and page
 * number. The presenter answers through success or fail, which update the adapter's backing list
 * and end the refresh and load-more animations. Page 1 is loaded on every resume, on
 * pull-to-refresh and on each change to the search text, while load-more asks for currPage.
 * currPage is the next page to fetch: it is reset to 1 before a first-page request and advanced
 * only after a non-empty page arrives.
 */
package com.zensabex.cdt.ui.quote;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseFragment;
import com.zensabex.cdt.ui.MainActivity;
import com.zensabex.cdt.ui.quote.QuoteDetail.QuoteDetailActivity;
import com.zensabex.cdt.ui.quote.model.QuoteModel;
import com.zensabex.cdt.util.CommonAdapter;
import com.zensabex.cdt.util.ToastUtils;
import com.zensabex.cdt.util.ViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class QuoteFragment extends BaseFragment implements QuoteFragmentContract.View {
    public static final String QUOTEFRAGMENT = "QuoteFragment";

    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    ListView mListView;
    @BindView(R.id.et_search_bar)
    EditText et_search_bar;
    @BindView(R.id.iv_del)
    ImageView iv_del;

    private QuoteFragmentContract.Presenter mPresenter;
    /**
     * Backing list of commonAdapter; success replaces or extends it and then notifies the adapter.
     */
    private ArrayList<QuoteModel> mModels;
    private CommonAdapter<QuoteModel> commonAdapter;
    private MainActivity mActivity;
    /**
     * Next page to request, starting at 1; success advances it.
     */
    private int currPage = 1;
    private int pageSize = 20;
    /**
     * Agent type read from the all_agent_type argument. It is sent with each request, picks the
     * status text color and is passed to the detail screen.
     */
    private int type = 0;
    private String keyword = "";
    /**
     * Main-thread Handler that defers search requests from the text watcher.
     */
    public Handler handler = new Handler();


    private void initListView() {
        // The adapter and its list are created once per fragment instance and attached again to
        // each new ListView, so rows survive view recreation.
        if (commonAdapter == null) {
            mModels = new ArrayList<>();
            commonAdapter = new CommonAdapter<QuoteModel>(getActivity(), mModels, R.layout.layout_quote_listview_item) {
                @Override
                public void convert(ViewHolder holder, QuoteModel item) {
                    holder.setText(R.id.tv_quote_shipName, (TextUtils.isEmpty(item.shipName) ? "" : item.shipName) + " " + (TextUtils.isEmpty(item.voyageNumber) ? "" : item.voyageNumber));
                    holder.setText(R.id.tv_quote_state, TextUtils.isEmpty(item.agentOrderOffersLatestStatusName) ? "" : item.agentOrderOffersLatestStatusName);
                    // Status text gets one color for type 0 and the primary color for any other
                    // type. The icon depends on each item's agentOrderType: 0 gives one icon,
                    // anything else the other.
                    holder.setTextColor(R.id.tv_quote_state, type == 0 ? R.color.gray_F4816A : R.color.colorPrimary);
                    holder.setImageResource(R.id.iv_state, item.agentOrderType == 0 ? R.drawable.icon_xzhuang : R.drawable.icon_xxie);
                    holder.setText(R.id.tv_quote_loadPortName, TextUtils.isEmpty(item.loadPortName) ? "" : item.loadPortName);
                    holder.setText(R.id.tv_quote_unloadPortName, TextUtils.isEmpty(item.unloadPortName) ? "" : item.unloadPortName);
                    holder.setText(R.id.tv_quote_time, TextUtils.isEmpty(item.time) ? "" : item.time);
                    // Stores the item's id on the ship-name view so the click listener can read it
                    // back without looking up the model.
                    holder.getView(R.id.tv_quote_shipName).setTag(R.id.AgentId, item.id);
                }
            };

        }
        mListView.setAdapter(commonAdapter);


        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads back the id set in convert; the cast unboxes the tag, so it must hold an
                // Integer.
                int aId = (int) view.findViewById(R.id.tv_quote_shipName).getTag(R.id.AgentId);

                Intent intent = new Intent(getActivity(), QuoteDetailActivity.class);
                intent.putExtra("id", aId);
                intent.putExtra("type", type);
                startActivity(intent);
            }
        });


    }

    private void loadData(int page) {
        // Only a first-page load resets currPage; a load-more call passes currPage unchanged.
        if (page == 1) currPage = 1;

        mPresenter.getQuoteList(type, keyword, pageSize, page);
    }

    @Override
    public void fail() {
        if (mRefreshLayout != null) {
            // Both animations end at once and are flagged unsuccessful, then the host activity
            // shows its no-data placeholder.
            mRefreshLayout.finishLoadmore(0, false);
            mRefreshLayout.finishRefresh(0, false);
        }
        if (mActivity != null)
            mActivity.setLoadNoData(R.drawable.pic_wxjxx, mActivity.getString(R.string.no_data));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast assumes the host is MainActivity, which supplies the loading and no-data
        // indicators.
        mActivity = (MainActivity) getActivity();
    }


    @OnClick({R.id.iv_del})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_del:
                // Clearing the text fires the text watcher, which reloads page 1 with an empty
                // keyword.
                et_search_bar.setText("");
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter's constructor reads the host activity from this fragment, which is already
        // attached by onCreate.
        mPresenter = new QuoteFragmentPresenter(this);

        Bundle arguments = getArguments();
        if (arguments != null) {
            String all_agent_type = arguments.getString("all_agent_type");
            // An empty or missing argument gives type 0; a non-numeric value makes Integer.valueOf
            // throw NumberFormatException. Any list already held is then cleared so rows of a
            // previous type are not shown.
            type = TextUtil.isEmpty(all_agent_type) ? 0 : Integer.valueOf(all_agent_type);
            currPage = 1;
            if (mModels != null) mModels.clear();
        }


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_quote, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes any request still in flight so its result is not delivered to this
        // fragment.
        if (mPresenter != null) mPresenter.destory();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the activity's loading indicator, which the presenter turned on when it sent a
        // request.
        if (mActivity != null) mActivity.setFinishLoad();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads the first page on every resume, so returning from the detail screen refreshes
        // the list.
        loadData(1);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        et_search_bar.setHint("请输入船名/船司");
        if (mModels == null) mModels = new ArrayList<>();
        initListView();
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // success has already moved currPage past the last page received; after page 1
                // arrives, currPage is 2 and load-more asks for page 2.
                loadData(currPage);
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData(1);
            }
        });

        //输入过滤实现
        et_search_bar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(final CharSequence charSequence, int i, int i1, int i2) {
                // Posting defers the request to a later pass of the main loop. Every keystroke
                // still sends a request, but the presenter cancels the previous one, so only the
                // response for the latest keyword is delivered.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        currPage = 1;
                        // keyword is only updated when a presenter exists; otherwise the old
                        // keyword stays for later loads.
                        if (mPresenter != null) {
                            keyword = charSequence.toString();
                            mPresenter.getQuoteList(type, keyword, pageSize, currPage);
                        }


                    }
                });

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        //edittext 焦点变化
        et_search_bar.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The delete icon is shown only while the search field has focus.
                if (iv_del != null)
                    if (b) {
                        iv_del.setVisibility(View.VISIBLE);
                    } else {
                        iv_del.setVisibility(View.GONE);
                    }
            }
        });

    }

    @Override
    public void setPresenter(@NonNull QuoteFragmentContract.Presenter presenter) {
        // Replaces the presenter created in onCreate.
        this.mPresenter = presenter;
    }

    @Override
    public void success(List<QuoteModel> data, int totalPage) {
        // currPage above totalPage means every page was already received. With totalPage 3,
        // currPage is 4 after pages 1 to 3 arrive, so a further load only shows the toast and
        // leaves the list alone. A totalPage of 0 skips this check.
        if (currPage > totalPage && totalPage > 0) {
            ToastUtils.toastShow(getActivity(), getString(R.string.no_more_data));
        } else {
            // A first-page response replaces the list instead of appending to it.
            if (currPage == 1) {
                mModels.clear();
            }
            if (data != null && data.size() > 0) {
                mModels.addAll(data);
                currPage++;
            } else {
                // An empty page shows the no-search-data placeholder and empties the list, but
                // only when the host activity is known; currPage is not advanced.
                if (mActivity != null) {
                    mActivity.setLoadNoData(R.drawable.pic_wxjxx, getString(R.string.no_search_data));
                    mModels.clear();
                }
            }
            commonAdapter.notifyDataSetChanged();
        }

        // Animations end as successful in every branch, including the no-more-data case.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadmore(0, true);
            mRefreshLayout.finishRefresh(0, true);
        }

    }
}
