/*
 * Shows a paged, pull-to-refresh list of navigation information entries and opens each entry's
 * detail page in WebActivity. Every load goes through loadData, which asks the presenter for one
 * page only when the user is logged in. The presenter answers through success or fail, and these
 * update mModels, the page counters and the refresh spinners. initView is called from
 * onViewCreated, and again on each AccountEvent from the RxBus subscription; each call replaces
 * the presenter and reloads page one.
 */
package com.zensabex.cdt.ui.navigationInformation;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseFragment;
import com.zensabex.cdt.base.RxBusProvider;
import com.zensabex.cdt.event.AccountEvent;
import com.zensabex.cdt.model.ApiPageResult;
import com.zensabex.cdt.ui.MainActivity;
import com.zensabex.cdt.ui.common.WebActivity;
import com.zensabex.cdt.ui.navigationInformation.model.NavigationInformationModel;
import com.zensabex.cdt.util.AccountUtil;
import com.zensabex.cdt.util.CommonAdapter;
import com.zensabex.cdt.util.ObjectUtil;
import com.zensabex.cdt.util.ToastUtils;
import com.zensabex.cdt.util.ViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import rx.Subscription;

/**
 * Description:菜单栏信息页面
 */

public class NavigationInformationFragment extends BaseFragment implements NavigationInformationFragmentContract.View {
    /**
     * This argument key turns off the login redirect in onResume. The saved-state key
     * SAVE_DISABLE_LOGIN_CHECK uses the same string.
     */
    public static final String ARG_DISABLE_LOGIN_CHECK = "disable_login_check";
    public static final String EXTRA_FROM_PUSH = "extra_from_push";

    private static final String SAVE_CURRENT_PAGE_NO = "current_page_no";
    private static final String SAVE_PAGE_COUNT = "page_count";
    private static final String SAVE_PAGE_SIZE = "page_size";
    private static final String SAVE_DISABLE_LOGIN_CHECK = "disable_login_check";
    private static final String SAVE_NAVIGATION_INFORMATION_LIST = "navigation_information_list";
    /**
     * 是否从消息推送界面进入
     * <p>
     * 如果是，则返回后应该进入主界面
     */
    private boolean isFromPush = false;
    /**
     * The adapter is created once and reused across initView calls, and it renders mModels
     * directly.
     */
    CommonAdapter<NavigationInformationModel> mAdapter;
    /**
     * This list backs mAdapter and is cleared and refilled in place, never replaced, so the
     * adapter keeps seeing it; every change is followed by notifyDataSetChanged.
     */
    ArrayList<NavigationInformationModel> mModels = new ArrayList<>();
    @BindView(R.id.recycler_view)
    ListView mListView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    /**
     * Set in onActivityCreated; while it is null, success leaves the list and page counter
     * untouched.
     */
    private NavigationInformationActivity mActivity;
    /**
     * 当前已加载的页号
     */
    private int mCurrentPageNo;
    /**
     * page cnt
     */
    private int mPageCount;

    private int mPageSize = 10;

    private Handler mHandler = new Handler();

    private LoadRunnable mLoadRunnable;
    private Subscription mRxBusSubscribe;
    private NavigationInformationFragmentContract.Presenter mPresenter;
    private boolean mLoginCheckDisabled;

    /**
     * Runs the delayed first-page load while holding the fragment only weakly, so a pending post
     * does not keep a closed fragment in memory.
     */
    private static final class LoadRunnable implements Runnable {
        private WeakReference<NavigationInformationFragment> weakReference;

        public LoadRunnable(NavigationInformationFragment actualFragment) {
            weakReference = new WeakReference<>(actualFragment);
        }

        @Override
        public void run() {
            NavigationInformationFragment instance = weakReference.get();
            // Skips the load if the fragment was collected or has no context or view.
            if (instance != null && instance.getContext() != null && instance.getView() != null) {
                instance.loadData(1);
            }
        }
    }

