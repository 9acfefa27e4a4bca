/*
 * Shows one enquiry and, once it has been answered, the quote with its itemised fees; from here
 * the user can start or edit a quote, call the contact, or leave. onCreate builds the presenter
 * and reads the enquiry id and type, either from a pushed MessageModel extra or from plain int
 * extras. onResume then asks the presenter to fetch the detail, so the screen reloads each time it
 * returns to the foreground, for example after QuoteEditActivity closes. The presenter delivers
 * the parsed model to success on the main thread. success fills the text fields, shows either the
 * quote card or the quote button, and resets tv_edit's click behaviour according to whether
 * editing is allowed.
 */
package com.zensabex.cdt.ui.quote.QuoteDetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseActivity;
import com.zensabex.cdt.model.ApiResult;
import com.zensabex.cdt.ui.mine.message.model.MessageModel;
import com.zensabex.cdt.ui.quote.QuoteEdit.QuoteEditActivity;
import com.zensabex.cdt.ui.quote.model.QuoteDetailModel;
import com.zensabex.cdt.util.SystemCallUtil;

import java.text.DecimalFormat;

import org.feezu.liuli.timeselector.Utils.TextUtil;

/**
 * 报价详情页面
 */
public class QuoteDetailActivity extends BaseActivity implements QuoteDetailContract.View{

    @BindView(R.id.btn_back)
    Button btn_back;
    @BindView(R.id.btn_quote)
    Button btn_quote;
    @BindView(R.id.tv_quote_xj_time)
    TextView tv_xj_time;
    @BindView(R.id.iv_status)
    ImageView iv_status;
    @BindView(R.id.tv_quote_shipName)
    TextView tv_shipName;
    @BindView(R.id.tv_loadPortName)
    TextView tv_loadPortName;
    @BindView(R.id.tv_unloadPortName)
    TextView tv_unloadPortName;
    @BindView(R.id.tv_loadTerminalName)
    TextView tv_loadTerminalName;
    @BindView(R.id.tv_unloadTerminalName)
    TextView tv_unloadTerminalName;
    @BindView(R.id.cargoName)
    TextView tv_cargoName;
    @BindView(R.id.tv_cargoVolume)
    TextView tv_cargoVolume;
    @BindView(R.id.tv_contactName)
    TextView tv_contactName;
    @BindView(R.id.tv_contactPhone)
    TextView tv_contactPhone;
    @BindView(R.id.tv_shipownerCompanyName)
    TextView tv_shipownerCompanyName;
    // 未报价时隐藏
    @BindView(R.id.cv_quote)
    CardView cv_quote;
    @BindView(R.id.tv_quote_time)
    TextView tv_quote_time;
    @BindView(R.id.tv_totalCost)
    TextView tv_totalCost;
    @BindView(R.id.tv_edit)
    TextView tv_edit;

    @BindView(R.id.tv_berthingFee) // 停靠费
    TextView tv_berthingFee;
    @BindView(R.id.tv_pilotageFee) // 引航费
    TextView tv_pilotageFee;
    @BindView(R.id.tv_towageFee) // 拖轮费
    TextView tv_towageFee;
    @BindView(R.id.tv_oilBoomFee) // 围油栏费
    TextView tv_oilBoomFee;
    @BindView(R.id.tv_cleanUpCost) // 清理费
    TextView tv_cleanUpCost;
    @BindView(R.id.tv_garbageFees) // 垃圾处理费
    TextView tv_garbageFees;
    @BindView(R.id.tv_shipAgentFee) // 船代理费
    TextView tv_shipAgentFee;
    @BindView(R.id.tv_portConstructionFee) // 港建费
    TextView tv_portConstructionFee;
    @BindView(R.id.tv_cargoDues) // 货物港务费
    TextView tv_cargoDues;
    @BindView(R.id.tv_offererName)
    TextView tv_offererName;
    @BindView(R.id.ll_addCost)
    LinearLayout llAddCost;
    /**
     * Enquiry id, sent to the presenter and passed on to QuoteEditActivity; it is 0 when the
     * launching intent carried neither a message model nor an "id" extra.
     */
    private int mId;
    private QuoteDetailContract.Presenter mPresenter;
    /**
     * Enquiry type, read from the same source as mId and forwarded unchanged to QuoteEditActivity.
     */
    private int type;

