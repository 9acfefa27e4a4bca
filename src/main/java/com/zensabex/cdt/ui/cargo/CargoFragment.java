/*
 * Shows a paged list with a slide-in filter panel. Account type 1 sees cargo offers, and every
 * other type sees empty ship schedules. initView picks the adapter, hints and empty state for the
 * account type, wires pull-to-refresh and a load-more footer, and then either restores saved rows
 * or posts a delayed first load. loadData asks the presenter for one page using the filter values
 * in requestModel, and the presenter answers through success or fail. isLoading, mCurrentPageNo
 * and mPageCount are shared by these paths: they keep requests one at a time and stop paging at
 * the last page. The filter panel fills requestModel from SearchActivity results and date pickers,
 * and search then restarts the list from page 1.
 */
package com.zensabex.cdt.ui.cargo;

import android.app.Activity;
import android.app.DatePickerDialog;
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
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zensabex.cdt.model.Dic1Model;
import com.zensabex.cdt.model.PalletPageModel;
import com.zensabex.cdt.model.SchedulePageModel;
import com.zensabex.cdt.ui.cargo.model.CargoRequestModel;
import com.zensabex.cdt.ui.mine.pallet.detail.PalletDetailActivity;
import com.zensabex.cdt.ui.mine.pallet.model.PalletModel;
import com.zensabex.cdt.ui.account.perfect.PerfectInfoActivity;
import com.zensabex.cdt.ui.mine.schedule.model.ScheduleModel;
import com.zensabex.cdt.ui.mine.search.SearchActivity;
import com.zensabex.cdt.util.AccountUtil;
import com.zensabex.cdt.util.CommonAdapter;
import com.zensabex.cdt.util.DateUtil;
import com.zensabex.cdt.util.ToastUtils;
import com.zensabex.cdt.util.ViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import rx.Subscription;
import rx.functions.Action1;

public class CargoFragment extends BaseFragment implements CargoFragmentContract.View {

    /**
     * Argument key read in onCreate. When the flag is true, onResume skips the login check. The
     * same string is reused as the saved-state key.
     */
    public static final String ARG_DISABLE_LOGIN_CHECK = "disable_login_check";
    /**
     * Passed to showDate to say which end of the empty-date range the picked date sets.
     */
    public static final int TYPE_BEGIN_DATE = 0;
    public static final int TYPE_END_DATE = 1;

    /**
     * Keys used by onSaveInstanceState to write the lists and paging counters, and by initView to
     * read them back.
     */
    private static final String SAVE_PALLET_LIST = "pallet_list";
    private static final String SAVE_SCHEDULE_LIST = "schedule_list";
    private static final String SAVE_CURRENT_PAGE_NO = "current_page_no";
    private static final String SAVE_PAGE_COUNT = "page_count";
    private static final String SAVE_PAGE_SIZE = "page_size";
    private static final String SAVE_DISABLE_LOGIN_CHECK = ARG_DISABLE_LOGIN_CHECK;

    /**
     * Lists backing the two adapters. The fragment edits them in place and then calls
     * notifyDataSetChanged. initView builds only the adapter for the current account type, which
     * is why search checks each adapter for null.
     */
    CommonAdapter<ScheduleModel> scheduleAdapter;
    ArrayList<ScheduleModel> scheduleList = new ArrayList<>();
    CommonAdapter<PalletModel> palletAdapter;
    ArrayList<PalletModel> palletList = new ArrayList<>();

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
     * Footer views shown under the list. The progress bar is shown while a later page loads, and
     * the reload button appears after fail. They come from a separate layout inflated in
     * onCreateView, so the binder does not set them.
     */
    private ProgressBar mLoadingMoreProgressBar;
    private AppCompatButton mLoadingMoreReloadButton;
    private View mLoadingMoreView;

