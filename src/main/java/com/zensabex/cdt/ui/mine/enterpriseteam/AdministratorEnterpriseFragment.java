/*
 * Shows an enterprise team's member list with pull-to-refresh, paged loading near the end of the
 * list, text search, and a header with the company name, the pending-approval count and the
 * admin's own details. loadData records the page and the search text, then asks the presenter; the
 * presenter answers through success or fail, and each kept page then requests
 * getWaitingApprovalNum, whose answer fills the header. isLoading stops refresh and scroll loads
 * from starting a second request. The list and the page counters survive recreation through saved
 * state, and handover, removal and quitting report back through successInfo.
 */
package com.zensabex.cdt.ui.mine.enterpriseteam;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseFragment;
import com.zensabex.cdt.base.RxBusProvider;
import com.zensabex.cdt.event.AccountEvent;
import com.zensabex.cdt.ui.MainActivity;
import com.zensabex.cdt.ui.mine.enterpriseteam.model.AdministratorEnterpriseModel;
import com.zensabex.cdt.ui.mine.enterpriseteam.model.ThroughModel;
import com.zensabex.cdt.util.AccountUtil;
import com.zensabex.cdt.util.CommonMemberAdapter;
import com.zensabex.cdt.util.ToastUtils;
import com.zensabex.cdt.util.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;

import rx.Subscription;
import rx.functions.Action1;

public class AdministratorEnterpriseFragment extends BaseFragment implements View.OnClickListener, AdministratorEnterpriseFragmentContract.View {
    /**
     * Bundle keys written by onSaveInstanceState; initView and onCreate read them back.
     */
    private static final String SAVE_ADM_ENT_LIST = "adm_ent_list";
    private static final String SAVE_PAGE_COUNT = "page_count";
    private static final String SAVE_PAGE_SIZE = "page_size";
    private static final String SAVE_CURRENT_PAGE_NO = "current_page_no";
    private static final String SAVE_DISABLE_LOGIN_CHECK = "disable_login_check";


    /**
     * Public alias of the saved-state key, so a caller can put the flag into the fragment's
     * arguments; onCreate reads the same key from either source.
     */
    public static final String AE_DISABLE_LOGIN_CHECK = SAVE_DISABLE_LOGIN_CHECK;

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

    @BindView(R.id.adm_ent_company_name)
    AppCompatTextView adm_ent_company_name;
    @BindView(R.id.adm_ent_tel)
    AppCompatTextView adm_ent_tel;
    @BindView(R.id.adm_ent_company_quit)
    TextView adm_ent_company_quit;
    @BindView(R.id.ll_new_member)
    LinearLayout ll_new_member;
    @BindView(R.id.ll_admin_info)
    LinearLayout ll_admin_info;
    @BindView(R.id.list_item_new_number)
    TextView list_item_new_number;
    @BindView(R.id.adm_ent_admin_name)
    AppCompatTextView adm_ent_admin_name;
    @BindView(R.id.search_text)
    EditText search_text;

    /**
     * Backing list handed to memberAdapter; pages are appended to it, and it is cleared when a
     * page 1 reply arrives.
     */
    ArrayList<AdministratorEnterpriseModel> members = new ArrayList<>();
    CommonMemberAdapter<AdministratorEnterpriseModel> memberAdapter;

    /**
     * Set by loadData and cleared by success or fail; while it is true, refresh and the scroll
     * listener start no new request.
     */
    private boolean isLoading;
    /**
     * Number of pages kept since the last page 1 reply; the next scroll load asks for this plus
     * one, and loading stops once it reaches mPageCount.
     */
    private int mCurrentPageNo;
    private int mPageSize = 10;
    private int mPageCount;
    /**
     * Page and search text of the latest request: the reload button retries this page, and success
     * compares the text with the current search box.
     */
    private int mLoadingPageNo = 1;
    private String mLoadingText;

    private LoadRunnable mLoadRunnable;
    private Handler mHandler = new Handler();

    private View mLoadingMoreView;
    private ProgressBar mLoadingMoreProgressBar;
    private AppCompatButton mLoadingMoreReloadButton;
    private AdministratorEnterpriseFragmentContract.Presenter mPresenter;
    private boolean mLoginCheckDisabled;
    private boolean isFromPush = false;
    private Subscription mRxBusSubscribe;
    private ThroughModel throughModel;
    private AdministratorEnterpriseActivity mActivity;

