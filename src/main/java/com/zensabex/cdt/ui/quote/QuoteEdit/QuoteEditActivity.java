/*
 * Screen for entering or editing a quote's fees: nine fixed fee fields plus up to ten named extra
 * cost rows, with a running total. Data arrives through the presenter. onResume asks it for the
 * quote by id, or, once onNewIntent has switched fromActivity, for a history entry by id and
 * historyId, and success fills the form. Every fee edit and row change calls getTotalCost, which
 * recomputes mTotalCosts and otherCost. btn_submit checks these, formats the rows and sends all
 * values to the presenter. costModels and the child views of llOthers are kept in step, each row's
 * view and bean being added and removed together.
 */
package com.zensabex.cdt.ui.quote.QuoteEdit;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseActivity;
import com.zensabex.cdt.model.ApiResult;
import com.zensabex.cdt.ui.MainActivity;
import com.zensabex.cdt.ui.quote.QuoteHistory.QuoteHistoryActivity;
import com.zensabex.cdt.ui.quote.model.QuoteEditModel;
import com.zensabex.cdt.util.CashierInputFilter;
import com.zensabex.cdt.util.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;

//报价编辑
public class QuoteEditActivity extends BaseActivity implements QuoteEditContract.View, TextWatcher {
    @BindView(R.id.btn_back)
    Button btn_back;
    @BindView(R.id.tv_input_history)
    TextView tv_input_history;
    @BindView(R.id.tv_shipName)
    TextView tv_shipName;
    @BindView(R.id.tv_deadweightTonnage)
    TextView tv_deadweightTonnage;
    @BindView(R.id.tv_netTonage)
    TextView tv_netTonage;
    @BindView(R.id.tv_cargoVolume)
    TextView tv_cargoVolume;

    /**
     * Quote id from the launching intent's "id" extra, 0 if absent; sent with every fetch and with
     * submit.
     */
    private int mId;
    private QuoteEditContract.Presenter mPresenter;

    @BindView(R.id.tv_totalCost)
    TextView tv_totalCost;
    /**
     * Sum of the nine fixed fees and otherCost, set by getTotalCost or from the server's totalCost
     * in success; submit goes ahead only when it is above 0.
     */
    private double mTotalCosts;

    @BindView(R.id.et_berthingFee)
    EditText et_berthingFee;
    @BindView(R.id.et_pilotageFee)
    EditText et_pilotageFee;
    @BindView(R.id.et_towageFee)
    EditText et_towageFee;
    @BindView(R.id.et_oilBoomFee)
    EditText et_oilBoomFee;
    @BindView(R.id.et_cleanUpCost)
    EditText et_cleanUpCost;
    @BindView(R.id.et_garbageFees)
    EditText et_garbageFees;
    @BindView(R.id.et_shipAgentFee)
    EditText et_shipAgentFee;
    @BindView(R.id.et_portConstructionFee)
    EditText et_portConstructionFee;
    @BindView(R.id.et_cargoDues)
    EditText et_cargoDues;

    @BindView(R.id.ll_addCost)
    LinearLayout llAddCost;
    @BindView(R.id.ll_others)
    LinearLayout llOthers; //其他项

    @BindView(R.id.btn_submit)
    Button btn_submit; //提交按钮

    /**
     * One bean per row in llOthers, in the same order; each row's watchers write name and cost
     * straight into its bean.
     */
    private List<QuoteEditModel.OtherCostsDescribeBean> costModels; //其他项费用
    /**
     * Read from the "type" extra and only passed on to MainActivity after a successful submit.
     */
    private int type = 0;
    /**
     * Set from the "historyId" extra in onNewIntent and used only for the history fetch.
     */
    private int historyId; //历史id
    /**
     * When true outside history mode, success shows the ship data but leaves the fee fields empty.
     */
    private boolean isFirstQuote; //是否是初次报价
    /**
     * Starts as "QuoteDetailActivity" in onCreate; onNewIntent switches it to history mode, and
     * nothing here switches it back.
     */
    private String fromActivity; //从哪个页面过来的，QuoteHistoryActivity--历史记录，QuoteDetailActivity--询价详情列表

    //费用输入控制
    private InputFilter[] filters;