    public static final String EXTRA_MESSAGE_MODEL = "extra_message_model";
    /**
     * Extra key telling QuoteEditActivity that this is a first quote; only the btn_quote path sets
     * it, and the edit path opened from tv_edit leaves it out.
     */
    public static final String KEY_ISFIRSTQUOTE = "isFirstQuote";


    @OnClick({R.id.ll_back, R.id.tv_edit, R.id.btn_quote, R.id.iv_tel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_quote: // 立即报价
                // Both quote paths send the same "id", "type" and "From_Activity" extras and
                // differ only in KEY_ISFIRSTQUOTE.
                Intent intent = new Intent(this, QuoteEditActivity.class);
                intent.putExtra("id", mId);
                intent.putExtra("type", type);
                intent.putExtra(KEY_ISFIRSTQUOTE,true);
                intent.putExtra("From_Activity","QuoteDetailActivity");
                startActivity(intent);
                break;
            case R.id.iv_tel: // 拨打联系电话
                // Dials whatever text the contact field currently shows, which is empty until
                // success has filled it.
                SystemCallUtil.callPhone(this,tv_contactPhone.getText().toString());
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quote_detail);
        // The presenter is built directly with this activity as its view, and it must exist before
        // onResume calls getQuoteDetail.
        mPresenter = new QuoteDetailPresenter(this);
        initLoad();

        // A pushed message takes precedence: when EXTRA_MESSAGE_MODEL is present, its id and type
        // are used and any "id" or "type" int extras are ignored.
        if(getIntent().getParcelableExtra(EXTRA_MESSAGE_MODEL) != null){ // 消息推送
            MessageModel messageModel = getIntent().getParcelableExtra(EXTRA_MESSAGE_MODEL);
            mId = Integer.valueOf(messageModel.id).intValue();
            type = Integer.valueOf(messageModel.type).intValue();

        }else {
            // Missing extras fall back to 0, so an intent without them still loads, but it loads
            // the detail for id 0.
            mId = getIntent().getIntExtra("id",0);
            type = getIntent().getIntExtra("type",0);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Cancels any detail request still in flight, so its result is not delivered to a
            // finished activity.
            mPresenter.destory();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so a quote saved in the edit screen appears
        // when the user comes back. The presenter cancels any earlier request before starting this
        // one.
        mPresenter.getQuoteDetail(mId);
    }


    @Override
    public void setPresenter(@NonNull QuoteDetailContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void success(final QuoteDetailModel model) {
        // A null model leaves everything on screen as it was.
        if (model != null) {
            // 询价单基本信息
            tv_xj_time.setText(!TextUtils.isEmpty(model.enquiryTime) ? model.enquiryTime : ""); // 询价时间
            // agentOrderType 0 picks one status icon, and every other value picks the other.
            iv_status.setImageResource(model.agentOrderType == 0 ? R.drawable.icon_xzhuang : R.drawable.icon_xxie);
            String vesselName = !TextUtils.isEmpty(model.shipName) ? model.shipName : "";
            String voyageNumber = !TextUtils.isEmpty(model.voyageNumber) ? model.voyageNumber : "";
            // The two parts are joined with a single space, so ship "A" and voyage "V12" give "A
            // V12", while a missing voyage leaves a trailing space.
            tv_shipName.setText(vesselName + " " + voyageNumber); // 船名航次
            tv_loadPortName.setText(!TextUtils.isEmpty(model.loadPortName) ? model.loadPortName : ""); // 装货港
            tv_unloadPortName.setText(!TextUtils.isEmpty(model.unloadPortName) ? model.unloadPortName : ""); // 卸货港
            tv_loadTerminalName.setText(!TextUtils.isEmpty(model.loadTerminalName) ? model.loadTerminalName : ""); // 装货码头
            tv_unloadTerminalName.setText(!TextUtils.isEmpty(model.unloadTerminalName) ? model.unloadTerminalName : ""); // 卸货码头
            tv_cargoName.setText(!TextUtils.isEmpty(model.cargoName) ? model.cargoName : ""); // 货物名字
            // The volume gets a "T" suffix with no formatting, so the number appears exactly in
            // its string form.
            tv_cargoVolume.setText(model.cargoVolume + "T"); // 货物吨数
            tv_contactName.setText(!TextUtils.isEmpty(model.contactName) ? model.contactName : ""); // 联系人
            tv_contactPhone.setText(!TextUtils.isEmpty(model.contactPhone) ? model.contactPhone : ""); // 联系电话
            tv_shipownerCompanyName.setText(!TextUtils.isEmpty(model.shipownerCompanyName) ? model.shipownerCompanyName : ""); // 船东公司

            // The flag is a string that counts as quoted only when it is "true" or "1". Any other
            // value, including "false" or "0", shows the quote button instead of the card.
            if (model.isFinishQuote.equals("true") || model.isFinishQuote.equals("1")) {// 已经报价过了
                cv_quote.setVisibility(View.VISIBLE);
                btn_quote.setVisibility(View.GONE);
                tv_quote_time.setText(!TextUtils.isEmpty(model.offersTime) ? model.offersTime : ""); // 报价时间
                tv_offererName.setText(!TextUtils.isEmpty(model.offererName) ? model.offererName : "");// 报价人

                // Every money field goes through doubleFormat, so each one shows two decimals.
                tv_totalCost.setText(doubleFormat(model.totalCost)); // 总费用
                tv_berthingFee.setText(doubleFormat(model.berthingFee));
                tv_pilotageFee.setText(doubleFormat(model.pilotageFee));
                tv_towageFee.setText(doubleFormat(model.towageFee));
                tv_oilBoomFee.setText(doubleFormat(model.oilBoomFee));
                tv_cleanUpCost.setText(doubleFormat(model.cleanUpCost));
                tv_garbageFees.setText(doubleFormat(model.garbageFees));
                tv_shipAgentFee.setText(doubleFormat(model.shipAgentFee));
                tv_portConstructionFee.setText(doubleFormat(model.portConstructionFee));
                tv_cargoDues.setText(doubleFormat(model.cargoDues));

                // The listener is replaced on every success call, so tv_edit follows the latest
                // isCanEdit value. As with isFinishQuote, only "true" or "1" count as editable.
                if (model.isCanEdit.equals("true") || model.isCanEdit.equals("1")) {// 1可编辑
                    tv_edit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(QuoteDetailActivity.this, QuoteEditActivity.class);
                            intent.putExtra("id", mId);
                            intent.putExtra("type", type);
                            intent.putExtra("From_Activity","QuoteDetailActivity");
                            startActivity(intent);
                        }
                    });
                } else { // 不可编辑
                    tv_edit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final NormalDialog dialog = new NormalDialog(QuoteDetailActivity.this);
                            dialog.titleTextColor(ContextCompat.getColor(QuoteDetailActivity.this, R.color.gray_333));
                            dialog.titleTextSize(16);
                            // The dialog shows warningMsg from the model captured when this
                            // listener was set. Its single button only dismisses it.
                            dialog.content(model.warningMsg)
                                    .contentTextSize(16)
                                    .style(1)
                                    .btnNum(1)
                                    .btnText("知道了")
                                    .show();
                            dialog.setOnBtnClickL(new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    dialog.dismiss();
                                }
                            });
                        }
                    });
                }
                // The list is cleared first because success() runs after every resume, and
                // without this the rows would pile up or outlive charges that were removed.
                llAddCost.removeAllViews();
                if (model.otherCostsDescribe != null && model.otherCostsDescribe.size() > 0) {// 其他项费用
                    for (QuoteDetailModel.CostBean costBean : model.otherCostsDescribe) {
                        // Each extra charge gets its own row, inflated without a parent and
                        // attached only by the addView below. A non-empty name gets a full-width
                        // colon appended, and an empty name gives an empty label.
                        View addItem = getLayoutInflater().inflate(R.layout.layout_quote_add_item, null);
                        TextView tv_costName = (TextView) addItem.findViewById(R.id.tv_costName);
                        TextView tv_cost = (TextView) addItem.findViewById(R.id.tv_cost);
                        tv_costName.setText(!TextUtil.isEmpty(costBean.name) ? costBean.name + "：" : "");
                        tv_cost.setText(doubleFormat(costBean.cost));

                        llAddCost.addView(addItem);
                    }
                }
            } else {
                // The card is hidden while no quote exists, but the fee fields and extra-charge
                // rows keep whatever they last showed.
                cv_quote.setVisibility(View.GONE);
                btn_quote.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Created by the first doubleFormat call and reused after that.
     */
    public DecimalFormat df;

    /**
     * 保留2位小数
     */
    public String doubleFormat(double d) {
        if (df == null) {
            df = new DecimalFormat("0.00");
        }
        return df.format(d);
    }

    @Override
    public void fail() {

    }

    @Override
    public void noPermissionSet(ApiResult result) {

    }
}
