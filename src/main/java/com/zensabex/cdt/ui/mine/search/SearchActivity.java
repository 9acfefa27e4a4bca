/*
 * A picker screen that lists dictionary entries of one kind, chosen by the type extra, and returns
 * the user's choice to the caller. onCreate reads the extras and adds at most one list header: a
 * search field, a berth phone notice or a wharf phone notice. It then creates the adapter and
 * calls loadData, which asks SearchPresenter for the matching list. The presenter answers through
 * success, fail and complete, which refill dic1ModelList, the same list the adapter shows. In
 * single mode a tap returns that entry. In multiple mode taps toggle ischecked, and the submit
 * button returns the joined ids and names. For type 1012 the button opens company creation
 * instead.
 */
package com.zensabex.cdt.ui.mine.search;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseActivity;
import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.common.Key;
import com.zensabex.cdt.model.Dic1Model;
import com.zensabex.cdt.ui.agent.AddCompanyActivity;
import com.zensabex.cdt.ui.mine.ship.add.AddShipActivity;
import com.zensabex.cdt.util.SystemCallUtil;
import com.zensabex.cdt.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class SearchActivity extends BaseActivity implements SearchContract.View {
    /**
     * These are intent extra keys. EXTRA_RESULT carries the chosen Dic1Model back inside the
     * launching intent.
     */
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_RESULT = "extra_result";
    public static final String EXTRA_TYPE = "extra_type";
    public static final String EXTRA_SEARCH = "extra_search";
    public static final String EXTRA_ID = "extra_id";
    public static final String EXTRA_PHONE_BERTH = "extra_phone_berth";
    public static final String EXTRA_PHONE_WHARF = "extra_phone_wharf";
    public static final String EXTRA_MULTIPLE = "extra_multiple";
    public static final String EXTRA_SHOW_DATA = "extra_show_data";

    @BindView(R.id.rv_list)
    ListView listView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ll_empty)
    LinearLayout mEmptyRefreshLayout;
    @BindView(R.id.text_message)
    TextView mMessageText;
    @BindView(R.id.image_empty_thumb)
    ImageView mEmptyIconImage;
    @BindView(R.id.btn_submit)
    AppCompatButton btnSubmit;
    private SearchPresenter mPresenter;
    private SearchAdapter mAdapter;
    /**
     * The adapter holds this same list instance, so success clears and refills it in place rather
     * than replacing it.
     */
    private List<Dic1Model> dic1ModelList = new ArrayList<>(1);
    /**
     * This guard blocks overlapping pull-to-refresh loads, and complete clears it.
     */
    private boolean isRefreshing = false;
    private String title;
    private String keyword;
    private int type;
    /**
     * When this is 1 the search header is shown, which shifts item positions in the list by one.
     */
    private int isSearch;
    private String sid;
    private EditText mEtSearch;
    private ImageView mSearchBtn;

    private int isPhoneBerth;
    private int isPhoneWharf;
    private TextView mCSPhoneBerth;
    private TextView mCSPhoneWharf;
    private TextView mWarning;
    private boolean isMulti = false;
    private boolean isShowData = false;
    /**
     * This request code is used for AddShipActivity, and onActivityResult reloads the list when
     * that screen returns RESULT_OK.
     */
    private static final int REQUEST_CODE = 10999;

    /**
     * Opens the list of this type for a result under the type as request code; the ship list gets its
     * search field, which offers to add a ship when there is none.
     */
    public static void pick(Activity activity, int type, String title, boolean multiple) {
        activity.startActivityForResult(new Intent(activity, SearchActivity.class)
                .putExtra(EXTRA_TYPE, type)
                .putExtra(EXTRA_SEARCH, type == Key.REQUESTCODE_SHIP ? 1 : 0)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_MULTIPLE, multiple), type);
    }

    @Override
    public void deliveryValidateResult(int method, @Nullable BasePresenter.ValidateResult result) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        setupToolbarWithBack();
        title = getIntent().getStringExtra(EXTRA_TITLE);
        type = getIntent().getIntExtra(EXTRA_TYPE, 0);
        isSearch = getIntent().getIntExtra(EXTRA_SEARCH, 0);
        isPhoneBerth = getIntent().getIntExtra(EXTRA_PHONE_BERTH, 0);
        isPhoneWharf = getIntent().getIntExtra(EXTRA_PHONE_WHARF, 0);
        isMulti = getIntent().getBooleanExtra(EXTRA_MULTIPLE, false);
        // This defaults to true when the extra is absent, so type 1012 loads without a keyword
        // unless the caller passes false.
        isShowData = getIntent().getBooleanExtra(EXTRA_SHOW_DATA, true);
        sid = getIntent().getStringExtra(EXTRA_ID);

        setTitle(title);
        swipeRefreshLayout.setOnRefreshListener(this::refresh);
        swipeRefreshLayout.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.RED, Color.YELLOW);
        mMessageText.setText(R.string.empty_port);
        mEmptyIconImage.setImageResource(R.drawable.icon_no);

        mPresenter = new SearchPresenter(this);
        // The submit button appears in multiple mode and for type 1012, where it opens company
        // creation rather than returning a result.
        if (isMulti || type == 1012) {
            btnSubmit.setVisibility(View.VISIBLE);
            mMessageText.setText("请输入要搜索的关键字!");
        } else
            btnSubmit.setVisibility(View.GONE);
        // The header branches exclude each other: the search header takes priority over the berth
        // header, and the berth header over the wharf header.
        View listHeaderView = LayoutInflater.from(this).inflate(R.layout.list_header_search, null);
        if (isSearch == 1) {
            listHeaderView.setVisibility(View.VISIBLE);
            mEtSearch = (EditText) listHeaderView.findViewById(R.id.et_search);
            mSearchBtn = (ImageView) listHeaderView.findViewById(R.id.iv_search);
            mSearchBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SearchActivity.this.loadData();
                }
            });
            // The header is added before initAdapter sets the adapter, which ListView required on
            // platforms before API 19.
            listView.addHeaderView(listHeaderView);
            // Each text change sets keyword and starts a load, so typing sends one request per
            // change. keyword is null until the field is first edited.
            mEtSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    keyword = charSequence.toString();
                    loadData();
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    keyword = editable.toString();
                }
            });
        } else if (isPhoneBerth == 1) {
            View listHeaderViewBerth = LayoutInflater.from(this).inflate(R.layout.list_header_phone, null);
            listHeaderViewBerth.setVisibility(View.VISIBLE);
            mWarning = (TextView) listHeaderViewBerth.findViewById(R.id.tv_customer_service_warning);
            mWarning.setText(getString(R.string.customer_service_warning_berth));
            mCSPhoneBerth = (TextView) listHeaderViewBerth.findViewById(R.id.tv_customer_service_phone);
            mCSPhoneBerth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String phone = getString(R.string.customer_service_phone_berth);
                    // A call starts only when the configured number string is non-empty.
                    if (!TextUtil.isEmpty(phone)) {
                        SystemCallUtil.callPhone(SearchActivity.this, phone);
                    }
                }
            });
            listView.addHeaderView(listHeaderViewBerth);
            // The phone headers hide the submit button, even in multiple mode.
            btnSubmit.setVisibility(View.GONE);
        } else if (isPhoneWharf == 1) {
            View listHeaderViewWharf = LayoutInflater.from(this).inflate(R.layout.list_header_phone, null);
            listHeaderViewWharf.setVisibility(View.VISIBLE);
            mWarning = (TextView) listHeaderViewWharf.findViewById(R.id.tv_customer_service_warning);
            mWarning.setText(getString(R.string.customer_service_warning_wharf));
            mCSPhoneWharf = (TextView) listHeaderViewWharf.findViewById(R.id.tv_customer_service_phone);
            mCSPhoneWharf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String phone = getString(R.string.customer_service_phone_wharf);
                    if (!TextUtil.isEmpty(phone)) {
                        SystemCallUtil.callPhone(SearchActivity.this, phone);
                    }
                }
            });
            listView.addHeaderView(listHeaderViewWharf);
            btnSubmit.setVisibility(View.GONE);
        } else {
            // With no header, list positions map directly to dic1ModelList indexes.
            listHeaderView.setVisibility(View.GONE);
        }
        // The adapter must exist before loadData, so that a quick success callback only needs to
        // notify it.
        initAdapter();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The checked-cargo counter is reset when the screen is destroyed.
        count_three_cargo = 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Only the ship list (type 1000) reloads, so that a newly created ship appears.
            if (type == 1000) {
                loadData();
            }
        }
    }


    private void initAdapter() {
        // The adapter and click listener are created on the first call only, and later calls just
        // refresh the rows.
        if (mAdapter == null) {
            mAdapter = new SearchAdapter(dic1ModelList);
            listView.setOnItemClickListener((adapterView, view, position, l) -> {
                Dic1Model dic1Model = null;
                // a list header shifts the item positions by one
                if (isSearch == 1 || isPhoneBerth == 1 || isPhoneWharf == 1) {
                    // Position 0 is the header row, so a tap on it is ignored.
                    if (position == 0) {
                        return;
                    }
                    dic1Model = dic1ModelList.get(position - 1);
                } else {
                    dic1Model = dic1ModelList.get(position);
                }
                if (dic1Model == null) {
                    return;
                }
                if (!isMulti) {
                    // The launching intent is reused as the result, with the chosen entry added
                    // under EXTRA_RESULT.
                    getIntent().putExtra(EXTRA_RESULT, dic1Model);
                    setResult(Activity.RESULT_OK, getIntent());
                    finish();
                } else {
                    // Type 1010 allows at most three checked entries. For example, with three
                    // already checked, tapping a fourth shows a toast and leaves it unchecked,
                    // while unchecking one lowers the count to 2.
                    if (type == 1010) {
                        if (dic1Model.ischecked) {
                            count_three_cargo--;
                            dic1Model.ischecked = false;
                        } else {
                            if (count_three_cargo >= 3) {
                                ToastUtils.toastShow(this, R.string.toast_three_cargo);
                                return;
                            }
                            count_three_cargo++;
                            dic1Model.ischecked = true;
                        }
                    } else {
                        // Other types toggle without any limit.
                        dic1Model.ischecked = !dic1Model.ischecked;
                    }
                    mAdapter.notifyDataSetChanged();
                }
            });
            listView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    // the type extra selects which list is requested from the presenter
    private void loadData() {
        // A type with no matching case requests nothing.
        switch (type) {
            case 1007:
                mPresenter.getshipCertificateType(keyword);
                break;
            case 1013:
                mPresenter.getMaritimeReportStatusDic(keyword);
                break;
            case 1014:
                mPresenter.getBerthingStatusDic(keyword);
                break;
            case 1015:
                mPresenter.getBerthingPlanStatusDic(keyword);
                break;
            case 1016:
                mPresenter.getCargoHandleStatusDic(keyword);
                break;
            // Types 1011 and 1019 both load the wharf list, scoped by sid.
            case 1011:
            case 1019:
                mPresenter.getWharfList(sid, keyword);
                break;
            case 1002:
            case 1010:
                mPresenter.getCargoList(keyword);
                break;
            case 1009:
                mPresenter.getTargetPatternList(keyword);
                break;
            case 1008:
                mPresenter.getClassificationSocietyList(keyword);
                break;
            case 1003:
                mPresenter.getPortList(keyword);
                break;
            case 1004:
                mPresenter.getPortList(keyword);
                break;
            case 1006:
                mPresenter.getContactRole(keyword);
                break;
            case 1005:
                mPresenter.getShipType(keyword);
                break;
            case 1000:
                mPresenter.getShipList(keyword);
                break;
            case 1001:
                mPresenter.getAgentType(keyword);
                break;
            case 1012:
                // Type 1012 loads only when isShowData is set or the search field has text.
                // Otherwise it empties the list, shows the empty view and calls complete itself,
                // because no presenter callback will follow.
                if (isShowData || !TextUtil.isEmpty(mEtSearch.getText().toString())) {
                    mPresenter.getCompanyList(sid, keyword);
                    mMessageText.setText(R.string.empty_port);
                } else {
                    listView.setVisibility(View.VISIBLE);
                    if (mAdapter != null) {
                        dic1ModelList.clear();
                        mAdapter.notifyDataSetChanged();
                        mEmptyRefreshLayout.setVisibility(View.VISIBLE);
                    }
                    complete();
                }
                break;
            // Types 1017 and 1018 both load the berth list, scoped by sid.
            case 1017:
                mPresenter.getBerthList(sid, keyword);
                break;

            case 1018:
                mPresenter.getBerthList(sid, keyword);
                break;
        }
    }

    private void refresh() {
        // A pull made while a load is in progress is ignored.
        if (!isRefreshing) {
            isRefreshing = true;
            loadData();
        }
    }

    @Override
    public void setPresenter(@NonNull SearchContract.Presenter presenter) {
        // The cast means that a presenter of any other class throws ClassCastException.
        this.mPresenter = (SearchPresenter) presenter;
    }

    @Override
    public void success(List<Dic1Model> data) {
        // Null data leaves the list as it was, but the rows are still refreshed below.
        if (data != null) {
            if (data.size() > 0) {
                mEmptyRefreshLayout.setVisibility(View.GONE);
            } else {
                mEmptyRefreshLayout.setVisibility(View.VISIBLE);
            }
            dic1ModelList.clear();
            // The counter restarts at zero for each new list, so the three-item limit counts
            // afresh.
            count_three_cargo = 0;
            dic1ModelList.addAll(data);
            // no ships and no keyword entered: offer to create a ship
            if (type == 1000 && data.isEmpty()
                    && mEtSearch.getEditableText().length() == 0) {
                // The positive button opens AddShipActivity under REQUEST_CODE, so a saved ship
                // triggers a reload. The negative button only closes the dialog.
                new AlertDialog.Builder(SearchActivity.this)
                        .setTitle(R.string.tips)
                        .setMessage(R.string.ship_add_no_ships)
                        .setNegativeButton(R.string.back, (dialogInterface, i) -> {

                        })
                        .setPositiveButton(R.string.ship_add_create, (dialogInterface, i) -> {
                            Intent intent = new Intent(SearchActivity.this, AddShipActivity.class);
                            intent.putExtra("extra_from_list", false);
                            startActivityForResult(intent, REQUEST_CODE);
                        })
                        .create()
                        .show();
            }
        }
        // The adapter is missing only if this callback runs before initAdapter, and in that case
        // initAdapter creates it.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        } else {
            initAdapter();
        }
    }

    @Override
    public void fail() {
        // A failure shows the empty view but keeps whatever entries the list already had.
        if (mEmptyRefreshLayout != null) {
            mEmptyRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void complete() {
        // This clears the refresh guard so that the next pull can load again.
        isRefreshing = false;
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * This counts the checked entries for type 1010, where at most three are allowed. It is reset
     * by success and onDestroy.
     */
    private int count_three_cargo = 0;

    @OnClick(R.id.btn_submit)
    public void onClick(View view) {
        // Company creation is started without waiting for a result, and this screen still finishes
        // at the end of the method.
        if (type == 1012) {
            startActivity(new Intent(this, AddCompanyActivity.class));
        } else {
            // Checked entries are joined in list order. For example, checked ids 3 and 7 named A
            // and B give ids "3,7" and name "A,B". If nothing is checked, both strings are empty
            // and the result is still RESULT_OK.
            StringBuilder ids = new StringBuilder();
            StringBuilder names = new StringBuilder();
            int length = dic1ModelList.size();
            for (int i = 0; i < length; i++) {
                Dic1Model dic1Model = dic1ModelList.get(i);
                if (dic1Model != null && dic1Model.ischecked) {
                    if (ids.length() > 0) {
                        ids.append(",");
                    }
                    ids.append(dic1Model.id);
                    if (names.length() > 0) {
                        names.append(",");
                    }
                    names.append(dic1Model.name);
                }
            }
            Dic1Model dic1Model = new Dic1Model();
            dic1Model.name = names.toString();
            dic1Model.ids = ids.toString();
            getIntent().putExtra(EXTRA_RESULT, dic1Model);
            setResult(Activity.RESULT_OK, getIntent());
            SystemCallUtil.hideKeyboard(this);
        }
        finish();
    }
}