    private String admin_id;

    /**
     * Holds the fragment only through a WeakReference, so a queued instance does not keep a
     * destroyed fragment in memory; run checks that the fragment, its context and its view still
     * exist.
     */
    private static final class LoadRunnable implements Runnable {
        private WeakReference<AdministratorEnterpriseFragment> weakReference;

        public LoadRunnable(AdministratorEnterpriseFragment fragment) {
            weakReference = new WeakReference<AdministratorEnterpriseFragment>(fragment);
        }

        @Override
        public void run() {
            AdministratorEnterpriseFragment fragment = weakReference.get();
            if (fragment != null) {
                Context context = fragment.getContext();
                View view = fragment.getView();
                if (context != null && view != null) {
                }
            }
        }
    }

    /**
     * The adapter is built only once, so a later initView call reuses it and just attaches it to
     * the list again.
     */
    private void initDataAdapter() {
        if (memberAdapter == null) {
            memberAdapter = new CommonMemberAdapter<AdministratorEnterpriseModel>(getContext(), members,
                    R.layout.list_item_administrator_enterprise_admin) {

                @Override
                public void convert(ViewHolder holder, final AdministratorEnterpriseModel model, int position) {
                    CircleImageView imageView = (CircleImageView) holder.getView(R.id.iv_enterprise);
                    // The default avatar serves as both the placeholder and the error image, so a
                    // row never shows a blank circle.
                    Glide.with(getContext())
                            .load(model.avatar)
                            .asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.icon_touxiangmoren)
                            .error(R.drawable.icon_touxiangmoren)
                            .into(imageView);

                    // Empty values, and values that contain the text "null", are shown blank; for
                    // example, a fullName of "null null" displays as "".
                    holder.setText(R.id.adm_ent_info, !TextUtil.isEmpty(model.fullName) && !model.fullName.contains("null") ? model.fullName : "");
                    holder.setText(R.id.adm_ent_tel, !TextUtil.isEmpty(model.mobile) && !model.mobile.contains("null") ? model.mobile : "");

                    holder.setOnClickListener(R.id.ll_first, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            memberView(model.id);
                        }
                    });

                    final LinearLayout rl_permission = (LinearLayout) holder.getView(R.id.rl_permission);

                    // List rows are recycled, so the previous row's icons are removed before one
                    // icon view is inflated for each entry in permissionIcons.
                    rl_permission.removeAllViews();
                    if (model.permissionIcons != null && model.permissionIcons.size() > 0) {

                        for (int i = 0; i < model.permissionIcons.size(); i++) {
                            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_permission_gridview, null);
                            ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_icon);

                            rl_permission.addView(view);

                                Glide.with(getContext())
                                        .load(model.permissionIcons.get(i).getIcon())
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(R.drawable.pic_morenltu)
                                        .into(iv_icon);
                        }
                    }

                    holder.setOnClickListener(R.id.btn_adm_ent_change, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only accounts whose company flag reads "1" or "true" can hand over
                            // the admin role; other accounts only see an information dialog. On
                            // confirm, handoverManage runs and its outcome returns through
                            // successInfo.
                            if (AccountUtil.getAccountIsCompany(getActivity()).equals("1") || AccountUtil.getAccountIsCompany(getActivity()).equals("true")) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                                        .setTitle(R.string.tips)
                                        .setMessage(R.string.change_admin_msg)
                                        .setNegativeButton(R.string.btn_false, (dialog, which) -> {
                                            dialog.dismiss();
                                        })
                                        .setPositiveButton(R.string.btn_true, (dialog, which) -> {
                                            mPresenter.handoverManage(model.id);
                                            dialog.dismiss();

                                        });
                                builder.create().show();
                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                                        .setTitle(R.string.tips)
                                        .setMessage(R.string.admin_msg)
                                        .setPositiveButton(R.string.btn_sure, (dialog, which) -> {
                                            dialog.dismiss();
                                        });
                                builder.create().show();
                            }

                        }
                    });

                    holder.setOnClickListener(R.id.btn_adm_ent_out, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removing a member uses the same company check; on confirm,
                            // removeMember runs for this row's id.
                            if (AccountUtil.getAccountIsCompany(getActivity()).equals("1") || AccountUtil.getAccountIsCompany(getActivity()).equals("true")) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                                        .setTitle(R.string.tips)
                                        .setMessage(R.string.del_member_msg)
                                        .setNegativeButton(R.string.btn_false, (dialog, which) -> {
                                            dialog.dismiss();
                                        })
                                        .setPositiveButton(R.string.btn_true, (dialog, which) -> {
                                            mPresenter.removeMember(model.id);
                                            dialog.dismiss();
                                        });
                                builder.create().show();
                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                                        .setTitle(R.string.tips)
                                        .setMessage(R.string.admin_msg)
                                        .setPositiveButton(R.string.btn_sure, (dialog, which) -> {
                                            dialog.dismiss();
                                        });
                                builder.create().show();
                            }


                        }
                    });

                }
            };

        }
        // Multiplying the friction by ten makes flings stop sooner. The empty view has its own
        // refresh listener, so pull-to-refresh still works when the list is empty.
        ViewCompat.setNestedScrollingEnabled(mListView, true);
        mListView.setFriction(ViewConfiguration.getScrollFriction() * 10);
        mListView.setAdapter(memberAdapter);
        mListView.setEmptyView(mEmptyRefreshLayout);
    }

    /**
     * Wires up the list, the refresh layouts, the footer and the search box; an AccountEvent also
     * calls this again with a null bundle.
     */
    private void initView(Bundle savedInstanceState) {
        mMessageText.setText(R.string.empty_adm_ent);
        mEmptyIconImage.setImageResource(R.drawable.icon_no);
        initDataAdapter();
        mRefreshLayout.setOnRefreshListener(() -> refresh());
        mRefreshLayout.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.RED, Color.YELLOW);
        mEmptyRefreshLayout.setOnRefreshListener(() -> refresh());
        mEmptyRefreshLayout.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.RED, Color.YELLOW);
        // The footer is added only once, so running initView again does not stack a second footer.
        if (mListView.getFooterViewsCount() == 0) {
            mListView.addFooterView(mLoadingMoreView);
        }
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The footer counts in totalItemCount. With 10 rows plus the footer, a first
                // visible item of 3 and 7 visible items give 11 - 10 = 1, which starts a load of
                // the next page if mCurrentPageNo is still below mPageCount.
                if (!isLoading && totalItemCount - (firstVisibleItem + visibleItemCount) <= 1 && mCurrentPageNo < mPageCount) {
                    mLoadingMoreReloadButton.setVisibility(View.GONE);
                    mLoadingMoreProgressBar.setVisibility(View.VISIBLE);
                    loadData(mCurrentPageNo + 1);
                }
            }
        });
        // Reload asks again for mLoadingPageNo, the page of the last request, not the page after
        // it.
        mLoadingMoreReloadButton.setOnClickListener((view) -> {
            loadData(mLoadingPageNo);
            mLoadingMoreReloadButton.setVisibility(View.GONE);
            mLoadingMoreProgressBar.setVisibility(View.VISIBLE);
        });
        // Restored counters are always applied, but the list contents are replaced only when a
        // saved list exists.
        if (savedInstanceState != null) {
            ArrayList<AdministratorEnterpriseModel> list = savedInstanceState.getParcelableArrayList(SAVE_ADM_ENT_LIST);
            mCurrentPageNo = savedInstanceState.getInt(SAVE_CURRENT_PAGE_NO);
            mPageCount = savedInstanceState.getInt(SAVE_PAGE_COUNT);
            mPageSize = savedInstanceState.getInt(SAVE_PAGE_SIZE);
            if (list != null) {
                members.clear();
                members.addAll(list);
                memberAdapter.notifyDataSetChanged();
            }
        }

        // The new-member entry is shown only for company accounts, using the same flag test as the
        // row buttons.
        if (AccountUtil.getAccountIsCompany(getContext()).equals("true") || AccountUtil.getAccountIsCompany(getContext()).equals("1")) {//是否公司账号
            ll_new_member.setVisibility(View.VISIBLE);
        } else {
            ll_new_member.setVisibility(View.GONE);
        }

        // Every edit calls refresh, which does nothing while a load is running; success then sees
        // that the text has changed and asks for page 1 again.
        search_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refresh();
            }
        });
    }

    /**
     * Does nothing when the user is not logged in, and then isLoading stays unchanged. The refresh
     * spinners run only for page 1; later pages rely on the footer progress bar, which the caller
     * shows.
     */
    private void loadData(@IntRange(from = 1) int pageNo) {
        if (AccountUtil.isLogined(getContext())) {

            if (pageNo == 1) {
                mRefreshLayout.setRefreshing(true);
                mEmptyRefreshLayout.setRefreshing(true);
            }
            isLoading = true;
            mLoadingPageNo = pageNo;
            mLoadingText = search_text.getText().toString();
            mPresenter.getShipAgentList(mPageSize, pageNo, mLoadingText);

        }

    }

    /**
     * Opens the member detail screen, passing the member id under the key "id".
     */
    private void memberView(String id) {
        Intent intent = new Intent(getActivity(), MemberDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Always restarts from page 1, and is ignored while a request is running.
     */
    private void refresh() {
        if (!isLoading) {
            loadData(1);
        }
    }

    /**
     * Shows the reload button, which asks again for mLoadingPageNo, the page that failed.
     * isLoading is cleared only while the view exists.
     */
    @Override
    public void fail() {
        Activity activity = getActivity();
        if (activity != null) {
            View view = getView();
            if (view != null) {
                isLoading = false;
                mRefreshLayout.setRefreshing(false);
                mEmptyRefreshLayout.setRefreshing(false);
                mLoadingMoreReloadButton.setVisibility(View.VISIBLE);
                mLoadingMoreProgressBar.setVisibility(View.GONE);

            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        // The host must be an AdministratorEnterpriseActivity, or this cast throws
        // ClassCastException.
        mActivity = (AdministratorEnterpriseActivity) getActivity();
    }

    /**
     * Quitting asks for confirmation before calling quitCompany. The admin-info entry uses
     * admin_id, which is set only once updateWaitingApprovalNum has filled the header, and is null
     * before that.
     */
    @OnClick({R.id.adm_ent_company_quit, R.id.ll_admin_info, R.id.ll_new_member})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.adm_ent_company_quit:
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.tips)
                        .setMessage(R.string.quit_company_msg)
                        .setNegativeButton(R.string.btn_false, (dialog, which) -> {
                            dialog.dismiss();
                        })
                        .setPositiveButton(R.string.btn_true, (dialog, which) -> {
                            mPresenter.quitCompany();
                            dialog.dismiss();
                        }).create().show();
                break;
            case R.id.ll_new_member:
                startActivity(new Intent(getActivity(), CheckAdministratorEnterpriseActivity.class));
                break;
            case R.id.ll_admin_info:
                memberView(admin_id);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes precedence over the arguments for the login-check flag, and the flag
        // defaults to false.
        if (savedInstanceState != null) {
            mLoginCheckDisabled = savedInstanceState.getBoolean(SAVE_DISABLE_LOGIN_CHECK, false);
        } else {
            Bundle args = getArguments();
            if (args != null) {
                mLoginCheckDisabled = args.getBoolean(SAVE_DISABLE_LOGIN_CHECK, false);
            }
        }
        isFromPush = getActivity().getIntent().getBooleanExtra("extra_from_push", false);

        throughModel = new ThroughModel();
        // The presenter is created here; setPresenter can replace it later.
        mPresenter = new AdministratorEnterpriseFragmentPresenter(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_home, menu);
        menu.findItem(R.id.action_call_phone).setVisible(false);
        menu.findItem(R.id.action_message).setVisible(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_administrator_enterprise, container, false);
        mLoadingMoreView = inflater.inflate(R.layout.layout_list_load_more_footer, mListView, false);
        mLoadingMoreProgressBar = (ProgressBar) mLoadingMoreView.findViewById(R.id.progress);
        mLoadingMoreReloadButton = (AppCompatButton) mLoadingMoreView.findViewById(R.id.reload);
        // Any AccountEvent reruns initView(null), but only while the fragment still has an
        // activity, a view and a context; the subscription lasts until onDestroyView.
        mRxBusSubscribe = RxBusProvider.getInstance().toObservable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof AccountEvent) {
                    Activity activity = getActivity();
                    if (activity != null) {
                        View V = getView();
                        if (V != null) {
                            Context context = getContext();
                            if (context != null) {
                                initView(null);
                            }
                        }
                    }
                }
            }
        });
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is torn down and the bus subscription cancelled together with the view.
        mPresenter.destory();

        if (mRxBusSubscribe != null && !mRxBusSubscribe.isUnsubscribed()) {
            mRxBusSubscribe.unsubscribe();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the login check is disabled, resuming neither redirects nor reloads. Otherwise a
        // logged-out user is sent to login, and a logged-in user gets page 1 reloaded on every
        // resume.
        if (mLoginCheckDisabled) {
            return;
        }
        if (!AccountUtil.isLogined(getContext())) {
            startLoginAndLogout();
        } else {
            refresh();
        }

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These values are read back in initView, and the flag in onCreate.
        outState.putParcelableArrayList(SAVE_ADM_ENT_LIST, members);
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

    @Override
    public void setPresenter(@NonNull AdministratorEnterpriseFragmentContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void success(int currentPageNo, int pageCount, List<AdministratorEnterpriseModel> models) {
        // isLoading is cleared before the view check, so a reply that arrives after the view is
        // gone does not block later loads.
        isLoading = false;
        Activity activity = getActivity();
        if (activity != null) {
            View view = getView();
            if (view != null) {
                if (currentPageNo == 1) {
                    mRefreshLayout.setRefreshing(false);
                    mEmptyRefreshLayout.setRefreshing(false);
                } else {
                    mLoadingMoreProgressBar.setVisibility(View.GONE);
                    mLoadingMoreReloadButton.setVisibility(View.GONE);
                }
                // A reply for search text that has since changed is dropped and page 1 is asked
                // for again.
                if (!search_text.getText().toString().equals(mLoadingText)) {
                    loadData(1);
                    return;
                }
                // A page 1 reply resets the list and sets the counter to 0, so the increment below
                // makes it 1. With pageCount 3, scrolling then loads pages 2 and 3, and loading
                // stops at 3.
                if (currentPageNo == 1) {
                    members.clear();
                    mCurrentPageNo = 0;
                    mPageCount = pageCount;
                }

                // A null models list leaves the counter unchanged, so the next scroll asks for the
                // same page again.
                if (models != null) {
                    members.addAll(models);
                    mCurrentPageNo++;
                }
                memberAdapter.notifyDataSetChanged();

            }
        }

        // Runs after every successful page that is kept, even without a view, and refreshes the header counts
        // and admin info through updateWaitingApprovalNum.
        mPresenter.getWaitingApprovalNum();
    }

    @Override
    public void successInfo(String msg, boolean isSure,String token) {
        ToastUtils.toastShow(getActivity(), msg);

        if (isSure) {
            if (token.equals("1")) {
                MainActivity.startInClearTask(getActivity(),3);
                getActivity().finish();
            } else if (token.equals("2")) {
                startActivity(new Intent(getActivity(), AdministratorEnterpriseActivity.class));
                getActivity().finish();
            }else if (token.equals("3")) {
                AccountUtil.setAccountIsCompany(getActivity(), "0");
                startActivity(new Intent(getActivity(), AdministratorEnterpriseActivity.class));
                getActivity().finish();
            }
        }


    }


    @Override
    public void updateWaitingApprovalNum(ThroughModel throughModel) {
        Activity activity = getActivity();
        if (activity != null) {
            View view = getView();
            if (view != null) {
                this.throughModel = throughModel;
                adm_ent_company_name.setText(!TextUtil.isEmpty(this.throughModel.companyName) ? this.throughModel.companyName : "");
                // Counts above 99 are capped in the display: 120 shows "99+", while 99 shows "99".
                list_item_new_number.setText(this.throughModel.waitingAuditNum > 99 ? "99+" : String.valueOf(this.throughModel.waitingAuditNum));
                adm_ent_admin_name.setText(!TextUtil.isEmpty(this.throughModel.info.fullName) ? this.throughModel.info.fullName : "");
                adm_ent_tel.setText(!TextUtil.isEmpty(this.throughModel.info.mobile) ? this.throughModel.info.mobile : "");
                // Read by the admin-info click to open this admin's detail screen.
                admin_id = this.throughModel.info.id;
            }
        }
    }


}
