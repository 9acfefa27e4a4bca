/*
 * Shows one paged, pull-to-refresh list of orders filtered by a status code taken from the
 * fragment arguments. onAttach turns that code into the status string sent to the API.
 * onCreateView finds the views and subscribes to a bus that reloads page 1 on each OrderEvent.
 * onViewCreated wires the adapter, the load-more footer, scroll-driven paging and both refresh
 * layouts, then either restores the saved list and paging counters or posts a delayed first load.
 * load fetches one page on the io scheduler, and onNext or fail then update mOrderList, the page
 * counters and the isLoading flag that gates further loads.
 */
package com.zensabex.cdt.ui.mine.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IntRange;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.OnItemClick;

import com.zensabex.cdt.R;
import com.zensabex.cdt.api.Api;
import com.zensabex.cdt.base.BaseFragment;
import com.zensabex.cdt.base.RxBusProvider;
import com.zensabex.cdt.event.OrderEvent;
import com.zensabex.cdt.model.ApiResult;
import com.zensabex.cdt.model.OrderPageModel;
import com.zensabex.cdt.ui.mine.order.model.OrderModel;
import com.zensabex.cdt.util.AccountUtil;
import com.zensabex.cdt.util.NetUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class OrderFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "OrderFragment";

    /**
     * Keys for the list and paging state written in onSaveInstanceState and read back in
     * onViewCreated.
     */
    private static final String SAVE_ORDER_LIST = "order_list";
    private static final String SAVE_CURRENT_PAGE_NO = "current_page_no";
    private static final String SAVE_PAGE_COUNT = "page_count";
    private static final String SAVE_PAGE_SIZE = "page_size";
    private static final String ARG_ORDER_TYPE = "arg_order_status";

    /**
     * Bus subscription created per view in onCreateView and released in onDestroyView.
     */
    private Subscription mRxBusSubscribe;

    /**
     * The status code is stored in the arguments so onAttach can read it back after the fragment
     * is recreated; -1 requests all orders.
     */
    public static OrderFragment newInstance(int orderType) {
        OrderFragment fragment = new OrderFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(ARG_ORDER_TYPE, orderType);
        fragment.setArguments(arguments);
        return fragment;
    }

    private ListView mListView;

    private SwipeRefreshLayout mEmptyRefreshLayout;
    private TextView mMessageText;
    private TextView mPageIndicatorText;
    private ImageView mEmptyIconImage;
    private SwipeRefreshLayout mRefreshLayout;

    /**
     * Current API request; cancelApi unsubscribes it before each new load, so only the newest
     * request's result is applied.
     */
    private Subscription mSubscribe;
    private OrderAdapter mOrderAdapter;
    /**
     * Passed to OrderAdapter, and afterwards only cleared or appended in place, each change
     * followed by notifyDataSetChanged.
     */
    private ArrayList<OrderModel> mOrderList = new ArrayList<>();
    /**
     * Number of pages appended since the last page-1 load, compared with mPageCount, the server's
     * total page count: with 3 total pages, page 1 sets it to 1, then scrolling loads pages 2 and
     * 3 and stops.
     */
    private int mCurrentPageNo;
    private int mPageCount;
    private int mPageSize = 10;

    /**
     * Set in load and cleared in onNext or fail; while it is true, onRefresh and the scroll
     * listener start no request.
     */
    private boolean isLoading;
    private LoadRunnable mLoadRunnable;

    @OnItemClick(R.id.list_order)
    public void orderItemClick(int position) {
        // The load-more footer occupies the row after the last order: with 10 orders, a click at
        // position 10 equals the list size and is ignored.
        if (position >= mOrderList.size()) {
            return;
        }
        Intent intent = new Intent(getContext(), OrderDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // OrderModel is Parcelable, so the selected model travels to the detail screen as an
        // extra.
        intent.putExtra("extra_order_model", mOrderList.get(position));
        startActivity(intent);
    }

    /**
     * Holds the fragment only weakly, so a pending post does not keep it reachable; run loads page
     * 1 only if the fragment still has a context and a view.
     */
    private static final class LoadRunnable implements Runnable {
        private WeakReference<OrderFragment> mOrderFragmentWeakReference;

        public LoadRunnable(OrderFragment orderFragment) {
            mOrderFragmentWeakReference = new WeakReference<>(orderFragment);
        }

        @Override
        public void run() {
            OrderFragment orderFragment = mOrderFragmentWeakReference.get();
            if (orderFragment != null && orderFragment.getContext() != null && orderFragment.getView() != null) {
                orderFragment.load(1);
            }
        }
    }

    private int mOrderType = -1;
    private String mOrderTypeStr = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A present Bundle without the key yields 0. Status 2 is sent as "2", while -1 becomes
            // null below.
            mOrderType = arguments.getInt(ARG_ORDER_TYPE, 0);
            mOrderTypeStr = String.valueOf(mOrderType);
            // -1 means all orders: no status filter
            if (mOrderType == -1) {
                mOrderTypeStr = null;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        // Every bus object reaches this callback, but only an OrderEvent reloads, and only while
        // the fragment is attached and has a view.
        mRxBusSubscribe = RxBusProvider.getInstance()
                .toObservable().subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof OrderEvent) {
                            if (getActivity() == null || getView() == null || getContext() == null) {
                                return;
                            }
                            load(1);
                        }
                    }
                });
        mListView = (ListView) view.findViewById(R.id.list_order);
        mEmptyRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.empty_refresh_layout);
        mMessageText = (TextView) view.findViewById(R.id.text_message);
        mEmptyIconImage = (ImageView) view.findViewById(R.id.image_empty_thumb);
        mPageIndicatorText = (TextView) view.findViewById(R.id.text_page);
        mRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);

        // The footer is inflated with the list as parent for its layout params but is not attached
        // here; onViewCreated adds it to the list.
        mLoadingMoreView = inflater.inflate(R.layout.layout_list_load_more_footer, mListView, false);
        mLoadingMoreProgressBar = (ProgressBar) mLoadingMoreView.findViewById(R.id.progress);
        mLoadingMoreReloadButton = (AppCompatButton) mLoadingMoreView.findViewById(R.id.reload);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also removes the delayed first load, so it cannot run after destruction.
        cancelApi();
        mHandler.removeCallbacks(mLoadRunnable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The request and the bus subscription both belong to the current view, so both are
        // stopped when that view goes.
        cancelApi();
        if (mRxBusSubscribe != null && !mRxBusSubscribe.isUnsubscribed()) {
            mRxBusSubscribe.unsubscribe();
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh is ignored while any page is loading.
        if (isLoading) {
            return;
        }
        load(1);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the loaded orders along with the paging counters, so a restored fragment resumes
        // without refetching.
        outState.putParcelableArrayList(SAVE_ORDER_LIST, mOrderList);
        outState.putInt(SAVE_CURRENT_PAGE_NO, mCurrentPageNo);
        outState.putInt(SAVE_PAGE_COUNT, mPageCount);
        outState.putInt(SAVE_PAGE_SIZE, mPageSize);
    }

    private View mLoadingMoreView;
    private ProgressBar mLoadingMoreProgressBar;
    private AppCompatButton mLoadingMoreReloadButton;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mOrderAdapter = new OrderAdapter(getContext(), mOrderList, getAccountType());

        // The footer is added before setAdapter, which older Android versions require.
        mListView.addFooterView(mLoadingMoreView);
        mListView.setAdapter(mOrderAdapter);
        // The empty view is itself a refresh layout, so a user can pull to refresh even when no
        // orders are shown.
        mListView.setEmptyView(mEmptyRefreshLayout);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (!isLoading) {
                    // Counts rows below the visible window, including the footer: with 10 orders
                    // plus the footer, totalItemCount is 11, and first 5 with 5 visible gives left
                    // 1, so the next page loads.
                    int left = totalItemCount - (firstVisibleItem + visibleItemCount);
                    if (left <= 1 && mCurrentPageNo < mPageCount) {
                        // The footer switches from the reload button to the progress bar while the
                        // next page loads.
                        mLoadingMoreReloadButton.setVisibility(View.GONE);
                        mLoadingMoreProgressBar.setVisibility(View.VISIBLE);
                        load(mCurrentPageNo + 1);
                    }
                }
            }
        });
        // fail shows this button, and tapping it retries the page after mCurrentPageNo.
        mLoadingMoreReloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load(mCurrentPageNo + 1);
                mLoadingMoreReloadButton.setVisibility(View.GONE);
                mLoadingMoreProgressBar.setVisibility(View.VISIBLE);
            }
        });

        setEmpty(R.string.empty_order, R.drawable.ic_empty_order);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.refresh_layout_progress_color));
        // The 100dp trigger distance is converted to pixels: at density 3 it is 300 px.
        int spinnerOffsetEnd = (int) (100 * getResources().getDisplayMetrics().density);
        mRefreshLayout.setDistanceToTriggerSync(spinnerOffsetEnd);

        mEmptyRefreshLayout.setOnRefreshListener(this);
        mEmptyRefreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.refresh_layout_progress_color));
        mEmptyRefreshLayout.setDistanceToTriggerSync(spinnerOffsetEnd);

        if (savedInstanceState != null) {
            // On restore, no automatic load runs and mLoadRunnable stays null.
            ArrayList<? extends OrderModel> orders = savedInstanceState.getParcelableArrayList(SAVE_ORDER_LIST);
            mCurrentPageNo = savedInstanceState.getInt(SAVE_CURRENT_PAGE_NO);
            mPageCount = savedInstanceState.getInt(SAVE_PAGE_COUNT);
            mPageSize = savedInstanceState.getInt(SAVE_PAGE_SIZE);
            if (orders != null) {
                mOrderList.clear();
                mOrderList.addAll(orders);
                mOrderAdapter.notifyDataSetChanged();
            }
        } else {
            mLoadRunnable = new LoadRunnable(this);
            // The first load runs 300 ms later through the weakly held runnable, which rechecks
            // the context and view.
            mHandler.postDelayed(mLoadRunnable, 300);
        }
    }

    private void load(@IntRange(from = 1) final int pageNo) {
        // A logged-out user gets no request: the spinners stop, and isLoading is left unchanged.
        if (!AccountUtil.isLogined(getContext())) {
            mRefreshLayout.setRefreshing(false);
            mEmptyRefreshLayout.setRefreshing(false);
            return;
        }
        // Only a page-1 load shows the pull spinners; later pages use the footer progress bar.
        if (pageNo == 1) {
            mRefreshLayout.setRefreshing(true);
            mEmptyRefreshLayout.setRefreshing(true);
        }
        isLoading = true;
        cancelApi();
        // Sends the status string (null for all orders), the page size and the page number; the
        // work runs on the io scheduler and results arrive on the main thread.
        mSubscribe = Api.get().haixun().getOrderData(mOrderTypeStr, mPageSize, pageNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<OrderPageModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shows the error message, then resets the loading state through fail.
                        NetUtils.errorMsg(getActivity(), e.getMessage());
                        fail();
                    }

                    @Override
                    public void onNext(ApiResult<OrderPageModel> result) {
                        // isLoading is cleared before the view check, so it is reset even when the
                        // view is gone.
                        isLoading = false;
                        if (getActivity() == null || getView() == null) {
                            return;
                        }

                        if (pageNo == 1) {
                            mRefreshLayout.setRefreshing(false);
                            mEmptyRefreshLayout.setRefreshing(false);
                        }
                        mLoadingMoreProgressBar.setVisibility(View.GONE);
                        mLoadingMoreReloadButton.setVisibility(View.GONE);

                        OrderPageModel data = result.data;
                        if (result.isSuccess() && data != null) {
                            // Page 1 replaces the list and resets the counter to 0, which the
                            // append below raises to 1; a page-1 result whose item list is null
                            // leaves it at 0, so the next scroll-triggered load requests page 1
                            // again.
                            if (pageNo == 1) {
                                mOrderList.clear();
                                mCurrentPageNo = 0;
                                mPageCount = data.getTotalPages();
                            }
                            if (data.data != null) {
                                mOrderList.addAll(data.data);
                                mCurrentPageNo++;
                            }
                            mOrderAdapter.notifyDataSetChanged();
                        } else {
                            // An unsuccessful result or a null payload is handled like a network
                            // error.
                            fail();
                        }
                    }
                });
    }

    private void fail() {
        // When the fragment is detached, nothing is reset, including isLoading.
        if (getActivity() == null || getView() == null) {
            return;
        }

        isLoading = false;
        mRefreshLayout.setRefreshing(false);
        mEmptyRefreshLayout.setRefreshing(false);
        // The footer shows the reload button so the user can retry the failed page.
        mLoadingMoreReloadButton.setVisibility(View.VISIBLE);
        mLoadingMoreProgressBar.setVisibility(View.GONE);
    }

    private void setEmpty(int message, int icon) {
        mMessageText.setText(message);
        mEmptyIconImage.setImageResource(icon);
    }

    private void cancelApi() {
        if (mSubscribe != null && !mSubscribe.isUnsubscribed()) {
            mSubscribe.unsubscribe();
        }
    }

    /**
     * Bound to the looper of the thread that constructs the fragment; it only carries the delayed
     * first load.
     */
    private Handler mHandler = new Handler();
}
