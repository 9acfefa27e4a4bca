/*
 * Shows a paged, pull-to-refresh list of shipping agency orders. type "0" lists all orders; any
 * other value lists the user's own orders, with a swipe-out pin button. onCreate picks the type
 * and the login-check flag, onViewCreated runs initView to build the presenter, adapter and
 * listeners, and loadData asks the presenter for a page. Results come back through success or
 * fail, which merge rows into agentList and advance mCurrentPageNo. An RxBus AccountEvent re-runs
 * initView. The rows, the page counters and the type survive in saved state.
 */
package com.zensabex.cdt.ui.agent;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseFragment;
import com.zensabex.cdt.base.RxBusProvider;
import com.zensabex.cdt.event.AccountEvent;
import com.zensabex.cdt.ui.MainActivity;
import com.zensabex.cdt.ui.agent.model.AgentModel;
import com.zensabex.cdt.ui.agent.model.AllAgentModel;
import com.zensabex.cdt.ui.common.WebActivity;
import com.zensabex.cdt.util.AccountUtil;
import com.zensabex.cdt.util.CommonAdapter;
import com.zensabex.cdt.util.SwipeListLayout;
import com.zensabex.cdt.util.ToastUtils;
import com.zensabex.cdt.util.ViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Subscription;
import rx.functions.Action1;

