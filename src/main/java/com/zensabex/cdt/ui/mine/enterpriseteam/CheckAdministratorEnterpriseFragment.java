/*
 * Shows a paged, pull-to-refresh list of entries, each with its name and mobile number, plus
 * either agree and refuse buttons or a status text. The fragment is the contract View. loadData
 * asks the presenter for a page, and the presenter answers on the main thread through success or
 * fail, which update the shared list, the page counters and the isLoading flag. Page 1 comes from
 * a delayed first load, a pull on either refresh layout, or reloadData. Later pages come from
 * scrolling near the footer or tapping its reload button. An agree or refuse answer ends in
 * reloadData, which also sends an AccountEvent that this fragment receives itself and answers by
 * running initView again.
 */
package com.zensabex.cdt.ui.mine.enterpriseteam;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseFragment;
import com.zensabex.cdt.base.RxBusProvider;
import com.zensabex.cdt.event.AccountEvent;
import com.zensabex.cdt.model.ApiPageResult;
import com.zensabex.cdt.ui.mine.enterpriseteam.model.AdministratorEnterpriseModel;
import com.zensabex.cdt.util.AccountUtil;
import com.zensabex.cdt.util.CommonAdapter;
import com.zensabex.cdt.util.ViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 审核管理员的企业
 */
public class CheckAdministratorEnterpriseFragment extends BaseFragment implements CheckAdministratorEnterpriseFragmentContract.View {

    /**
     * Argument key read in onCreate; when the argument is true, onResume skips its login check. It
     * has the same string value as SAVE_DISABLE_LOGIN_CHECK, so the argument and the saved state
     * share one key.
     */
    public static final String AE_DISABLE_LOGIN_CHECK = "disable_login_check";     // 是否关闭登录检查

    /**
     * Keys for onSaveInstanceState. initView reads back the list and the three paging values, and
     * onCreate reads back the login-check flag.
     */
    private static final String SAVE_ADM_ENT_LIST = "check_adm_ent_list";
    private static final String SAVE_CURRENT_PAGE_NO = "current_page_no";
    private static final String SAVE_PAGE_COUNT = "page_count";
    private static final String SAVE_PAGE_SIZE = "page_size";
    private static final String SAVE_DISABLE_LOGIN_CHECK = "disable_login_check";