    @Override
    public void setPresenter(@NonNull QuoteEditContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Called when a request fails; re-enables btn_submit, which the submit branch of onClick
     * disabled, so the user can retry.
     */
    @Override
    public void failResultSet(ApiResult result) {
        super.failResultSet(result);
        btn_submit.setClickable(true); //提交按钮可用
    }


    /**
     * Reads the launch extras, starts in detail mode and gives all nine fee fields the same filter
     * array and this activity as watcher; the fetch itself waits for onResume.
     */
    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_quote_edit);
        mPresenter = new QuoteEditPresenter(this);
        initLoad();

        mId = getIntent().getIntExtra("id", 0);
        type = getIntent().getIntExtra("type", 0);
        isFirstQuote = getIntent().getBooleanExtra("isFirstQuote", false);

        fromActivity = "QuoteDetailActivity";

        costModels = new ArrayList<>();

        //控制金额只能输入数字
        filters = new InputFilter[]{new CashierInputFilter()};
        et_berthingFee.setFilters(filters);
        et_pilotageFee.setFilters(filters);
        et_towageFee.setFilters(filters);
        et_oilBoomFee.setFilters(filters);
        et_cleanUpCost.setFilters(filters);
        et_garbageFees.setFilters(filters);
        et_shipAgentFee.setFilters(filters);
        et_portConstructionFee.setFilters(filters);
        et_cargoDues.setFilters(filters);