    /**
     * The adapter is built only on the first call. Nested scrolling and the adapter are then
     * applied to mListView on every call.
     */
    private void initNavigationInformationAdapter() {
        if (mAdapter == null) {
            mAdapter = new CommonAdapter<NavigationInformationModel>(getContext(), mModels, R.layout.list_item_navigation_information) {
                @Override
                public void convert(ViewHolder holder, NavigationInformationModel navigationInformationModel) {
                    holder
                            .setText(R.id.nav_info_time, navigationInformationModel.releaseTime)
                            .setText(R.id.nav_info_info, navigationInformationModel.title);
                    // A click opens WebActivity on the detail path built from the mobile_url
                    // string plus the entry id, so id 42 ends the URL with &id=42. The extras
                    // request sharing with the entry title and a fixed toolbar title.
                    holder.getView(R.id.nav_info_ll_first).setOnClickListener(view -> {
                                Uri uri = Uri.parse(getString(R.string.mobile_url) + "/view/cms/tonnetDetail?isFromApp=1&id=" + navigationInformationModel.id);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                intent.setClass(getContext(), WebActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("isShare", true);
                                intent.putExtra("share_title", navigationInformationModel.title);
                                intent.putExtra("title", "通航");
                                intent.putExtra("fixed_title", true);//写死标题
                                startActivity(intent);

                            }
                    );
                }
            };
        }
        ViewCompat.setNestedScrollingEnabled(mListView, true);
        mListView.setAdapter(mAdapter);
    }

    private void initView(Bundle savedInstanceState) {
        // Destroying the old presenter cancels its pending request, so a late response cannot
        // arrive through a replaced presenter.
        if (mPresenter != null) {
            mPresenter.destory();
        }
        mPresenter = new NavigationInformationFragmentPresenter(this);
        initNavigationInformationAdapter();

        if (ObjectUtil.isNoNull(mRefreshLayout)) {
            mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    // Both listeners ignore the gesture while mActivity is null or its isLoading
                    // returns true.
                    if (ObjectUtil.isNoNull(mActivity) && !mActivity.isLoading()) {
                        //加载数据
                        loadData(1);
                    }
                }
            });
            // Load-more asks for the page after the last loaded one. For example, with
            // mCurrentPageNo 2 it requests page 3, and success decides whether that page exists.
            mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout refreshlayout) {
                    if (ObjectUtil.isNoNull(mActivity) && !mActivity.isLoading()) {
                        //加载数据
                        loadData(mCurrentPageNo + 1);
                    }
                }
            });
        }

        // On restore, the saved list and counters are reused and no request is made. Only a fresh
        // start schedules a page-one load 300 ms later.
        if (savedInstanceState != null) {
            ArrayList<NavigationInformationModel> infoList = savedInstanceState.getParcelableArrayList(SAVE_NAVIGATION_INFORMATION_LIST);
            mCurrentPageNo = savedInstanceState.getInt(SAVE_CURRENT_PAGE_NO);
            mPageCount = savedInstanceState.getInt(SAVE_PAGE_COUNT);
            mPageSize = savedInstanceState.getInt(SAVE_PAGE_SIZE);
            if (infoList != null) {
                mModels.clear();
                mModels.addAll(infoList);
                mAdapter.notifyDataSetChanged();
            }
        } else {
            mLoadRunnable = new LoadRunnable(this);
            mHandler.postDelayed(mLoadRunnable, 300);
        }
    }


    /**
     * load data
     *
     * @param pageNo 页号
     */
    private void loadData(@IntRange(from = 1) int pageNo) {

        //如果已登录
        if (AccountUtil.isLogined(getContext())) {
            // setStartLoad here is paired with setFinishLoad in success and fail.
            if (mActivity != null) {
                mActivity.setStartLoad();
            }

            mPresenter.getNavigationInformationList(mPageSize, pageNo);

        } else if (mRefreshLayout != null) {
            // When the user is not logged in, nothing is fetched, and both spinners are stopped at
            // once in a failed state.
            mRefreshLayout.finishRefresh(0, false);
            mRefreshLayout.finishLoadmore(0, false);
        }
    }

    @Override
    public void fail() {
        // Both spinners stop as failed, while mModels and the page counters stay unchanged, so the
        // user can pull again to retry.
        if (mActivity != null) {
            mActivity.setFinishLoad();
        }

        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(0, false);
            mRefreshLayout.finishLoadmore(0, false);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires the host to be NavigationInformationActivity.
        mActivity = (NavigationInformationActivity) getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After re-creation the login-check flag comes from saved state; otherwise it comes from
        // the arguments. isFromPush is read only from the arguments.
        if (savedInstanceState != null) {
            mLoginCheckDisabled = savedInstanceState.getBoolean(SAVE_DISABLE_LOGIN_CHECK, false);
        } else {
            Bundle arguments = getArguments();
            if (arguments != null) {
                mLoginCheckDisabled = arguments.getBoolean(ARG_DISABLE_LOGIN_CHECK, false);
                isFromPush = arguments.getBoolean(EXTRA_FROM_PUSH, false);
            }

        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_home, menu);
        menu.findItem(R.id.action_call_phone).setVisible(false);
        menu.findItem(R.id.action_message).setVisible(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigation_information, container, false);
        // Each AccountEvent rebuilds the presenter and adapter binding and schedules a fresh
        // page-one load, provided the fragment still has an activity, view and context.
        mRxBusSubscribe = RxBusProvider.getInstance().toObservable().subscribe(o -> {
            if (o instanceof AccountEvent && getActivity() != null && getView() != null && getContext() != null) {
                initView(null);
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any in-flight request so no callback reaches the destroyed views, then ends the
        // RxBus subscription.
        mPresenter.destory();
        if (mRxBusSubscribe != null && !mRxBusSubscribe.isUnsubscribed()) {
            mRxBusSubscribe.unsubscribe();
        }


        // When the screen was opened from a push message, leaving it starts MainActivity in a
        // cleared task.
        if (isFromPush) {
            MainActivity.startInClearTask(getActivity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(R.string.bottom_bar_title_navigation);
        // NavigationInformationActivity passes the disable flag as true, so under that host this
        // redirect never fires.
        if (!mLoginCheckDisabled && !AccountUtil.isLogined(getContext())) {
            startLoginAndLogout();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the loaded list and paging state, so initView can restore them without a new
        // request.
        outState.putParcelableArrayList(SAVE_NAVIGATION_INFORMATION_LIST, mModels);
        outState.putInt(SAVE_CURRENT_PAGE_NO, mCurrentPageNo);
        outState.putInt(SAVE_PAGE_COUNT, mPageCount);
        outState.putInt(SAVE_PAGE_SIZE, mPageSize);
        outState.putBoolean(SAVE_DISABLE_LOGIN_CHECK, mLoginCheckDisabled);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        initView(savedInstanceState);
    }

    @Override
    public void setPresenter(@NonNull NavigationInformationFragmentContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void success(int pageNo, ApiPageResult<NavigationInformationModel> data) {
        if (ObjectUtil.isNoNull(mActivity)) {
            //没有更多数据，直接提示（刷新第 1 页除外）
            if (pageNo != 1 && mCurrentPageNo >= data.totalPages) {
                ToastUtils.show(getActivity(), getString(R.string.no_more_data), Toast.LENGTH_SHORT);
            } else {
                // A page-one result replaces the list: mModels is cleared and the counter is reset
                // to 0 before items are added.
                if (pageNo == 1) {
                    //刷新的话 清除数据
                    mModels.clear();
                    //设置当前加载更多的页号为0
                    mCurrentPageNo = 0;
                    //设置总页数
                    mPageCount = data.getTotalPages();
                }
                // The counter advances only when items arrive. A refresh with 10 items leaves it
                // at 1, while an empty first page leaves it at 0 and shows the no-data state.
                if (data.data != null && data.data.size() > 0) {
                    mModels.addAll(data.data);
                    mCurrentPageNo++;
                } else {
                    //显示暂无数据
                    mActivity.setLoadNoData(null);
                }
                //刷新列表
                mAdapter.notifyDataSetChanged();
            }
            mActivity.setFinishLoad();
        }
        // This runs for every successful response, including the no-more-data case and the case
        // where mActivity is null.
        mPageCount = data.totalPages;
        //结束刷新和加载
        if (mRefreshLayout != null) {
            // Both spinners are finished because nothing records which gesture started the
            // request.
            mRefreshLayout.finishRefresh(0, true);
            mRefreshLayout.finishLoadmore(0, true);
        }
    }
}