    @BindView(R.id.spinner_emptyportname)
    TextInputEditText spinnerEmptyportname;
    @BindView(R.id.layout_emptyportname)
    TextInputLayout layoutEmptyportname;
    @BindView(R.id.spinner_destportname)
    TextInputEditText spinnerDestportname;
    @BindView(R.id.layout_destportname)
    TextInputLayout layoutDestportname;
    @BindView(R.id.et_start_tonnage)
    TextInputEditText etStartTonnage;
    @BindView(R.id.layout_start_tonnage)
    TextInputLayout layoutStartTonnage;
    @BindView(R.id.et_end_tonnage)
    TextInputEditText etEndTonnage;
    @BindView(R.id.layout_end_tonnage)
    TextInputLayout layoutEndTonnage;
    @BindView(R.id.et_empty_begin_date)
    TextInputEditText etEmptyBeginDate;
    @BindView(R.id.layout_empty_begin_date)
    TextInputLayout layoutEmptyBeginDate;
    @BindView(R.id.et_empty_end_date)
    TextInputEditText etEmptyEndDate;
    @BindView(R.id.layout_empty_end_date)
    TextInputLayout layoutEmptyEndDate;
    @BindView(R.id.btn_search)
    AppCompatButton btnSearch;
    @BindView(R.id.btn_reset)
    AppCompatButton btnReset;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    @BindView(R.id.shadow)
    View shadow;

    private Subscription mRxBusSubscribe;

    /**
     * mCurrentPageNo counts pages already appended and is 0 before the first success. mPageCount
     * is the total reported with page 1. Scrolling asks for page mCurrentPageNo + 1 only while
     * mCurrentPageNo is below mPageCount. For example, with 3 pages and 2 loaded, it asks for page
     * 3 and then stops.
     */
    private int mCurrentPageNo;
    private int mPageCount;
    /**
     * Page size sent with every request. It is restored from saved state along with the counters.
     */
    private int mPageSize = 10;

    /**
     * Set when a request starts and cleared in success or fail. While it is set, both refresh and
     * scroll paging skip starting another request.
     */
    private boolean isLoading;

    /**
     * Filter values sent with each request, and reset sets them all to null. The port fields hold
     * ids from SearchActivity as strings. The date fields hold the value from DateUtil.parse
     * written as a decimal string.
     */
    CargoRequestModel requestModel = new CargoRequestModel();
    /**
     * Delayed first load. It reaches the fragment only through a weak reference.
     */
    private LoadRunnable mLoadRunnable;
    private Handler mHandler = new Handler();

    private CargoFragmentContract.Presenter mPresenter;

    /**
     * When true, the screen stays open without a logged-in account. It is read in onCreate and
     * saved across recreation.
     */
    private boolean mLoginCheckDisabled;