public class AllAgentFragment extends BaseFragment
    implements AllAgentFragmentContract.View {

    /**
     * Key for the list type, both in the arguments and in saved state. "0" selects the all-orders
     * list and any other value selects the user's own orders.
     */
    public static final String AG_TYPE = "all_agent_type";
    public final static String AE_DISABLE_LOGIN_CHECK = "disable_login_check";
    private static final String SAVE_AG_ENT_LIST = "all_agent_list";
    private static final String SAVE_CURRENT_PAGE_NO = "current_page_no";
    /**
     * Assigned in onActivityCreated. While it is null, loading proceeds without the activity's
     * progress and no-data signals, and refresh and load-more gestures are ignored.
     */
    public MainActivity mActivity;
    @BindView(R.id.recycler_view) ListView mListView;

    @BindView(R.id.refreshLayout) RefreshLayout mRefreshLayout;
    /**
     * Built once by initAdapter or initMyAdapter and then reused. It reads agentList directly, so
     * edits to that list show after notifyDataSetChanged.
     */
    CommonAdapter<AllAgentModel> adapter;
    ArrayList<AllAgentModel> agentList = new ArrayList<>();

    ArrayList<HashMap<String, String>> paramList = new ArrayList<>();
    @BindView(R.id.ll_filter) LinearLayout llFilter;
    @BindView(R.id.shadow) View shadow;
    @BindView(R.id.all_agent_notice) AppCompatTextView all_agent_notice;
    @BindView(R.id.layout_search_bar) LinearLayout layout_search_bar;
    @BindView(R.id.layout_search_bar_saixuan) LinearLayout layout_search_bar_saixuan;
    @BindView(R.id.spinner_agent_filer_name) TextInputEditText spinnerAgentFilerName;
    DrawerLayout drawerLayout;
    /**
     * Holds the same string as AE_DISABLE_LOGIN_CHECK, so arguments and saved state keep the flag
     * under one name.
     */
    private static final String SAVE_DISABLE_LOGIN_CHECK = "disable_login_check";
    private static final String SAVE_PAGE_COUNT = "page_count";
    private static final String SAVE_PAGE_SIZE = "page_size";
    private boolean mLoginCheckDisabled;
    private Subscription mRxBusSubscribe;
    /**
     * Number of pages already merged into agentList. At 0, the next non-empty success replaces the
     * list instead of appending to it.
     */
    private int mCurrentPageNo;
    private int mPageCount;
    /**
     * Rows requested per page, passed to the presenter on every request and restored from saved
     * state.
     */
    private int mPageSize = 20;
    private Handler mHandler = new Handler();
    /**
     * Posted on mHandler 100 ms after an initView that has no saved state.
     */
    private LoadRunnable mLoadRunnable;
    /**
     * Search text sent with every page request. It is set when a search is submitted and is still
     * used for later refreshes and load-more requests after the field is cleared.
     */
    private String keyword = "";
    private String type = "0";
    private AllAgentFragmentContract.Presenter mPresenter;

    /**
     * Creates the all-orders adapter only on the first call, so later initView runs keep the same
     * adapter and its rows. Nested scrolling is turned off and the adapter reattached on every
     * call.
     */
    private void initAdapter() {
        if (adapter == null) {
            adapter = new CommonAdapter<AllAgentModel>(getContext(), agentList, R.layout.list_item_all_agent_cardview) {
                @Override
                public void convert(ViewHolder helper, final AllAgentModel item) {
                    helper.setText(R.id.all_agent_load_port, item.loadPortName);
                    helper.setText(R.id.all_agent_load_berth, item.loadTerminalName);
                    helper.setText(R.id.all_agent_unload_port, item.unloadPortName);
                    helper.setText(R.id.all_agent_unload_berth, item.unloadTerminalName);
                    helper.setText(R.id.all_agent_info, "委托时间 " + item.agentOrderTime);
                    helper.setText(R.id.all_agent_title, item.shipName + "--" + item.voyageNumber);
                    // Cargo name on the first line and volume with a T suffix on the second;
                    // cargoVolume "500" shows as "500T".
                    helper.setText(R.id.all_agent_cargoVolume, item.cargoName + "\n" + item.cargoVolume + "T");
                    // "0" selects icon_zhuang and any other non-empty value selects icon_xie. An
                    // empty type leaves whatever background the recycled row already had.
                    if (!TextUtils.isEmpty(item.agentOrderType)) {
                        if (item.agentOrderType.equals("0")) {
                            helper.getView(R.id.type_img_icon).setBackgroundResource(R.drawable.icon_zhuang);
                        } else {
                            helper.getView(R.id.type_img_icon).setBackgroundResource(R.drawable.icon_xie);
                        }
                    }
                    // Only the order id is copied into a fresh AgentModel for the detail screen;
                    // the rest of the row is not passed.
                    helper.getView(R.id.all_agent_ll).setOnClickListener(v -> {
                        AgentModel model = new AgentModel();
                        model.id = item.id;
                        Intent intent = new Intent(mContext, AgentDetailActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("extra_agent_model", model);
                        intent.putExtra("From_Activity", "MainActivity");
                        mContext.startActivity(intent);
                    });
                    String dateString = "更新时间 ";
                    // With no updateTime, a run of spaces follows the label instead of a time.
                    if (!TextUtils.isEmpty(item.updateTime)) {
                        dateString += item.updateTime;
                    } else {
                        dateString += "            ";
                    }
                    helper.setText(R.id.all_agent_update_time, dateString);
                    helper.setText(R.id.all_agent_ship_agent_status, item.agentLatestStatusName);
                    helper.setText(R.id.all_agent_status, item.agentLatestStatusName);
                    TextView statusView = helper.getView(R.id.all_agent_status);
                    // statusColor holds hex digits without the '#', e.g. "FF0000" becomes
                    // "#FF0000". Color.parseColor throws on text it cannot parse, and an empty
                    // value keeps the recycled row's colour.
                    if (!TextUtils.isEmpty(item.statusColor)) {
                        statusView.setTextColor(Color.parseColor("#" + item.statusColor));
                    }
                    helper.setOnClickListener(R.id.layout_dingwei, new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            // Builds the location page URL from the mobile_url resource and the
                            // ship id; dataShipId 42 gives
                            // "<mobile_url>/location/index?id=42&isFromApp=1".
                            String url = getString(R.string.mobile_url)
                                + "/location/index?id="
                                + item.dataShipId
                                + "&isFromApp=1";
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            // setClass makes the ACTION_VIEW intent explicit, so the URL always
                            // opens in WebActivity titled with the ship name.
                            intent.setClass(getActivity(), WebActivity.class);
                            intent.putExtra("title", item.shipName);
                            AllAgentFragment.this.startActivity(intent);
                        }
                    });
                }
            };
        }
        ViewCompat.setNestedScrollingEnabled(mListView, false);
        mListView.setAdapter(adapter);
    }

    private void initDrawerLayout() {
        // Looked up in the host activity's layout rather than the fragment's. It is needed by the
        // filter button in onClick.
        drawerLayout =
            (DrawerLayout) getActivity().findViewById(R.id.layout_drawable_meun);
    }

    /**
     * Swipe rows currently recorded as open. Pin taps, touch scrolling and MyOnSlipStatusListener
     * close each recorded row and remove it from the set.
     */
    private Set<SwipeListLayout> sets = new HashSet<>();

    /**
     * Variant of initAdapter for the user's own orders, using a layout with a pin button and swipe
     * rows. The scroll listener is attached only when the adapter is first created.
     */
    private void initMyAdapter() {
        if (adapter == null) {
            adapter =
                new CommonAdapter<AllAgentModel>(getContext(), agentList, R.layout.list_item_my_agent_cardview) {
                    @Override
                    public void convert(ViewHolder helper, final AllAgentModel item) {
                        helper.setText(R.id.all_agent_load_port, item.loadPortName);
                        helper.setText(R.id.all_agent_load_berth, item.loadTerminalName);
                        helper.setText(R.id.all_agent_unload_port, item.unloadPortName);
                        helper.setText(R.id.all_agent_unload_berth, item.unloadTerminalName);
                        helper.setText(R.id.all_agent_info, "委托时间 " + item.agentOrderTime);
                        helper.setText(R.id.all_agent_title, item.shipName + "--" + item.voyageNumber);
                        helper.setText(R.id.all_agent_cargoVolume, item.cargoName + "\n" + item.cargoVolume + "T");
                        if (!TextUtils.isEmpty(item.agentOrderType)) {
                            if (item.agentOrderType.equals("0")) {
                                helper.getView(R.id.type_img_icon).setBackgroundResource(R.drawable.icon_zhuang);
                            } else {
                                helper.getView(R.id.type_img_icon).setBackgroundResource(R.drawable.icon_xie);
                            }
                        }
                        helper.getView(R.id.all_agent_ll).setOnClickListener(v -> {
                            AgentModel model = new AgentModel();
                            model.id = item.id;
                            Intent intent = new Intent(mContext, AgentDetailActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("extra_agent_model", model);
                            intent.putExtra("From_Activity", "MainActivity");
                            mContext.startActivity(intent);
                        });
                        helper.setText(R.id.agent_ship_agent_status, item.agentLatestStatusName);

                        final AppCompatTextView status = helper.getView(R.id.agent_ship_agent_status);
                        if (!TextUtils.isEmpty(item.statusColor)) {
                            status.setTextColor(Color.parseColor("#" + item.statusColor));
                        }

                        helper.setOnClickListener(R.id.all_agent_top, new View.OnClickListener() {

                            @Override public void onClick(View v) {
                                // Reads the row model from the button's tag, which convert resets
                                // on every bind. The click therefore acts on the row the recycled
                                // button currently shows, not on a captured item.
                                AllAgentModel tag = (AllAgentModel) v.getTag(R.id.Postion);
                                // The id must be a decimal integer string, since Integer.valueOf
                                // throws NumberFormatException otherwise.
                                int agentId = Integer.valueOf(tag.id);
                                // Only the exact string "true" counts as pinned; any other value
                                // sends setTop.
                                boolean istop = tag.isTop.equals("true") ? true : false;
                                if (istop) {
                                    mPresenter.cancleTop(agentId);
                                } else {
                                    mPresenter.setTop(agentId);
                                }

                                // After a pin toggle, each open swipe row is closed with animation
                                // and dropped from sets.
                                for (SwipeListLayout sl : sets) {
                                    sl.setStatus(SwipeListLayout.Status.Close, true);
                                    sets.remove(sl);
                                }
                            }
                        });

                        helper.setOnSwipeStatusListener(R.id.all_agent_swipeList, sets);
                        Button tv = helper.getView(R.id.all_agent_top);
                        // Set on every bind because convert reuses views from earlier rows.
                        tv.setTag(R.id.Postion, item);
                        tv.setTag(R.id.AgentId, item.id);
                        boolean isTop = item.isTop.equals("true") ? true : false;
                        // Pinned rows get a grey button and a faint teal row tint with alpha 13 of
                        // 255, about 5%. Unpinned rows get the gray_ff3 button and an opaque
                        // light-grey row.
                        if (isTop) {
                            tv.setBackgroundColor(
                                ContextCompat.getColor(getActivity(), R.color.gray_C7C7CC));
                            helper.getView(R.id.ll_Top_change)
                                .setBackgroundColor(Color.argb(13, 68, 189, 198));
                            tv.setText("取消");
                        } else {
                            tv.setBackgroundColor(
                                ContextCompat.getColor(getActivity(), R.color.gray_ff3));
                            helper.getView(R.id.ll_Top_change)
                                .setBackgroundColor(Color.argb(255, 249, 249, 249));
                            tv.setText("置顶");
                        }

                        helper.setOnClickListener(R.id.layout_dingwei, new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                String url = getString(R.string.mobile_url)
                                    + "/location/index?id="
                                    + item.dataShipId
                                    + "&isFromApp=1";
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                intent.setClass(getActivity(), WebActivity.class);
                                intent.putExtra("title", item.shipName);
                                AllAgentFragment.this.startActivity(intent);
                            }
                        });
                    }
                };
            mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    switch (scrollState) {
                        // A touch-driven scroll closes any open swipe row, so swiped rows do not
                        // stay open while the list moves.
                        case SCROLL_STATE_TOUCH_SCROLL:
                            if (sets.size() > 0) {
                                for (SwipeListLayout sl : sets) {
                                    sl.setStatus(SwipeListLayout.Status.Close, true);
                                    sets.remove(sl);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                    int totalItemCount) {

                }
            });
        }
        ViewCompat.setNestedScrollingEnabled(mListView, false);
        mListView.setAdapter(adapter);
    }

    private void initView(Bundle savedInstanceState) {
        // A new presenter is created on each call, including the re-run after an AccountEvent, and
        // the one it replaces is released.
        if (mPresenter != null) {
            mPresenter.destory();
        }
        mPresenter = new AllAgentFragmentPresenter(this);
        if (type.equals("0")) {// 全部委托
            initAdapter();
        } else {// 我的委托
            initMyAdapter();
        }
        if (mRefreshLayout != null) {
            mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
                // Load-more asks for the page after the last merged one: with two pages loaded,
                // mCurrentPageNo is 2 and page 3 is requested. Both gestures are ignored while the
                // activity reports a load in progress.
                @Override public void onLoadmore(RefreshLayout refreshLayout) {
                    if (mActivity == null || mActivity.isLoading()) {
                        return;
                    }
                    loadData(mCurrentPageNo + 1);
                }

                @Override public void onRefresh(RefreshLayout refreshLayout) {
                    if (mActivity == null || mActivity.isLoading()) {
                        return;
                    }
                    refresh();
                }
            });
        }
        // Restored rows and counters replace a fetch here. An AccountEvent passes null, so that
        // path always schedules LoadRunnable instead.
        if (savedInstanceState != null) {
            ArrayList<AllAgentModel> list =
                savedInstanceState.getParcelableArrayList(SAVE_AG_ENT_LIST);
            mCurrentPageNo = savedInstanceState.getInt(SAVE_CURRENT_PAGE_NO);
            mPageCount = savedInstanceState.getInt(SAVE_PAGE_COUNT);
            mPageSize = savedInstanceState.getInt(SAVE_PAGE_SIZE);
            if (list != null) {
                agentList.clear();
                agentList.addAll(list);
                adapter.notifyDataSetChanged();
            }
        } else {
            mLoadRunnable = new LoadRunnable(this);
            mHandler.postDelayed(mLoadRunnable, 100);
        }
        spinnerAgentFilerName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Acts when a KeyEvent accompanies the action, or on the search action even
                    // when it is delivered with a null event.
                    if (event != null || actionId == EditorInfo.IME_ACTION_SEARCH) {//回车键
                        // The keyword is read, page 1 is requested, the filter panel is hidden and
                        // the keyboard closed. Clearing the field afterwards does not clear
                        // keyword. Returning false still lets the editor apply its default
                        // handling.
                        keyword = spinnerAgentFilerName.getText().toString();
                        loadData(1);
                        llFilter.setVisibility(View.GONE);
                        InputMethodManager inputMethodManager =
                            (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (inputMethodManager != null) {
                            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                        spinnerAgentFilerName.setText("");
                    }
                }
                return false;
            }
        });
    }

    /**
     * Tells the activity a load has started even when the user is not logged in, in which case no
     * request is sent.
     */
    private void loadData(@IntRange(from = 1) final int pageNo) {
        if (mActivity != null) {
            mActivity.setStartLoad();
        }
        boolean status = AccountUtil.isLogined(getContext());
        if (status) {
            // Resetting to 0 for page 1 makes success replace agentList instead of appending to
            // it.
            if (pageNo == 1) {
                mCurrentPageNo = 0;
            }
            if (type.equals("0")) {
                // The all-orders request passes null as its fourth argument; the own-orders
                // request takes only size, page and keyword.
                mPresenter.getAgentList(mPageSize, pageNo, keyword, null);
            } else {
                mPresenter.getMyAgentList(mPageSize, pageNo, keyword);
            }
        }
    }

    private void refresh() {
        // Skipped while the activity reports a load in progress, so repeated refreshes do not
        // overlap.
        if (mActivity != null && mActivity.isLoading()) {
            return;
        }
        loadData(1);
    }

    @Override
    public void setTopFresh(String msg) {
        // msg is not used; a completed pin change just reloads the first page.
        refresh();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires the host activity to be a MainActivity; any other host throws
        // ClassCastException.
        mActivity = (MainActivity) getActivity();
    }

    @OnClick({ R.id.layout_search_bar, R.id.layout_search_bar_saixuan, R.id.iv_lswt })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_search_bar:
                MainActivity.isCleanDrawer = true;
                startActivity(new Intent(getActivity(), AgentSearchActivity.class).putExtra("type", type));
                break;
            case R.id.layout_search_bar_saixuan:
                drawerLayout.openDrawer(Gravity.END);//打开
                break;
            case R.id.iv_lswt://查看历史委托
                Intent intent = new Intent(getActivity(), AgentHistoryActivity.class);
                intent.putExtra("type", Integer.valueOf(type));
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes priority over the arguments. When restoring, a missing type falls back
        // to "0". Without arguments, the field defaults stay.
        if (savedInstanceState != null) {
            mLoginCheckDisabled = savedInstanceState.getBoolean(SAVE_DISABLE_LOGIN_CHECK, false);
            type = savedInstanceState.getString(AG_TYPE, "0");
        } else {
            Bundle bundle = getArguments();
            if (bundle != null) {
                mLoginCheckDisabled = bundle.getBoolean(AE_DISABLE_LOGIN_CHECK, false);
                type = bundle.getString(AG_TYPE);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Reuses the cargo menu with its message item hidden, leaving action_filter for
        // onOptionsItemSelected.
        inflater.inflate(R.menu.menu_cargo, menu);
        menu.findItem(R.id.action_message).setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,

        Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_agent, container, false);
        // 订阅账户改变消息
        mRxBusSubscribe = RxBusProvider.getInstance().toObservable().subscribe(new Action1<Object>() {
            @Override public void call(Object o) {
                if (o instanceof AccountEvent) {
                    if (getActivity() != null && getView() != null && getContext() != null) {
                        initView(null);
                    }
                }
            }
        });
        // Runs before the view is returned, so the drawer reference is set before any click can
        // reach onClick.
        initDrawerLayout();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the presenter and the RxBus subscription together with the view, so no
        // callbacks arrive for a destroyed view.
        mPresenter.destory();
        if (mRxBusSubscribe != null && !mRxBusSubscribe.isUnsubscribed()) {
            mRxBusSubscribe.unsubscribe();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Toggles the filter panel with a slide animation. The shadow is hidden when the hide
            // animation starts and shown only after the show animation ends.
            case R.id.action_filter:
                Animation animation_fil = null;
                if (llFilter.getVisibility() == View.VISIBLE) {
                    animation_fil =
                        AnimationUtils.loadAnimation(getActivity(), R.anim.push_up_out);
                    animation_fil.setAnimationListener(new Animation.AnimationListener() {
                        @Override public void onAnimationStart(Animation animation) {
                            shadow.setVisibility(View.GONE);
                        }

                        @Override public void onAnimationEnd(Animation animation) {

                        }

                        @Override public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    llFilter.setVisibility(View.GONE);
                } else {
                    animation_fil = AnimationUtils.loadAnimation(getActivity(), R.anim.push_up_in);
                    llFilter.setVisibility(View.VISIBLE);
                    animation_fil.setAnimationListener(new Animation.AnimationListener() {
                        @Override public void onAnimationStart(Animation animation) {
                        }

                        @Override public void onAnimationEnd(Animation animation) {
                            shadow.setVisibility(View.VISIBLE);
                        }

                        @Override public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
                llFilter.startAnimation(animation_fil);
                break;
        }

        // Returns true for every item, so items not handled here are not passed on.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mActivity != null) {
            // Clears any leftover loading state and the no-permission panel before loading again.
            mActivity.setFinishLoad();
            mActivity.findViewById(R.id.ll_no_permission).setVisibility(View.GONE);
        }

        // Unless the login check was disabled, a logged-out user is sent to startLoginAndLogout.
        // Page 1 is requested on every resume either way, and loadData itself sends nothing while
        // logged out.
        if (!mLoginCheckDisabled) {
            if (!AccountUtil.isLogined(getContext())) {
                startLoginAndLogout();
            }
            getActivity().setTitle(null);
        }
        loadData(1);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The list, page counters, login-check flag and type saved here are read back by onCreate
        // and initView.
        outState.putParcelableArrayList(SAVE_AG_ENT_LIST, agentList);
        outState.putInt(SAVE_CURRENT_PAGE_NO, mCurrentPageNo);
        outState.putInt(SAVE_PAGE_COUNT, mPageCount);
        outState.putInt(SAVE_PAGE_SIZE, mPageSize);
        outState.putBoolean(SAVE_DISABLE_LOGIN_CHECK, mLoginCheckDisabled);
        outState.putString(AG_TYPE, type);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Enables the options menu and builds the list, then shows the filter button and hides the
        // host activity's no-permission panel.
        setHasOptionsMenu(true);
        initView(savedInstanceState);
        layout_search_bar_saixuan.setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.ll_no_permission).setVisibility(View.GONE);
    }

    @Override
    public void reloadData() {
        loadData(1);
    }

    @Override
    public void setPresenter(@NonNull AllAgentFragmentContract.Presenter presenter) {
        // Any presenter set here is destroyed and replaced at the next initView.
        mPresenter = presenter;
    }

    @Override
    public void success(int pageNo, int pageCount, List<AllAgentModel> data) {
        if (mRefreshLayout != null) {
            // Both the refresh and load-more animations are stopped, whichever of the two started
            // the request.
            mRefreshLayout.finishRefresh(0, true);
            mRefreshLayout.finishLoadmore(0, true);
        }
        // An empty first page clears every row and shows the no-data state; an empty later page
        // keeps the rows already loaded.
        if (data == null || data.size() == 0) {
            if (mActivity != null && mCurrentPageNo == 0) {
                agentList.clear();
                adapter.notifyDataSetChanged();
                if (mActivity != null) {
                    mActivity.setLoadNoData(getString(R.string.no_data));
                }
            }
            return;
        }
        if (getActivity() == null || getView() == null) {
            return;
        }
        // Data arriving after the known last page is dropped with a toast. With pageCount 3, three
        // successes raise mCurrentPageNo to 3, so a fourth non-empty reply only shows
        // no_more_data.
        if (mCurrentPageNo >= pageCount) {
            ToastUtils.toastShow(getActivity(), R.string.no_more_data);
        } else {
            if (data != null) {
                // A first-page reply replaces the rows; later pages append and advance the counter
                // by one.
                if (mCurrentPageNo == 0) agentList.clear();
                agentList.addAll(data);
                mCurrentPageNo++;
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void fail() {
        // Stops both animations as failed. Rows already shown are kept, and the no-data message
        // appears only when the list is empty.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(0, false);
            mRefreshLayout.finishLoadmore(0, false);
        }
        if (agentList.size() == 0 && mActivity != null) {
            mActivity.setLoadNoData(getString(R.string.no_more_data));
        }
    }

    /**
     * Keeps at most one row in sets: opening a row first closes and removes every recorded row,
     * and closing a row removes it.
     */
    class MyOnSlipStatusListener implements SwipeListLayout.OnSwipeStatusListener {

        private SwipeListLayout slipListLayout;

        public MyOnSlipStatusListener(SwipeListLayout slipListLayout) {
            this.slipListLayout = slipListLayout;
        }

        @Override
        public void onStatusChanged(SwipeListLayout.Status status) {
            if (status == SwipeListLayout.Status.Open) {
                if (sets.size() > 0) {
                    for (SwipeListLayout sl : sets) {
                        sl.setStatus(SwipeListLayout.Status.Close, true);
                        sets.remove(sl);
                    }
                }
                sets.add(slipListLayout);
            } else {
                if (sets.contains(slipListLayout)) sets.remove(slipListLayout);
            }
        }

        @Override
        public void onStartCloseAnimation() {

        }

        @Override
        public void onStartOpenAnimation() {
        }
    }

    /**
     * Holds the fragment weakly, so a pending post does not keep a destroyed fragment reachable.
     * run returns once the fragment is gone or has no context or view.
     */
    private static final class LoadRunnable implements Runnable {

        private WeakReference<AllAgentFragment> weakReference;

        public LoadRunnable(AllAgentFragment fragment) {
            weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void run() {
            AllAgentFragment fragment = weakReference.get();
            if (fragment == null) return;
            if (fragment.getContext() == null) return;
            if (fragment.getView() == null) return;
        }
    }
}