    @BindView(R.id.recycler_view)
    ListView mListView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_refresh_layout)
    SwipeRefreshLayout mEmptyRefreshLayout;
    @BindView(R.id.text_message)
    TextView mMessageText;
    @BindView(R.id.image_empty_thumb)
    ImageView mEmptyIconImage;

    /**
     * Created in initView when null and set to null in onDestroyView, so a recreated view gets a
     * new presenter; setPresenter can also replace it.
     */
    private CheckAdministratorEnterpriseFragmentContract.Presenter mPresenter;

    private Subscription mRxBusSubscribe;
    /**
     * Set in loadData and cleared in success or fail; while it is true, scroll-triggered loads and
     * pull-to-refresh do nothing.
     */
    private boolean isLoading;
    CommonAdapter<AdministratorEnterpriseModel> adapter;
    /**
     * Rows behind the adapter. success clears them for page 1 and appends each page's data, and
     * they are saved and restored when the fragment is recreated.
     */
    ArrayList<AdministratorEnterpriseModel> adminEnterprises = new ArrayList<>();

    /**
     * mPageSize goes with every request and is saved with the state. mPageCount is the total page
     * count reported with page 1, and mCurrentPageNo counts pages appended since then, so the next
     * page asked for is mCurrentPageNo + 1.
     */
    private int mPageSize = 10;
    private int mPageCount;
    private int mCurrentPageNo;

    /**
     * Footer inflated in onCreateView and added to the list once in initView. Its progress bar
     * shows while a later page loads, and its reload button shows after such a load fails.
     */
    private View mLoadingMoreView;
    private ProgressBar mLoadingMoreProgressBar;
    private AppCompatButton mLoadingMoreReloadButton;


    /**
     * Posts the delayed first load; it is used for nothing else.
     */
    private Handler mHandler = new Handler();
    private LoadRunnable mLoadRunnable;
    /**
     * Set in onCreate from saved state or, on a fresh start, from the AE_DISABLE_LOGIN_CHECK
     * argument; it stays false when neither is present.
     */
    private boolean mLoginCheckDisabled;  // 关闭登录检查

    /**
     * 初始化我的管理员的企业Adapter
     */
    private void initAdministratorEnterpriseAdapter() {
        // The adapter is built only once and reused when initView runs again, but the list view is
        // re-bound to it below each time.
        if (adapter == null) {
            adapter = new CommonAdapter<AdministratorEnterpriseModel>(getContext(), adminEnterprises,
                    R.layout.list_item_check_administrator_enterprise) {
                @Override
                public void convert(ViewHolder holder, final AdministratorEnterpriseModel model) {
                    holder.setText(R.id.check_adm_ent_info, model.fullName);
                    holder.setText(R.id.check_adm_ent_tel, model.mobile);
                    // An isButton of "true" or "1" shows the agree and refuse buttons and hides
                    // the status text. Any other value shows shipagentStatusName and hides both
                    // buttons. Rows are recycled, so each branch sets the visibility of all three
                    // views.
                    if (model.isButton.equals("true") || model.isButton.equals("1")) {
                        holder.getView(R.id.check_add_company_agree).setVisibility(View.VISIBLE);
                        holder.getView(R.id.check_add_company_agree).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The AccountEvent is posted by reloadData once the server has
                                // applied the answer.
                                mPresenter.agreeJoinCompany(model.id);
                            }
                        });
                        holder.getView(R.id.check_add_company_refuse).setVisibility(View.VISIBLE);
                        holder.getView(R.id.check_add_company_refuse).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // This answers with a toast and, on success, reloadData, like
                                // agree, but no permission dialog follows.
                                mPresenter.refuseJoinCompany(model.id);
                            }
                        });
                        holder.getView(R.id.check_adm_ent_status).setVisibility(View.GONE);
                    } else {
                        holder.getView(R.id.check_adm_ent_status).setVisibility(View.VISIBLE);
                        holder.setText(R.id.check_adm_ent_status, model.shipagentStatusName);
                        holder.getView(R.id.check_add_company_agree).setVisibility(View.GONE);
                        holder.getView(R.id.check_add_company_refuse).setVisibility(View.GONE);
                    }
                }
            };
        }
        ViewCompat.setNestedScrollingEnabled(mListView, true);
        mListView.setAdapter(adapter);
        // The empty view is the second refresh layout, so a pull still starts a reload when the
        // list has no rows.
        mListView.setEmptyView(mEmptyRefreshLayout);
    }

    /**
     * Runs from onViewCreated with the saved state, and again with null on each AccountEvent, so
     * it must allow repeats. The presenter and adapter are created only when missing, the footer
     * is added only when absent, and the listeners are just replaced.
     */
    private void initView(Bundle savedInstanceState) {
        if (mPresenter == null) {
            mPresenter = new CheckAdministratorEnterpriseFragmentPresenter(this);
        }
        mMessageText.setText(R.string.empty_adm_ent);
        mEmptyIconImage.setImageResource(R.drawable.icon_no);
        initAdministratorEnterpriseAdapter();

        // Both layouts start the same page-1 load. mEmptyRefreshLayout is the list's empty view,
        // so it is the one shown when there are no rows.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        mRefreshLayout.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.RED, Color.YELLOW);

        mEmptyRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        mEmptyRefreshLayout.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.RED, Color.YELLOW);

        // 设置到达底部自动刷新
        if (mListView.getFooterViewsCount() == 0) {
            mListView.addFooterView(mLoadingMoreView);
        }

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (isLoading) {
                    return;
                }

                // totalItemCount counts the footer too. Example: 10 rows plus the footer give 11;
                // with row 3 first and 7 visible, 11 - 10 = 1, so with 1 of 3 pages loaded, page 2
                // is requested. When mCurrentPageNo reaches mPageCount, nothing more is asked.
                if ((totalItemCount - (firstVisibleItem + visibleItemCount)) <= 1) {    // 比item数量少1个就自动刷新
                    if (mCurrentPageNo < mPageCount) {
                        mLoadingMoreReloadButton.setVisibility(View.GONE);
                        mLoadingMoreProgressBar.setVisibility(View.VISIBLE);
                        loadData(mCurrentPageNo + 1);
                    }
                }
            }
        });
        mLoadingMoreReloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retries the page after the last one appended. The spinner takes the button's
                // place until success or fail answers.
                loadData(mCurrentPageNo + 1);
                mLoadingMoreReloadButton.setVisibility(View.GONE);
                mLoadingMoreProgressBar.setVisibility(View.VISIBLE);
            }
        });

        // Restored state brings back the rows and paging without any request. The list is refilled
        // in place and the adapter notified.
        if (savedInstanceState != null) {
            ArrayList<AdministratorEnterpriseModel> states = savedInstanceState.getParcelableArrayList(SAVE_ADM_ENT_LIST);
            mCurrentPageNo = savedInstanceState.getInt(SAVE_CURRENT_PAGE_NO);
            mPageCount = savedInstanceState.getInt(SAVE_PAGE_COUNT);
            mPageSize = savedInstanceState.getInt(SAVE_PAGE_SIZE);
            if (states != null) {
                adminEnterprises.clear();
                adminEnterprises.addAll(states);
                adapter.notifyDataSetChanged();
            }
        } else {
            // 首次加载，延迟后再加载数据
            mLoadRunnable = new LoadRunnable(this);
            mHandler.postDelayed(mLoadRunnable, 300);
        }
    }

    /**
     * 加载数据
     *
     * @param pageNo 页码
     */
    private void loadData(@IntRange(from = 1) int pageNo) {
        // Without a login, nothing is requested and isLoading stays false.
        if (!AccountUtil.isLogined(getContext())) {
            return;
        }
        // Only page 1 turns on the pull spinners. For later pages, the caller has already shown
        // the footer progress bar.
        if (pageNo == 1) {
            mRefreshLayout.setRefreshing(true);
            mEmptyRefreshLayout.setRefreshing(true);
        }
        isLoading = true;
        mPresenter.getCheckShipAgentList(mPageSize, pageNo);
    }

    /**
     * A pull made while a load is in flight is ignored, not queued.
     */
    private void refresh() {
        if (!isLoading) {
            loadData(1);
        }
    }

    @Override
    public void fail() {
        // A first-page failure stops the pull spinners. Otherwise shows the footer reload button,
        // and tapping it asks for mCurrentPageNo + 1 again.
        if (getActivity() == null || getView() == null) {
            return;
        }

        isLoading = false;
        if (mRefreshLayout.isRefreshing() || mEmptyRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
            mEmptyRefreshLayout.setRefreshing(false);
        } else {
            mLoadingMoreReloadButton.setVisibility(View.VISIBLE);
        }
        mLoadingMoreProgressBar.setVisibility(View.GONE);
    }

    /**
     * The presenter calls this after an agree succeeds. "否" only dismisses the dialog. "是" opens
     * PermissionSettingActivity with the id as an Integer extra "shipAgentId". shipAgentId must be
     * a decimal integer string, since Integer.valueOf throws NumberFormatException otherwise.
     */
    @Override
    public void isSetPermission(final String shipAgentId) {
        final NormalDialog dialog = new NormalDialog(getActivity());
        dialog.titleTextSize(18)
                .title("  ")
                .style(1)
                .content("您是否对该成员限制权限？")
                .contentTextSize(16)
                .contentTextColor(ContextCompat.getColor(getActivity(), R.color.gray_030303))
                .btnNum(2)
                .btnText("否", "是")
                .btnTextSize(16)
                .btnTextColor(ContextCompat.getColor(getActivity(), R.color.blue_0076FF));
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        Intent intent = new Intent(getActivity(), PermissionSettingActivity.class);
                        intent.putExtra("shipAgentId", Integer.valueOf(shipAgentId));
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes precedence over the arguments when both exist.
        if (savedInstanceState != null) {
            mLoginCheckDisabled = savedInstanceState.getBoolean(SAVE_DISABLE_LOGIN_CHECK, false);
        } else {
            Bundle bundle = getArguments();
            if (bundle != null) {
                mLoginCheckDisabled = bundle.getBoolean(AE_DISABLE_LOGIN_CHECK, false);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Reuses the home menu and hides its call and message items.
        inflater.inflate(R.menu.menu_home, menu);
        menu.findItem(R.id.action_call_phone).setVisible(false);
        menu.findItem(R.id.action_message).setVisible(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_check_administrator_enterprise, container, false);
        // The footer is inflated apart from the fragment layout, and its parts are found by id
        // inside it so that initView can attach it to the list.
        mLoadingMoreView = inflater.inflate(R.layout.layout_list_load_more_footer, mListView, false);
        mLoadingMoreProgressBar = (ProgressBar) mLoadingMoreView.findViewById(R.id.progress);
        mLoadingMoreReloadButton = (AppCompatButton) mLoadingMoreView.findViewById(R.id.reload);

        // 接收更新消息
        mRxBusSubscribe = RxBusProvider.getInstance().toObservable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof AccountEvent) {
                    if (getActivity() != null && getView() != null && getContext() != null) {
                        initView(null);
                    }
                }
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the presenter's pending request. Setting the field to null makes initView create
        // a new presenter for the next view.
        mPresenter.destory();
        mPresenter = null;
        if (mRxBusSubscribe != null && !mRxBusSubscribe.isUnsubscribed()) {
            mRxBusSubscribe.unsubscribe();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unless the argument turned the check off, a user who is not logged in is passed to
        // startLoginAndLogout each time the fragment resumes.
        if (!mLoginCheckDisabled) {  // 登录检查没有关闭
            if (!AccountUtil.isLogined(getContext())) {
                startLoginAndLogout();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // putParcelableArrayList requires AdministratorEnterpriseModel to be Parcelable.
        outState.putParcelableArrayList(SAVE_ADM_ENT_LIST, adminEnterprises);
        outState.putInt(SAVE_CURRENT_PAGE_NO, mCurrentPageNo);
        outState.putInt(SAVE_PAGE_COUNT, mPageCount);
        outState.putInt(SAVE_PAGE_SIZE, mPageSize);
        outState.putBoolean(SAVE_DISABLE_LOGIN_CHECK, mLoginCheckDisabled);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
    }

    /**
     * The presenter calls this after an agree or refuse succeeds.
     */
    @Override
    public void reloadData() {
        loadData(1);
        // This fragment's own bus subscriber reacts to it with initView(null).
        RxBusProvider.getInstance().send(new AccountEvent());
    }

    @Override
    public void setPresenter(@NonNull CheckAdministratorEnterpriseFragmentContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * isLoading is cleared before the view check, unlike in fail, so a response that arrives after
     * the view is gone still allows later loads.
     */
    @Override
    public void success(int pageNo, ApiPageResult<AdministratorEnterpriseModel> result) {
        isLoading = false;
        if (getActivity() == null || getView() == null) {
            return;
        }

        if (pageNo == 1) {
            mRefreshLayout.setRefreshing(false);
            mEmptyRefreshLayout.setRefreshing(false);
        } else {
            mLoadingMoreProgressBar.setVisibility(View.GONE);
            mLoadingMoreReloadButton.setVisibility(View.GONE);
        }

        // Page 1 replaces the rows and resets paging. Example: page 1 with 10 rows and
        // getTotalPages 3 leaves mCurrentPageNo 1 and mPageCount 3, and page 2 then appends and
        // makes it 2. A page with null data adds nothing and does not advance mCurrentPageNo.
        if (pageNo == 1) {
            adminEnterprises.clear();
            mCurrentPageNo = 0;
            mPageCount = result.getTotalPages();     // 总页数
        }
        if (result.data != null) {
            adminEnterprises.addAll(result.data);
            mCurrentPageNo++;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Holds the fragment only through a weak reference while the 300 ms delay runs. run loads page
     * 1 only if the fragment still exists and has both a context and a view.
     */
    private static final class LoadRunnable implements Runnable {

        private WeakReference<CheckAdministratorEnterpriseFragment> weakReference;

        public LoadRunnable(CheckAdministratorEnterpriseFragment fragment) {
            weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void run() {
            CheckAdministratorEnterpriseFragment fragment = weakReference.get();
            if (fragment != null && fragment.getContext() != null && fragment.getView() != null) {
                fragment.loadData(1);
            }
        }
    }
}
