/*
 * Lets the user write an evaluation of one order and submit it as a status change to 4. onCreate
 * binds the views, takes the order from the launching intent or, failing that, from saved state,
 * and fills the header texts; onSaveInstanceState writes the order back under the same key.
 * commitEvaluate checks the text and the mSubmitting flag before changeOrderStatus sends the
 * request. The request's callback clears the flag and, on success, posts an OrderEvent and closes
 * the screen.
 */
package com.zensabex.cdt.ui.mine.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zensabex.cdt.R;
import com.zensabex.cdt.api.Api;
import com.zensabex.cdt.api.HaixunService;
import com.zensabex.cdt.api.RespCode;
import com.zensabex.cdt.base.BaseActivity;
import com.zensabex.cdt.base.RxBusProvider;
import com.zensabex.cdt.event.OrderEvent;
import com.zensabex.cdt.model.ApiResult;
import com.zensabex.cdt.ui.mine.order.model.OrderModel;
import com.zensabex.cdt.util.DateUtil;
import com.zensabex.cdt.util.NetUtils;
import com.zensabex.cdt.util.ToastUtils;

import retrofit2.Call;
import retrofit2.Response;

public class OrderEvaluateActivity extends BaseActivity {
    /**
     * Key for the order parcel in both the launching intent and the saved state. OrderAdapter also
     * uses it when opening the detail screen.
     */
    public static final String EXTRA_ORDER_MODEL = "extra_order_model";
    @BindView(R.id.order_sn)
    AppCompatTextView mOrderSnView;
    @BindView(R.id.order_type_name)
    AppCompatTextView mOrderTypeNameView;
    @BindView(R.id.order_datetime)
    AppCompatTextView mOrderDatetimeView;
    @BindView(R.id.order_name)
    AppCompatTextView mOrderNameView;
    @BindView(R.id.order_contact)
    AppCompatTextView mOrderContactView;
    @BindView(R.id.evaluate_content)
    TextInputEditText mEvaluateContentView;
    @BindView(R.id.evaluate_content_text_layout)
    TextInputLayout mEvaluateContentTextLayout;

    private OrderModel orderModel;
    private HaixunService haixunService;
    /**
     * True while a request is in flight. It is set in commitEvaluate and cleared on both callback
     * paths, so a failure or any reply lets the user submit again.
     */
    private boolean mSubmitting;

    /**
     * 修改订单状态
     * @param haixunService
     * @param content
     */
    private void changeOrderStatus(HaixunService haixunService, String content) {
        // Needs orderModel, which onCreate fills from the intent or saved state. Status 4 is the
        // one the adapter shows in green with no buttons; the trimmed evaluation goes in content
        // and extra is empty.
        haixunService.changeOrderStatus(orderModel.id, 4, content, "").enqueue(
                new retrofit2.Callback<ApiResult<String>>() {
                    @Override
                    public void onFailure(Call<ApiResult<String>> call, Throwable t) {
                        mSubmitting = false;
                        NetUtils.errorMsg(OrderEvaluateActivity.this, t.getMessage());
                    }

                    @Override
                    public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                        mSubmitting = false;
                        // Only an OK code closes the screen. Other codes and a null body leave it
                        // open with the typed text kept for another try.
                        final ApiResult<String> result = response.body();
                        if (result != null) {
                            if (result.getCode() == RespCode.OK) {
                                ToastUtils.toastShow(OrderEvaluateActivity.this, result.message);
                                RxBusProvider.getInstance().send(new OrderEvent());
                                finish();
                            } else {
                                ToastUtils.toastShow(OrderEvaluateActivity.this, result.message);
                            }
                        } else {
                            ToastUtils.toastShow(OrderEvaluateActivity.this, R.string.toast_system_error);
                        }
                    }
                }
        );
    }

    /**
     * 更新订单
     *
     * @param model
     */
    private void refreshUI(OrderModel model) {
        // Does nothing for a null model. Otherwise it fills five header texts, including the cargo
        // owner's phone, which the list row does not show.
        if (model != null) {
            mOrderSnView.setText(getString(R.string.order_sn_stub, model.orderSn));
            mOrderTypeNameView.setText(getString(R.string.order_status_stub, model.charterOrderStatusName));
            mOrderDatetimeView.setText(getString(R.string.order_date_stub,
                    DateUtil.formatDate(Long.valueOf(model.orderTime), "yyyy年MM月dd日 HH:mm")));
            mOrderNameView.setText(getString(R.string.order_contact_name_stub, model.cargoownerName));
            mOrderContactView.setText(getString(R.string.order_contact_stub, model.cargoownerTel));
        }
    }

    @OnClick(R.id.commit)
    public void commitEvaluate() {
        // Because the text is trimmed, input of only spaces counts as empty and gets the
        // evaluate-content prompt instead of a request.
        final String content = mEvaluateContentView.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.toastShow(this, R.string.toast_evaluate_content);
        } else if (!mSubmitting) {
            mSubmitting = true;
            changeOrderStatus(haixunService, content);
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_evaluate);
        // Views are bound right after setContentView and before refreshUI writes to them.
        ButterKnife.bind(this);
        setupToolbarWithBack();
        setTitle(R.string.order_evaluate);

        haixunService = Api.get().haixun();
        // The intent extra takes priority; saved state is read only when the intent carries no
        // order.
        orderModel = getIntent().getParcelableExtra(EXTRA_ORDER_MODEL);
        if (savedInstanceState != null && orderModel == null) {
            orderModel = savedInstanceState.getParcelable(EXTRA_ORDER_MODEL);
        }

        if (orderModel != null) {
            refreshUI(orderModel);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (orderModel != null)
            outState.putParcelable(EXTRA_ORDER_MODEL, orderModel);
    }
}