        // Registering this activity as watcher makes every edit of these fields run onTextChanged
        // below, and so getTotalCost.
        et_berthingFee.addTextChangedListener(this);
        et_pilotageFee.addTextChangedListener(this);
        et_towageFee.addTextChangedListener(this);
        et_oilBoomFee.addTextChangedListener(this);
        et_cleanUpCost.addTextChangedListener(this);
        et_garbageFees.addTextChangedListener(this);
        et_shipAgentFee.addTextChangedListener(this);
        et_portConstructionFee.addTextChangedListener(this);
        et_cargoDues.addTextChangedListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null)
            mPresenter.destory();
    }

    /**
     * Android calls onNewIntent before onResume, so the switch to history mode here decides the
     * next fetch. Rows are cleared so that the rows shown afterwards come only from the fetched
     * entry.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        historyId = intent.getIntExtra("historyId", 0);
        fromActivity = "QuoteHistoryActivity";

        //清空费用项,因为后面再次填充了
        if (costModels != null)
            costModels.clear();
        llOthers.removeAllViews();
    }

    /**
     * Fetches on every resume, not only the first, so coming back to the screen reloads the form;
     * a fromActivity matching neither case fetches nothing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        switch (fromActivity) {
            case "QuoteDetailActivity"://从询价详情过来的
                mPresenter.getQuoteEdit(mId);
                break;
            case "QuoteHistoryActivity"://从历史记录过来的
                mPresenter.getQuoteHistoryEdit(mId, historyId);
                break;
        }
    }

    /**
     * Handles the add-row, submit, history and back clicks routed in by the view binder.
     */
    @OnClick({R.id.ll_addCost, R.id.btn_submit, R.id.tv_input_history, R.id.ll_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_addCost://添加费用项
                // Adding is refused while the newest row has no name; with no rows the check is
                // skipped.
                if (costModels != null && costModels.size() > 0 && TextUtil.isEmpty(costModels.get(costModels.size() - 1).name)) {
                    ToastUtils.toastShow(this, "请填写费用名称");
                    return;
                }
                // Caps the rows at 10: with 10 rows present the toast shows and nothing is added.
                if (costModels != null && costModels.size() >= 10) {
                    ToastUtils.toastShow(this, "最多添加10项");
                    return;
                }
                // Bean and view are made as a pair. The watchers and the delete handler capture
                // both, so each row updates and removes only its own bean.
                final QuoteEditModel.OtherCostsDescribeBean costModel = new QuoteEditModel.OtherCostsDescribeBean();
                final View itemView = getLayoutInflater().inflate(R.layout.layout_quote_edit_other_item, null);
                EditText costName = (EditText) itemView.findViewById(R.id.et_costName);
                costName.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        costModel.name = s.toString().trim();
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
                EditText cost = (EditText) itemView.findViewById(R.id.et_cost);
                cost.setFilters(filters);
                cost.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // An emptied cost field is stored as "0" so the Double.valueOf in
                        // getTotalCost can still parse it.
                        costModel.cost = TextUtil.isEmpty(s.toString()) ? "0" : s.toString();
                        //每项输入都重新计算统计一次
                        getTotalCost();
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
                ImageView ivDel = (ImageView) itemView.findViewById(R.id.iv_del);
                ivDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // View and bean are removed together to keep costModels in step with
                        // llOthers before the total is recomputed.
                        llOthers.removeView(itemView);
                        costModels.remove(costModel);
                        //每次删除项的时候都重新计算统计一次
                        getTotalCost();
                    }
                });

                costModels.add(costModel);
                llOthers.addView(itemView);
                break;


            case R.id.btn_submit://提交
                // Any row with an empty name blocks the submit before anything else is checked.
                for (QuoteEditModel.OtherCostsDescribeBean bean : costModels) {
                    if (TextUtil.isEmpty(bean.name)) {
                        ToastUtils.toastShow(this, "费用名称不能为空");
                        return;
                    }
                }
                // Uses the total as last computed; mTotalCosts is not recomputed here.
                if (mTotalCosts > 0) //报价大于0
                {
                    // Disabled to stop a second submit while the request runs; failResultSet makes
                    // it clickable again.
                    btn_submit.setClickable(false); //提交按钮不可用

                    if (costModels != null && costModels.size() > 0 && TextUtil.isEmpty(costModels.get(costModels.size() - 1).name)) { //说明最后一条记录是空记录
                        costModels.remove(costModels.size() - 1); //去除最后一条空记录
                    }

                    // Rewrites each row's cost in place to two decimals before serializing, e.g.
                    // "12.5" becomes "12.50" and "7" becomes "7.00".
                    DecimalFormat decimalFormat = new DecimalFormat("0.00"); //构造方法的字符格式这里如果小数不足2位,会以0补足.
                    for (QuoteEditModel.OtherCostsDescribeBean model : costModels) {
                        model.cost = decimalFormat.format(Double.valueOf(model.cost));
                    }

                    // Each empty fixed field is sent as 0. otherCost is whatever the last
                    // getTotalCost or success left, and the rows go as a JSON array string.
                    mPresenter.submit(mId, Double.valueOf(TextUtil.isEmpty(et_berthingFee.getText().toString()) ? "0" : et_berthingFee.getText().toString()),
                            Double.valueOf(TextUtil.isEmpty(et_pilotageFee.getText().toString()) ? "0" : et_pilotageFee.getText().toString()),
                            Double.valueOf(TextUtil.isEmpty(et_towageFee.getText().toString()) ? "0" : et_towageFee.getText().toString()),
                            Double.valueOf(TextUtil.isEmpty(et_oilBoomFee.getText().toString()) ? "0" : et_oilBoomFee.getText().toString()),
                            Double.valueOf(TextUtil.isEmpty(et_cleanUpCost.getText().toString()) ? "0" : et_cleanUpCost.getText().toString()),
                            Double.valueOf(TextUtil.isEmpty(et_garbageFees.getText().toString()) ? "0" : et_garbageFees.getText().toString()),
                            Double.valueOf(TextUtil.isEmpty(et_shipAgentFee.getText().toString()) ? "0" : et_shipAgentFee.getText().toString()),
                            Double.valueOf(TextUtil.isEmpty(et_portConstructionFee.getText().toString()) ? "0" : et_portConstructionFee.getText().toString()),
                            Double.valueOf(TextUtil.isEmpty(et_cargoDues.getText().toString()) ? "0" : et_cargoDues.getText().toString()),
                            otherCost, JSONArray.toJSONString(costModels));
                } else {
                    ToastUtils.toastShow(this, "报价费用不能为0");
                }
                break;


            // Opens QuoteHistoryActivity; this screen reads a historyId only from an intent
            // delivered to onNewIntent.
            case R.id.tv_input_history:
                Intent intent = new Intent(this, QuoteHistoryActivity.class);
                startActivity(intent);
                break;

            case R.id.ll_back:
                finish();
                break;
        }
    }


    //费用总计
    private double otherCost;

    /**
     * Adds up the current text of the nine fee fields, counting empty as 0, plus every row's cost.
     * It stores the row sum in otherCost and shows the total with two decimals. Example: berthing
     * 100, towage 20.5 and one row costing 30 give otherCost 30 and mTotalCosts 150.5, shown as
     * "150.50".
     */
    public void getTotalCost() {
        // If any value fails to parse, the exception is swallowed: tv_totalCost keeps its earlier
        // text, and mTotalCosts keeps the sum reached before the failure.
        try {
            // Reset first because the sum is built directly in the field.
            mTotalCosts = 0;
            mTotalCosts += Double.valueOf(TextUtil.isEmpty(et_berthingFee.getText().toString()) ? "0" : et_berthingFee.getText().toString());
            mTotalCosts += Double.valueOf(TextUtil.isEmpty(et_pilotageFee.getText().toString()) ? "0" : et_pilotageFee.getText().toString());
            mTotalCosts += Double.valueOf(TextUtil.isEmpty(et_towageFee.getText().toString()) ? "0" : et_towageFee.getText().toString());
            mTotalCosts += Double.valueOf(TextUtil.isEmpty(et_oilBoomFee.getText().toString()) ? "0" : et_oilBoomFee.getText().toString());
            mTotalCosts += Double.valueOf(TextUtil.isEmpty(et_cleanUpCost.getText().toString()) ? "0" : et_cleanUpCost.getText().toString());
            mTotalCosts += Double.valueOf(TextUtil.isEmpty(et_garbageFees.getText().toString()) ? "0" : et_garbageFees.getText().toString());
            mTotalCosts += Double.valueOf(TextUtil.isEmpty(et_shipAgentFee.getText().toString()) ? "0" : et_shipAgentFee.getText().toString());
            mTotalCosts += Double.valueOf(TextUtil.isEmpty(et_portConstructionFee.getText().toString()) ? "0" : et_portConstructionFee.getText().toString());
            mTotalCosts += Double.valueOf(TextUtil.isEmpty(et_cargoDues.getText().toString()) ? "0" : et_cargoDues.getText().toString());

            //其他项费用
            otherCost = 0;
            if (costModels != null && costModels.size() > 0) {
                for (int i = 0; i < costModels.size(); i++) {
                    otherCost += Double.valueOf(costModels.get(i).cost);
                }
            }
            mTotalCosts += otherCost;
            String cost = String.format("%.2f", mTotalCosts);
            tv_totalCost.setText(TextUtils.isEmpty(cost) ? "" : cost); //报价总计
        } catch (Exception ex) {
        }
    }


    /**
     * Fills the screen from the fetched quote. Setting the fixed fee texts fires this activity's
     * watcher, so getTotalCost runs for each one; the server's otherCosts and totalCost then
     * overwrite those sums at the end.
     */
    @Override
    public void success(QuoteEditModel quoteEditModel) {
        // A null model leaves the screen as it is. The history entry shows only when
        // isCanLoadHistory is "true" or "1"; any other value, or an empty or null one, hides it.
        if (quoteEditModel != null) {

            //允许加载历史记录时才显示历史入口
            tv_input_history.setVisibility(!TextUtils.isEmpty(quoteEditModel.isCanLoadHistory) && (quoteEditModel.isCanLoadHistory.equals("true") || quoteEditModel.isCanLoadHistory.equals("1")) ? View.VISIBLE : View.GONE);
            tv_shipName.setText(TextUtils.isEmpty(quoteEditModel.shipName) ? "" : quoteEditModel.shipName);
            tv_deadweightTonnage.setText(TextUtils.isEmpty(quoteEditModel.deadweightTonnage) ? "" : quoteEditModel.deadweightTonnage);
            tv_netTonage.setText(TextUtils.isEmpty(quoteEditModel.netTonage) ? "" : quoteEditModel.netTonage);
            tv_cargoVolume.setText(TextUtils.isEmpty(quoteEditModel.cargoVolume) ? "" : quoteEditModel.cargoVolume);

            //不是首次报价,或者从历史记录过来
            if (!isFirstQuote || fromActivity.equals("QuoteHistoryActivity")) {
                // Runs unless this is a first quote opened from the detail screen; in history mode
                // the fees are always filled.
                et_berthingFee.setText(TextUtils.isEmpty(quoteEditModel.berthingFee) ? "" : quoteEditModel.berthingFee);
                et_pilotageFee.setText(TextUtils.isEmpty(quoteEditModel.pilotageFee) ? "" : quoteEditModel.pilotageFee);
                et_towageFee.setText(TextUtils.isEmpty(quoteEditModel.towageFee) ? "" : quoteEditModel.towageFee);
                et_oilBoomFee.setText(TextUtils.isEmpty(quoteEditModel.oilBoomFee) ? "" : quoteEditModel.oilBoomFee);
                et_cleanUpCost.setText(TextUtils.isEmpty(quoteEditModel.cleanUpCost) ? "" : quoteEditModel.cleanUpCost);
                et_garbageFees.setText(TextUtils.isEmpty(quoteEditModel.garbageFees) ? "" : quoteEditModel.garbageFees);
                et_shipAgentFee.setText(TextUtils.isEmpty(quoteEditModel.shipAgentFee) ? "" : quoteEditModel.shipAgentFee);
                et_portConstructionFee.setText(TextUtils.isEmpty(quoteEditModel.portConstructionFee) ? "" : quoteEditModel.portConstructionFee);
                et_cargoDues.setText(TextUtils.isEmpty(quoteEditModel.cargoDues) ? "" : quoteEditModel.cargoDues);

                //添加其他项费用，填充历史各项
                if (quoteEditModel.otherCostsDescribe != null && quoteEditModel.otherCostsDescribe.size() > 0) {
                    // Old rows are replaced only when the model carries extra costs; with none,
                    // the rows already on screen stay.
                    llOthers.removeAllViews();
                    //界面项已清空,费用项也一并清空,避免重复累计
                    costModels.clear();
                    // The beans come from the fetched model itself, so editing a row writes into
                    // the model's objects.
                    for (final QuoteEditModel.OtherCostsDescribeBean costModel : quoteEditModel.otherCostsDescribe) {
                        final View itemView = getLayoutInflater().inflate(R.layout.layout_quote_edit_other_item, null);
                        EditText name = (EditText) itemView.findViewById(R.id.et_costName);
                        name.setText(TextUtil.isEmpty(costModel.name) ? "" : costModel.name);
                        name.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                costModel.name = s.toString().trim();
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                            }
                        });
                        EditText cost = (EditText) itemView.findViewById(R.id.et_cost);
                        // The text is set before the cost watcher is attached, so filling a row
                        // does not trigger getTotalCost; an empty cost shows as "0.00".
                        cost.setText(TextUtil.isEmpty(costModel.cost) ? "0.00" : costModel.cost);
                        cost.setFilters(filters);
                        cost.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                costModel.cost = TextUtil.isEmpty(s.toString()) ? "0" : s.toString();
                                //每项输入都重新计算统计一次
                                getTotalCost();
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                            }
                        });
                        ImageView ivDel = (ImageView) itemView.findViewById(R.id.iv_del);
                        ivDel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                llOthers.removeView(itemView);
                                costModels.remove(costModel);
                                //每次删除项的时候都重新计算统计一次
                                getTotalCost();
                            }
                        });
                        costModels.add(costModel);
                        llOthers.addView(itemView);
                    }
                }
                // Server values take over from the watcher sums above. A missing totalCost shows
                // "0.00" and counts as 0, which blocks submit until a fee is edited.
                otherCost = !TextUtil.isEmpty(quoteEditModel.otherCosts) ? Double.valueOf(quoteEditModel.otherCosts) : 0;
                mTotalCosts = !TextUtil.isEmpty(quoteEditModel.totalCost) ? Double.valueOf(quoteEditModel.totalCost) : 0;
                tv_totalCost.setText(!TextUtil.isEmpty(quoteEditModel.totalCost) ? quoteEditModel.totalCost : "0.00");
            }
        }
    }


    /**
     * Goes to MainActivity with type and a tab index; btn_submit is left unclickable.
     */
    @Override
    public void submitSuccess() {
        //跳到主界面
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("maint_quote_type", type);
        intent.putExtra("main_tab", 8); //tab标签
        startActivity(intent);
    }

    @Override
    public void fail() {

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Fires for each of the nine fixed fee fields, including text set in success.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //每项输入都重新计算统计一次
        getTotalCost();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