    /**
     * Builds the cargo adapter only on the first call. Later calls, such as after an AccountEvent,
     * reuse that adapter and only attach it again. The empty view is the second refresh layout, so
     * pull-to-refresh still works when there are no rows.
     */
    private void initFindCargoAdapter() {
        if (palletAdapter == null) {
            palletAdapter = new CommonAdapter<PalletModel>(getContext(), palletList,
                    R.layout.list_item_find_ship_cargo) {
                @Override
                public void convert(ViewHolder holder, final PalletModel model) {
                    // Cargo rows reuse the shared item layout. The slots show post date, cargo
                    // name, volume, loading port, laycan begin date and discharging port.
                    holder.setText(R.id.find_ship_time, mContext.getString(R.string.find_ship_time, DateUtil.formatWithYMD(model.postTime)))
                            .setText(R.id.find_ship_cargo_name, mContext.getString(R.string.find_ship_cargo_name, model.cargoName))
                            .setText(R.id.find_cargo_volume, mContext.getString(
                                    R.string.find_cargo_volume, model.cargoVolume))
                            .setText(R.id.find_ship_empty,
                                    mContext.getString(R.string.find_cargo_port, model.loadingPortName))
                            .setText(R.id.find_ship_empty_date,
                                    mContext.getString(R.string.find_cargo_date,
                                            DateUtil.formatWithYMD(model.laycanBeginDate)))
                            .setText(R.id.find_ship_available_cargo,
                                    mContext.getString(R.string.find_cargo_unload_port, model.dischargingPortName));

                    //立即发送
                    holder.getView(R.id.send_message).setOnClickListener(
                            v -> {
                                //判断认证状态
                                int accountAuthStatus = AccountUtil.getAccountStatus(getContext());
                                // Status 1 lets the tap pass with nothing further done here. Any
                                // other status shows a tip and opens the profile-completion
                                // screen.
                                if (accountAuthStatus != 1) {
                                    ToastUtils.show(getContext(), R.string.dialog_status_tips,
                                            Toast.LENGTH_LONG);
                                    PerfectInfoActivity.startInClearTaskWithBackMain(getContext());
                                }
                            }
                    );
                    holder.getView(R.id.ll_first).setOnClickListener(
                            v -> {
                                Intent intent = new Intent(mContext, PalletDetailActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // Only the pallet id is passed to the detail screen, whereas the
                                // ship branch below passes its whole model.
                                intent.putExtra("extra_pallet_id", model.id);
                                mContext.startActivity(intent);
                            }
                    );
                }
            };
        }
        // Lets the list pass scroll events to an enclosing nested-scrolling parent.
        ViewCompat.setNestedScrollingEnabled(mListView, true);
        mListView.setAdapter(palletAdapter);
        mListView.setEmptyView(mEmptyRefreshLayout);
    }

    /**
     * Mirrors the cargo adapter for schedules, using the same row layout. The name slot shows the
     * ship name and the volume slot shows deadweight tonnage. The port, date and cargo slots show
     * the empty port, empty begin date and available cargo.
     */
    private void initFindShipAdapter() {
        if (scheduleAdapter == null) {
            scheduleAdapter = new CommonAdapter<ScheduleModel>(getContext(), scheduleList,
                    R.layout.list_item_find_ship_cargo) {
                @Override
                public void convert(ViewHolder holder, final ScheduleModel model) {
                    holder.setText(R.id.find_ship_time, mContext.getString(R.string.find_ship_time, DateUtil.formatWithYMD(model.postTime)))
                            .setText(R.id.find_ship_cargo_name, mContext.getString(R.string.find_ship_cargo_name, model.shipName))
                            .setText(R.id.find_cargo_volume, mContext.getString(
                                    R.string.find_cargo_slotting, model.deadweightTonnage))
                            .setText(R.id.find_ship_empty, mContext.getString(R.string.find_ship_empty_stub,
                                    model.emptyPortName))
                            .setText(R.id.find_ship_empty_date, mContext.getString(R.string.find_ship_empty_date_stub,
                                    DateUtil.formatWithYMD(model.emptyBeginDate)))
                            .setText(R.id.find_ship_available_cargo,
                                    mContext.getString(R.string.find_ship_available_cargo_stub, model.availableCargoName));
                    // The owner label is hidden for ship rows only. Cargo rows leave it as the
                    // layout defines it.
                    holder.getView(R.id.cargo_owner).setVisibility(View.GONE);

                    //立即发送
                    holder.getView(R.id.send_message).setOnClickListener(
                            v -> {
                                //判断认证状态
                                int accountAuthStatus = AccountUtil.getAccountStatus(getContext());
                                if (accountAuthStatus != 1) {
                                    ToastUtils.show(getContext(), R.string.dialog_status_tips,
                                            Toast.LENGTH_LONG);
                                    PerfectInfoActivity.startInClearTaskWithBackMain(getContext());
                                }
                            }
                    );
                    holder.getView(R.id.ll_first).setOnClickListener(
                            v -> {
                                Intent intent = new Intent(mContext, ShipDateDetailActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // ScheduleModel is Parcelable, which is also why it can be saved
                                // with putParcelableArrayList. That lets the whole model travel in
                                // this extra.
                                intent.putExtra("extra_shipschedule_model", model);
                                mContext.startActivity(intent);
                            }
                    );
                }
            };
        }
        ViewCompat.setNestedScrollingEnabled(mListView, true);
        mListView.setAdapter(scheduleAdapter);
        mListView.setEmptyView(mEmptyRefreshLayout);
    }

    /**
     * Runs from onViewCreated and again with a null bundle on each AccountEvent, so every step
     * must tolerate a repeat call. The old presenter is destroyed, adapters are built once, the
     * footer is added only if absent, and listeners are replaced.
     */
    private void initView(Bundle savedInstanceState) {
        //创建Presenter
        if (mPresenter != null) {
            // Shuts down the presenter from an earlier call before it is replaced, so the old one
            // is not left in place alongside the new one.
            mPresenter.destory();
        }
        mPresenter = new CargoFragmentPresenter(this);

        //判断登录的账号
        if (getAccountType() == 1) {
            spinnerEmptyportname.setHint(R.string.find_cargo_port_hint);
            spinnerDestportname.setHint(R.string.find_cargo_unload_port_hint);
            etStartTonnage.setHint(R.string.find_ship_input_start_tonnage);
            etEndTonnage.setHint(R.string.find_ship_input_end_tonnage);
            etEmptyBeginDate.setHint(R.string.find_cargo_port_date_hint);
            etEmptyEndDate.setHint(R.string.find_cargo_port_date_hint);
            mMessageText.setText(R.string.empty_cargo);
            mEmptyIconImage.setImageResource(R.drawable.ic_empty_cargo);
            initFindCargoAdapter();
        } else {
            spinnerEmptyportname.setHint(R.string.cargo_emptyportname_hint);
            spinnerDestportname.setHint(R.string.cargo_destportname_hint);
            etStartTonnage.setHint(R.string.find_ship_input_start_tonnage);
            etEndTonnage.setHint(R.string.find_ship_input_end_tonnage);
            etEmptyBeginDate.setHint(R.string.find_ship_begin_empty_date_hint);
            etEmptyEndDate.setHint(R.string.find_ship_begin_empty_date_hint);
            mMessageText.setText(R.string.empty_ship);
            mEmptyIconImage.setImageResource(R.drawable.icon_no);
            initFindShipAdapter();
        }
        //下拉刷新
        mRefreshLayout.setOnRefreshListener(this::refresh);
        mRefreshLayout.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.RED, Color.YELLOW);

        // The empty view gets the same refresh action, so a pull works whether or not rows are
        // shown.
        mEmptyRefreshLayout.setOnRefreshListener(this::refresh);
        mEmptyRefreshLayout.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.RED, Color.YELLOW);

        //上拉加载
        if (mListView.getFooterViewsCount() == 0) {
            // A repeat initView finds the footer already attached, so it is added only once.
            mListView.addFooterView(mLoadingMoreView);
        }
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // Skipped while a request runs, so a burst of scroll events asks for one page
                // only.
                if (!isLoading) {
                    //判断是否滚到底部
                    boolean loadMore = (total - (first + visible) <= 1);
                    if (loadMore) {
                        // Before any success both counters are 0, so nothing loads. After the last
                        // page they are equal and paging stops.
                        if (mCurrentPageNo < mPageCount) {
                            mLoadingMoreReloadButton.setVisibility(View.GONE);
                            mLoadingMoreProgressBar.setVisibility(View.VISIBLE);
                            loadData(mCurrentPageNo + 1);
                        }
                    }
                }
            }
        });

        //失败重新加载
        mLoadingMoreReloadButton.setOnClickListener(v -> {
            // mCurrentPageNo only advances on success, so +1 is still the page that failed.
            loadData(mCurrentPageNo + 1);
            mLoadingMoreReloadButton.setVisibility(View.GONE);
            mLoadingMoreProgressBar.setVisibility(View.VISIBLE);
        });

        // Both saved lists are read, but only the one for the current account type refills its
        // adapter. The counters are restored regardless. No request is made, so the restored rows
        // stay until the user refreshes or scrolls.
        if (savedInstanceState != null) { //恢复数据
            ArrayList<PalletModel> palletList1 = savedInstanceState.getParcelableArrayList(SAVE_PALLET_LIST);
            ArrayList<ScheduleModel> scheduleList1 = savedInstanceState.getParcelableArrayList(SAVE_SCHEDULE_LIST);
            mCurrentPageNo = savedInstanceState.getInt(SAVE_CURRENT_PAGE_NO);
            mPageCount = savedInstanceState.getInt(SAVE_PAGE_COUNT);
            mPageSize = savedInstanceState.getInt(SAVE_PAGE_SIZE);
            if (getAccountType() == 1) {
                if (palletList1 != null) {
                    palletList.clear();
                    palletList.addAll(palletList1);
                    palletAdapter.notifyDataSetChanged();
                }
            } else {
                if (scheduleList1 != null) {
                    scheduleList.clear();
                    scheduleList.addAll(scheduleList1);
                    scheduleAdapter.notifyDataSetChanged();
                }
            }
        } else { //重新加载
            mLoadRunnable = new LoadRunnable(this);
            // The load is delayed by 300 ms. The runnable checks again that the fragment still has
            // a context and a view before loading.
            mHandler.postDelayed(mLoadRunnable, 300L);
        }
    }

    /**
     * Starts one page request. When no account is logged in it does nothing, which leaves
     * isLoading false and the spinners untouched. Only page 1 turns on both refresh spinners.
     * Later pages rely on the footer progress that the callers show.
     */
    private void loadData(@IntRange(from = 1L) int nextPageNo){
        //判断有没有登录
        if (AccountUtil.isLogined(getContext())) {
            if (nextPageNo == 1) {
                mRefreshLayout.setRefreshing(true);
                mEmptyRefreshLayout.setRefreshing(true);
            }
            // Set before the request so that scroll events and refresh see it as running until
            // success or fail clears it.
            isLoading = true;
            // Only account type 1 asks for cargo; every other type asks for empty ships. Both
            // calls take the same filter fields.
            if (getAccountType() != 1) {
                mPresenter.getEmptyShipList(mPageSize, nextPageNo, requestModel.emptyPortId, requestModel.targetRoute,
                                requestModel.grossTonageMin, requestModel.grossTonageMax,
                                requestModel.emptyBeginDateMin, requestModel.emptyBeginDateMax);
            } else {
                mPresenter.getCargoList(mPageSize, nextPageNo, requestModel.emptyPortId, requestModel.targetRoute,
                        requestModel.grossTonageMin, requestModel.grossTonageMax,
                        requestModel.emptyBeginDateMin, requestModel.emptyBeginDateMax);
            }
        }
    }

    /**
     * Pull-to-refresh always restarts from page 1. A pull that happens while a request runs is
     * ignored.
     */
    private void refresh() {
        if (!isLoading)
            loadData(1);
    }

    /**
     * Clears the text boxes and filter values but does not reload or close the panel. The empty
     * filter applies at the next search, refresh or page load.
     */
    private void reset() {
        spinnerEmptyportname.setText("");
        spinnerDestportname.setText("");
        etStartTonnage.setText("");
        etEndTonnage.setText("");
        etEmptyBeginDate.setText("");
        etEmptyEndDate.setText("");
        requestModel.emptyPortId = null;
        requestModel.targetRoute = null;
        requestModel.grossTonageMin = null;
        requestModel.grossTonageMax = null;
        requestModel.emptyBeginDateMin = null;
        requestModel.emptyBeginDateMax = null;
    }

    private void search() {
        // Tonnage is read from the text boxes at search time. Ports and dates, by contrast, are
        // stored in requestModel as soon as they are chosen.
        requestModel.grossTonageMin = etStartTonnage.getText().toString().trim();
        requestModel.grossTonageMax = etEndTonnage.getText().toString().trim();
        // The range check runs only when both bounds are filled. For example, a minimum of 5000
        // and a maximum of 3000 shows an error and returns, leaving the panel open and the list
        // unchanged.
        if (!TextUtils.isEmpty(requestModel.grossTonageMin)
                && !TextUtils.isEmpty(requestModel.grossTonageMax)) {
            if (Integer.parseInt(requestModel.grossTonageMax) < Integer.parseInt(requestModel.grossTonageMin)) {
                ToastUtils.show(getContext(), R.string.find_ship_volume_error, Toast.LENGTH_LONG);
                return;
            }
        }
        // Both lists are emptied, whichever one is in use, before page 1 is requested with the new
        // filter.
        llFilter.setVisibility(View.GONE);
        scheduleList.clear();
        palletList.clear();
        if (scheduleAdapter != null) {
            scheduleAdapter.notifyDataSetChanged();
        }
        if (palletAdapter != null) {
            palletAdapter.notifyDataSetChanged();
        }
        loadData(1);
    }

    /**
     * Opens a date picker set to today. The chosen date becomes one end of the empty-date range
     * only if the range stays in order. Otherwise a toast explains the problem and neither the
     * field nor requestModel changes.
     */
    private void showDate(TextInputEditText editText, int type) {
        Date date = new Date(System.currentTimeMillis());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(getContext(),
                (datePicker, year1, month1, day1) -> {
                    // DatePicker months count from 0, so 1 is added before parsing. For example,
                    // month1 = 2 is written as 3 in the yyyy-MM-dd text.
                    long datetime = DateUtil.parse(year1 + "-" + (month1 + 1) + "-" + day1, "yyyy-MM-dd");
                    if (type == TYPE_END_DATE) {
                        if (requestModel.emptyBeginDateMin != null) {
                            // An end date earlier than the stored begin date is rejected. An equal
                            // date is accepted.
                            if (Long.valueOf(requestModel.emptyBeginDateMin) > datetime) {
                                ToastUtils.show(getContext(), R.string.find_ship_end_datetime_error,
                                        Toast.LENGTH_LONG);
                                return;
                            }
                        }
                        requestModel.emptyBeginDateMax = String.valueOf(datetime);
                    } else {
                        if (requestModel.emptyBeginDateMax != null) {
                            // A begin date later than the stored end date is rejected. An equal
                            // date is accepted.
                            if (Long.valueOf(requestModel.emptyBeginDateMax) < datetime) {
                                ToastUtils.show(getContext(), R.string.find_ship_start_datetime_error,
                                        Toast.LENGTH_LONG);
                                return;
                            }
                        }
                        requestModel.emptyBeginDateMin = String.valueOf(datetime);
                    }
                    // The field shows the date only after it passes the checks, so the visible
                    // text and requestModel stay in step.
                    editText.setText(DateUtil.formatWithYMD(datetime));
                }, year, month, day);
        dialog.show();
    }

    /**
     * Clears the loading flag and both spinners, hides the footer progress and shows the reload
     * button. All of this is skipped once the fragment has no activity or view.
     */
    @Override
    public void fail() {
        if (getActivity() != null && getView() != null) {
            isLoading = false;
            mRefreshLayout.setRefreshing(false);
            mEmptyRefreshLayout.setRefreshing(false);
            mLoadingMoreReloadButton.setVisibility(View.VISIBLE);
            mLoadingMoreProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the result from SearchActivity: a Dic1Model under extra_result. Its id goes into
        // requestModel and its name into the matching field. A result with an empty name is
        // ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            Bundle bundle = data.getExtras();
            Dic1Model model = bundle.getParcelable("extra_result");
            if (model != null && !TextUtils.isEmpty(model.name)) {
                switch (requestCode) {
                    // 1003 and 1004 are the request codes onClick uses for the empty port and
                    // destination port searches.
                    case 1003:
                        requestModel.emptyPortId = String.valueOf(model.id);
                        spinnerEmptyportname.setText(model.name);
                        break;
                    case 1004:
                        requestModel.targetRoute = String.valueOf(model.id);
                        spinnerDestportname.setText(model.name);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Every click listener installed by the binder forwards here, and the case is chosen by view
     * id.
     */
    @OnClick({R.id.shadow, R.id.spinner_destportname, R.id.spinner_emptyportname, R.id.et_empty_begin_date,
            R.id.et_empty_end_date, R.id.btn_search, R.id.btn_reset})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shadow: //点击阴影
                // The panel is set GONE and then animated out. The shadow is hidden as soon as the
                // animation starts.
                Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.push_up_out);
                animation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                        shadow.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                    }
                });
                llFilter.setVisibility(View.GONE);
                llFilter.startAnimation(animation);
                break;
            case R.id.spinner_destportname: //目的港
                Intent intent = new Intent(getContext(), SearchActivity.class);
                // The search type sent differs by account type, 1004 or 1009. The request code is
                // 1004 in both cases, so onActivityResult treats either result as the destination.
                if (getAccountType() == 1) {
                    intent.putExtra("extra_type", 1004);
                    intent.putExtra("extra_title", getString(R.string.find_ship_unload_title));
                } else {
                    intent.putExtra("extra_type", 1009);
                    intent.putExtra("extra_title", getString(R.string.shipschedule_add_destportname_title));
                }
                startActivityForResult(intent, 1004);
                break;
            case R.id.spinner_emptyportname: //空舱口岸
                Intent intent1 = new Intent(getContext(), SearchActivity.class);
                // The empty-port search uses type 1003 for every account type, and only the title
                // changes.
                intent1.putExtra("extra_type", 1003);
                if (getAccountType() == 1) {
                    intent1.putExtra("extra_title", getString(R.string.find_ship_port_title));
                }else {
                    intent1.putExtra("extra_title", getString(R.string.shipschedule_add_emptyportname_title));
                }
                startActivityForResult(intent1, 1003);
                break;
            case R.id.et_empty_begin_date: //开始时间
                showDate(etEmptyBeginDate, TYPE_BEGIN_DATE);
                break;
            case R.id.et_empty_end_date: //结束时间
                showDate(etEmptyEndDate, TYPE_END_DATE);
                break;
            case R.id.btn_search: //查询
                search();
                break;
            case R.id.btn_reset: //清除
                reset();
                break;
        }
    }

    /**
     * Saved state takes precedence over arguments, so the flag survives recreation. Without
     * either, the field keeps its default of false.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mLoginCheckDisabled = savedInstanceState.getBoolean(SAVE_DISABLE_LOGIN_CHECK, false);
        } else {
            Bundle args = getArguments();
            if (args != null) {
                mLoginCheckDisabled = args.getBoolean(ARG_DISABLE_LOGIN_CHECK, false);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the filter action that onOptionsItemSelected toggles.
        inflater.inflate(R.menu.menu_cargo, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The footer is inflated without being attached. initView adds it to the list as a footer
        // view.
        View view = inflater.inflate(R.layout.fragment_cargo, container, false);
        mLoadingMoreView = inflater.inflate(R.layout.layout_list_load_more_footer, mListView, false);
        mLoadingMoreProgressBar = (ProgressBar) mLoadingMoreView.findViewById(R.id.progress);
        mLoadingMoreReloadButton = (AppCompatButton) mLoadingMoreView.findViewById(R.id.reload);

        // Any AccountEvent on the bus rebuilds the screen through initView(null), which also posts
        // a fresh delayed load. Other events, and events that arrive after the fragment has lost
        // its activity, view or context, are ignored.
        mRxBusSubscribe = RxBusProvider.getInstance()
                .toObservable()
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        if (event instanceof AccountEvent && getActivity() != null
                                && getView() != null && getContext() != null) {
                            initView(null);
                        }
                    }
                });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter and the bus subscription are both released together with the view.
        mPresenter.destory();
        if (mRxBusSubscribe != null && !mRxBusSubscribe.isUnsubscribed()) {
            mRxBusSubscribe.unsubscribe();
        }
    }

    /**
     * Toggles the filter panel. Hiding plays push_up_out and hides the shadow when the animation
     * starts. Showing makes the panel visible, plays push_up_in and shows the shadow when the
     * animation ends. Returns true for every item, so no selection is passed on.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Animation animation;
        switch (item.getItemId()) {
            case R.id.action_filter:
                if (llFilter.getVisibility() == View.VISIBLE) {
                    animation = AnimationUtils.loadAnimation(getActivity(), R.anim.push_up_out);
                    animation.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation animation) {
                            shadow.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                        }
                    });
                    llFilter.setVisibility(View.GONE);
                } else {
                    animation = AnimationUtils.loadAnimation(getActivity(), R.anim.push_up_in);
                    llFilter.setVisibility(View.VISIBLE);
                    animation.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            shadow.setVisibility(View.VISIBLE);
                        }
                    });
                }
                llFilter.startAnimation(animation);
                break;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title follows the account type: 1 gives the cargo title, 2 the shipping schedule
        // title, and any other value the berth title.
        int index = getAccountType();
        if (index == 1) {
            getActivity().setTitle(R.string.title_cargo);
        } else if (index == 2) {
            getActivity().setTitle(R.string.title_shipping_schedule);
        } else {
            getActivity().setTitle(R.string.bottom_bar_title_berth);
        }

        // With the check disabled, the title is still set above, but the login flow is never
        // started.
        if (mLoginCheckDisabled) {
            return;
        }

        // 登录检查
        if (!AccountUtil.isLogined(getContext())) {
            startLoginAndLogout();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both lists are saved even though only one is shown. The counters and page size let
        // scroll paging continue from where it stopped.
        outState.putParcelableArrayList(SAVE_PALLET_LIST, palletList);
        outState.putParcelableArrayList(SAVE_SCHEDULE_LIST, scheduleList);
        outState.putInt(SAVE_CURRENT_PAGE_NO, mCurrentPageNo);
        outState.putInt(SAVE_PAGE_COUNT, mPageCount);
        outState.putInt(SAVE_PAGE_SIZE, mPageSize);
        outState.putBoolean(SAVE_DISABLE_LOGIN_CHECK, mLoginCheckDisabled);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Enables the options menu so that the filter action appears. initView needs the bound
        // views, so it runs here after the view exists.
        setHasOptionsMenu(true);
        initView(savedInstanceState);
    }

    @Override
    public void setPresenter(@NonNull CargoFragmentContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * A page 1 result replaces the list and records the total page count. Every result with
     * non-null data is appended and counted as loaded. For example, with 3 total pages,
     * mCurrentPageNo is 1 after page 1, reaches 3 after pages 2 and 3, and then scrolling stops.
     */
    @Override
    public void success(int nexPageNo, PalletPageModel data) {
        // Cleared before the view check, so a result that arrives after the view is gone does not
        // block later loads.
        isLoading = false;
        if (getActivity() != null && getView() != null) {
            if (nexPageNo == 1) {
                mRefreshLayout.setRefreshing(false);
                mEmptyRefreshLayout.setRefreshing(false);
            }
            mLoadingMoreProgressBar.setVisibility(View.GONE);
            mLoadingMoreReloadButton.setVisibility(View.GONE);
            if (nexPageNo == 1) {
                palletList.clear();
                mCurrentPageNo = 0;
                mPageCount = data.getTotalPages();
            }
            // A page with null data leaves mCurrentPageNo unchanged, so the next trigger asks for
            // the same page again.
            if (data.data != null) {
                palletList.addAll(data.data);
                mCurrentPageNo++;
            }
            palletAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same flow as the pallet version, except the footer views are reset only for pages after the
     * first.
     */
    @Override
    public void success(int nexPageNo, SchedulePageModel data) {
        isLoading = false;
        if (getActivity() != null && getView() != null) {
            if (nexPageNo == 1) {
                mRefreshLayout.setRefreshing(false);
                mEmptyRefreshLayout.setRefreshing(false);
            } else {
                mLoadingMoreProgressBar.setVisibility(View.GONE);
                mLoadingMoreReloadButton.setVisibility(View.GONE);
            }
            if (nexPageNo == 1) {
                scheduleList.clear();
                mCurrentPageNo = 0;
                mPageCount = data.getTotalPages();
            }
            if (data.data != null) {
                scheduleList.addAll(data.data);
                mCurrentPageNo++;
            }
            scheduleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Static and holding only a weak reference, so the delayed post does not keep a closed
     * fragment reachable.
     */
    private static final class LoadRunnable implements Runnable {
        private WeakReference<CargoFragment> weakReference;

        public LoadRunnable(CargoFragment fragment) {
            weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void run() {
            CargoFragment fragment = weakReference.get();
            // Runs nothing if the fragment was collected or has lost its context or view by the
            // time the delay ends.
            if (fragment != null && fragment.getContext() != null && fragment.getView() != null) {
                fragment.loadData(1);
            }
        }
    }

}
