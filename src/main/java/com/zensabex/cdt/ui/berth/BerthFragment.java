/*
 * Shows a paged list of berths, filtered by a port, wharf and begin date that the user chooses,
 * with pull-to-refresh and loading more on scroll. onCreate reads the login-check flag,
 * onCreateView inflates the layout and list footer and subscribes to the event bus, and
 * onViewCreated calls initView, which creates the presenter, the adapter and the listeners and
 * restores any saved list. Searching, refreshing and scrolling all go through loadData, which asks
 * the presenter for one page. The presenter answers with success or fail. The fields isLoading,
 * mCurrentPageNo and mPageCount are shared by the scroll listener, loadData and both callbacks,
 * and together they decide when another page may be requested.
 */
package com.zensabex.cdt.ui.berth;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseFragment;
import com.zensabex.cdt.base.RxBusProvider;
import com.zensabex.cdt.event.AccountEvent;
import com.zensabex.cdt.model.ApiPageResult;
import com.zensabex.cdt.model.Dic1Model;
import com.zensabex.cdt.ui.berth.model.BerthModel;
import com.zensabex.cdt.ui.berth.model.BerthRequestModel;
import com.zensabex.cdt.ui.mine.search.SearchActivity;
import com.zensabex.cdt.util.AccountUtil;
import com.zensabex.cdt.util.CommonAdapter;
import com.zensabex.cdt.util.ToastUtils;
import com.zensabex.cdt.util.ViewHolder;
import com.zensabex.cdt.widget.datedialog.DateListener;
import com.zensabex.cdt.widget.datedialog.TimeSelectorDialog;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 泊位动态
 */
public class BerthFragment extends BaseFragment implements BerthFragmentContract.View {
    public static final int TYPE_BEGIN_DATE = 0;

    /**
     * Replaced with a new instance on each initView, and destroyed in onDestroyView so a pending
     * request cannot call back into a dead view.
     */
    private BerthFragmentContract.Presenter mPresenter;

    /**
     * These fields are assigned by the generated view binder and set back to null on unbind.
     */
    @BindView(R.id.recycler_view)
    ListView mListView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_refresh_layout)
    SwipeRefreshLayout mEmptyRefreshLayout;
    @BindView(R.id.text_message)
    TextView mMessageText;

    @BindView(R.id.spinner_portname)
    TextInputEditText spinnerPortName;
    @BindView(R.id.layout_portname)
    TextInputLayout layoutPortName;
    @BindView(R.id.spinner_wharfname)
    TextInputEditText spinnerWharfName;
    @BindView(R.id.layout_wharfname)
    TextInputLayout layoutWharfName;
    @BindView(R.id.layout_begin_date)
    TextInputLayout layoutBeginDate;
    @BindView(R.id.et_begin_date)
    TextInputEditText etBeginDate;
    @BindView(R.id.btn_search)
    AppCompatButton btnSearch;

    /**
     * Used only to post the delayed LoadRunnable from initView.
     */
    private Handler mHandler = new Handler();
    /**
     * Bundle keys for onSaveInstanceState. The login key has the same value as
     * ARG_DISABLE_LOGIN_CHECK, but the two are read from different bundles.
     */
    private static final String SAVE_PALLET_LIST = "berth_list";
    private static final String SAVE_CURRENT_PAGE_NO = "current_page_no";
    private static final String SAVE_PAGE_COUNT = "page_count";
    private static final String SAVE_PAGE_SIZE = "page_size";
    private static final String SAVE_DISABLE_LOGIN_CHECK = "disable_login_check";
    public static final String ARG_DISABLE_LOGIN_CHECK = "disable_login_check";
    /**
     * List footer, inflated in onCreateView; its progress bar and reload button show whether the
     * next page is loading or has failed.
     */
    private View mLoadingMoreView;
    private ProgressBar mLoadingMoreProgressBar;
    private AppCompatButton mLoadingMoreReloadButton;
    /**
     * True from loadData until success or fail; it blocks both scroll-triggered loads and
     * pull-to-refresh.
     */
    private boolean isLoading;
    /**
     * Number of pages appended since the last page-1 load, compared with the server's total page
     * count in mPageCount.
     */
    private int mCurrentPageNo;
    private int mPageCount;


    // Data
    ArrayList<BerthModel> berthList = new ArrayList<>();

    CommonAdapter<BerthModel> adapter;

    /**
     * Defaults to 10 rows per request and is restored from saved state.
     */
    private int mPageSize = 10;
    /**
     * Filled by the pickers and search(); loadData sends only its wharfId and beginDate.
     */
    BerthRequestModel requestModel = new BerthRequestModel();

    private LoadRunnable mLoadRunnable;
    private boolean mLoginCheckDisabled;
    private TimeSelectorDialog timeSelector;
    private Subscription mRxBusSubscribe;


    /**
     * The adapter is built once and reused when initView runs again, but it is set on the list
     * each time.
     */
    private void initBerthAdapter() {
        if (adapter == null) {
            adapter = new CommonAdapter<BerthModel>(getContext(), berthList, R.layout.list_item_berth) {

                @Override
                public void convert(ViewHolder holder, BerthModel model) {
                    // The title row is the ship name and voyage number joined by a dash, for
                    // example shipName "A" and voyageNumber "12" give "A-12".
                    holder.setText(R.id.berth_num, model.berthName)    //泊位号
                            .setText(R.id.berth_title, model.shipName + "-" + model.voyageNumber)    //名字-期次
                            .setText(R.id.berth_time, model.berthingDateTime)
                            .setText(R.id.berth_status, model.berthingStatusName);
                }
            };
        }

        ViewCompat.setNestedScrollingEnabled(mListView, true);
        mListView.setAdapter(adapter);
        // The list swaps to mEmptyRefreshLayout whenever the adapter has no rows.
        mListView.setEmptyView(mEmptyRefreshLayout);
    }

    /**
     * Runs from onViewCreated and again with null after an account event; destroying the old
     * presenter first cancels its in-flight request.
     */
    private void initView(Bundle savedInstanceState) {
        if (mPresenter != null) {
            mPresenter.destory();
        }
        mPresenter = new BerthFragmentPresenter(this);
        spinnerPortName.setHint(R.string.berth_portname_hint);
        spinnerWharfName.setHint(R.string.berth_wharfname_hint);
        etBeginDate.setHint(R.string.berth_begin_date_hint);
        mMessageText.setText(R.string.empty_ship);


        initBerthAdapter();

        // Both layouts start the same refresh; mEmptyRefreshLayout is the list's empty view, so
        // pull-to-refresh still works when there are no rows.
        mRefreshLayout.setOnRefreshListener(() -> refresh());
        mRefreshLayout.setColorSchemeColors(Color.BLUE,
                Color.GREEN,
                Color.RED,
                Color.YELLOW);

        mEmptyRefreshLayout.setOnRefreshListener(() -> refresh());
        mEmptyRefreshLayout.setColorSchemeColors(Color.BLUE,
                Color.GREEN,
                Color.RED,
                Color.YELLOW);

        // initView can run more than once on the same list, so the footer is added only if none
        // exists yet.
        if (mListView.getFooterViewsCount() == 0) mListView.addFooterView(mLoadingMoreView);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // totalItemCount includes the footer. With 10 rows plus the footer (11), first
                // visible item 5 and 5 visible, 11 - 10 = 1, so page 2 loads if mPageCount is
                // greater than 1.
                if (!isLoading && totalItemCount - (firstVisibleItem + visibleItemCount) <= 1 && mCurrentPageNo < mPageCount) {
                    mLoadingMoreReloadButton.setVisibility(View.GONE);
                    mLoadingMoreProgressBar.setVisibility(View.VISIBLE);
                    loadData(mCurrentPageNo + 1);
                }
            }
        });

        // Shown by fail(); tapping it retries the same next page that failed.
        mLoadingMoreReloadButton.setOnClickListener(v -> {
            loadData(mCurrentPageNo + 1);
            mLoadingMoreReloadButton.setVisibility(View.GONE);
            mLoadingMoreProgressBar.setVisibility(View.VISIBLE);
        });

        // A restored fragment reuses the saved rows and paging counters and sends no request.
        if (savedInstanceState != null) {
            ArrayList<BerthModel> restoreProducedPalletList =
                    savedInstanceState.getParcelableArrayList(SAVE_PALLET_LIST);
            mCurrentPageNo = savedInstanceState.getInt(SAVE_CURRENT_PAGE_NO);
            mPageCount = savedInstanceState.getInt(SAVE_PAGE_COUNT);
            mPageSize = savedInstanceState.getInt(SAVE_PAGE_SIZE);

            if (restoreProducedPalletList != null) {
                berthList.clear();
                berthList.addAll(restoreProducedPalletList);
                adapter.notifyDataSetChanged();
            }

        } else {
            mLoadRunnable = new LoadRunnable(this);
            // The delayed task holds the fragment weakly, so a pending post does not keep a closed
            // fragment in memory.
            mHandler.postDelayed(mLoadRunnable, 300);
        }
    }

    /**
     * Does nothing when the user is not logged in, and isLoading then stays false. Only page 1
     * shows the swipe spinners; callers show the footer progress bar for later pages.
     */
    private void loadData(@IntRange(from = 1) int pageNum) {
        if (AccountUtil.isLogined(getContext())) {
            if (pageNum == 1) {
                mRefreshLayout.setRefreshing(true);
                mEmptyRefreshLayout.setRefreshing(true);
            }
            isLoading = true;
            mPresenter.getBerthList(mPageSize, pageNum, requestModel.wharfId, requestModel.beginDate);
        }
    }

    // 刷新
    private void refresh() {
        // A refresh while a request is running is ignored rather than queued.
        if (!isLoading) {
            loadData(1);
        }
    }

    // 查询按钮响应函数
    private void search() {
        // 检测查询参数
        if (TextUtils.isEmpty(spinnerPortName.getText().toString())) {
            ToastUtils.show(getContext(), R.string.berth_port_error, Toast.LENGTH_LONG);
        } else if (TextUtils.isEmpty(spinnerWharfName.getText().toString())) {
            ToastUtils.show(getContext(), R.string.berth_wharf_error, Toast.LENGTH_LONG);
        } else if (TextUtils.isEmpty(etBeginDate.getText().toString())) {
            ToastUtils.show(getContext(), R.string.berth_datetime_error, Toast.LENGTH_LONG);
        } else {
            // The date is taken again from the field, so text typed there wins over the last
            // picker value.
            requestModel.beginDate = etBeginDate.getText().toString();

            // The old rows are cleared before loading, so they are gone even if the request fails.
            berthList.clear();
            adapter.notifyDataSetChanged();

            loadData(1);
        }
    }

    /**
     * Opens a date picker preset to today in yyyy-MM-dd format. The chosen string is written both
     * to the request model and to the given field.
     */
    private void showDate(TextInputEditText editText, int type) {
        timeSelector = new TimeSelectorDialog(getContext());
        timeSelector.setTimeTitle("选择时间");
        timeSelector.setIsShowtype(2);

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String str = formatter.format(curDate);
        timeSelector.setCurrentDate(str);
        timeSelector.setEmptyIsShow(false);
        timeSelector.setStartYear(1888);
        // Only the seven-argument callback acts; the one-argument callback is left empty.
        timeSelector.setDateListener(new DateListener() {
            @Override
            public void onReturnDate(String date) {
            }

            @Override
            public void onReturnDate(String s, int flag, int year, int month, int minDay, int day, int hour) {
                requestModel.beginDate = s;
                editText.setText(s);
            }
        });

        timeSelector.show();
    }

    @Override
    public void fail() {
        // Callbacks can arrive after the fragment is detached or its view destroyed, so the views
        // are touched only while both exist.
        if (getActivity() != null && getView() != null) {
            isLoading = false;
            mRefreshLayout.setRefreshing(false);
            mEmptyRefreshLayout.setRefreshing(false);
            // Showing the reload button lets the user retry the page that failed.
            mLoadingMoreReloadButton.setVisibility(View.VISIBLE);
            mLoadingMoreProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results come back from SearchActivity as a Dic1Model under "extra_result"; a missing
        // model or a blank name changes nothing.
        if (resultCode == Activity.RESULT_OK && data != null) {
            Dic1Model dic1Model = data.getExtras().getParcelable("extra_result");
            if (dic1Model == null || TextUtils.isEmpty(dic1Model.name)) return;
            switch (requestCode) {
                // 1003 and 1011 match the request codes sent from onClick.
                case 1003: //港口回调
                    requestModel.portId = String.valueOf(dic1Model.id);
                    spinnerPortName.setText(dic1Model.name);
                    // The wharf list depends on the port (its picker is sent portId), so a new
                    // port clears the wharf already chosen.
                    requestModel.wharfId = "";
                    spinnerWharfName.setText("");
                    break;
                case 1011://码头回调
                    requestModel.wharfId = String.valueOf(dic1Model.id);
                    spinnerWharfName.setText(dic1Model.name);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Also wired by the generated binder; routes the four clickable views by their id.
     */
    @OnClick({R.id.btn_search, R.id.spinner_portname, R.id.spinner_wharfname, R.id.et_begin_date})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.spinner_portname: {//港口名称选择
                Intent intent = new Intent(getContext(), SearchActivity.class);
                intent.putExtra("extra_type", 1003);
                intent.putExtra("extra_title", getString(R.string.berth_portname_hint));
                intent.putExtra("extra_search", 1);
                startActivityForResult(intent, 1003);
                break;
            }
            case R.id.spinner_wharfname: {//码头名称选择
                // The wharf picker needs a port id to pass as "extra_id", so a wharf cannot be
                // picked before a port.
                if (TextUtils.isEmpty(requestModel.portId)) {
                    ToastUtils.show(getContext(), R.string.berth_port_error, Toast.LENGTH_LONG);
                    return;
                }
                Intent intent = new Intent(getContext(), SearchActivity.class);
                intent.putExtra("extra_type", 1011);
                intent.putExtra("extra_id", requestModel.portId);
                intent.putExtra("extra_title", getString(R.string.berth_wharfname_hint));
                intent.putExtra("extra_phone_wharf", 1);
                startActivityForResult(intent, 1011);
                break;
            }
            case R.id.et_begin_date:
                //选择开始日期
                showDate(etBeginDate, TYPE_BEGIN_DATE);
                break;
            case R.id.btn_search:
                //搜索
                search();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated fragment takes the flag from saved state; a new one takes it from its
        // arguments, and without arguments it stays false.
        if (savedInstanceState != null) {
            mLoginCheckDisabled = savedInstanceState.getBoolean(SAVE_DISABLE_LOGIN_CHECK, false);
        } else {
            Bundle bundle = getArguments();
            if (bundle != null) mLoginCheckDisabled = bundle.getBoolean(ARG_DISABLE_LOGIN_CHECK, false);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_home, menu);
        // The shared home menu is reused here, with its message item hidden.
        menu.findItem(R.id.action_message).setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_berth, container, false);
        mLoadingMoreView = inflater.inflate(R.layout.layout_list_load_more_footer, mListView, false);
        mLoadingMoreProgressBar = (ProgressBar) mLoadingMoreView.findViewById(R.id.progress);
        mLoadingMoreReloadButton = (AppCompatButton) mLoadingMoreView.findViewById(R.id.reload);

        // The bus subscription lives from onCreateView until onDestroyView.
        mRxBusSubscribe = RxBusProvider.getInstance()
                .toObservable()
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        if (event instanceof AccountEvent) {

                            // An AccountEvent rebuilds the screen with initView(null), but only
                            // while the fragment is attached and has a view.
                            if (getActivity() == null || getView() == null) return;
                            if (getContext() == null) return;
                            initView(null);
                        }
                    }
                });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels both the presenter's request and the bus subscription, since either could
        // otherwise reach views that no longer exist.
        mPresenter.destory();
        if (mRxBusSubscribe != null && !mRxBusSubscribe.isUnsubscribed()) mRxBusSubscribe.unsubscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(R.string.bottom_bar_title_berth);
        // Unless the host turned the check off, a logged-out user is sent to login each time the
        // screen resumes.
        if (!mLoginCheckDisabled && !AccountUtil.isLogined(getContext())) {
            startLoginAndLogout();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the rows, paging counters, page size and login flag, which initView and onCreate
        // read back on recreation.
        outState.putParcelableArrayList(SAVE_PALLET_LIST, berthList);
        outState.putInt(SAVE_CURRENT_PAGE_NO, mCurrentPageNo);
        outState.putInt(SAVE_PAGE_COUNT, mPageCount);
        outState.putInt(SAVE_PAGE_SIZE, mPageSize);
        outState.putBoolean(SAVE_DISABLE_LOGIN_CHECK, mLoginCheckDisabled);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needed so that onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);
        initView(savedInstanceState);
    }

    @Override
    public void setPresenter(@NonNull BerthFragmentContract.Presenter presenter) {
        // Whatever is set here is replaced by the presenter that initView creates.
        mPresenter = presenter;
    }

    @Override
    public void success(int num, ApiPageResult<BerthModel> body) {
        isLoading = false;
        if (getActivity() != null && getView() != null) {
            if (num == 1) {
                mRefreshLayout.setRefreshing(false);
                mEmptyRefreshLayout.setRefreshing(false);
            }
            mLoadingMoreProgressBar.setVisibility(View.GONE);
            mLoadingMoreReloadButton.setVisibility(View.GONE);

            if (num == 1) {
                berthList.clear();    //第一次，先清除数据
                mCurrentPageNo = 0;
                mPageCount = body.getTotalPages();
            }
            // The counter moves forward only when a page has data. With 3 total pages, it reaches
            // 1, 2 and 3 as pages load, and then the scroll check stops. A page with null data is
            // asked for again on the next scroll.
            if (body.data != null) {
                berthList.addAll(body.data);
                mCurrentPageNo++;
            }
            // With no rows, mRefreshLayout is hidden so the empty view shows.
            if (berthList.size() == 0) {
                mRefreshLayout.setVisibility(View.GONE);
            } else {
                mRefreshLayout.setVisibility(View.VISIBLE);
            }

            adapter.notifyDataSetChanged();

            // The completion toast appears after every successful page, including loads triggered
            // by scrolling.
            ToastUtils.show(getContext(), "搜索完成", 1);
        }
    }

    /**
     * Posted from initView with a 300 ms delay. It holds the fragment weakly and returns if the
     * fragment is gone or its view is destroyed.
     */
    private static final class LoadRunnable implements Runnable {

        private WeakReference<BerthFragment> weakReference;

        public LoadRunnable(BerthFragment fragment) {
            this.weakReference = new WeakReference<BerthFragment>(fragment);
        }

        @Override
        public void run() {
            BerthFragment fragment = weakReference.get();

            if (fragment == null || fragment.getContext() == null || fragment.getView() == null) return;
        }
    }
}
