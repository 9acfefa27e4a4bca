/*
 * Shows one charter order and, when it is unpaid, lets the user confirm payment by attaching a
 * photo. The order passed in the intent only supplies the id; load fetches the full details, and
 * show replaces mOrderModel with the fetched order. Confirming runs as a chain: the button opens
 * the image picker, onActivityResult takes the chosen image, uploadAttachment posts it, and on
 * success confirmPaid sends the new status with the uploaded file name. After that it posts an
 * OrderEvent on the bus and reloads the order. The loading indicator starts before the upload and
 * stops only at the end of the chain or on an error.
 */
package com.zensabex.cdt.ui.mine.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zensabex.cdt.R;
import com.zensabex.cdt.api.Api;
import com.zensabex.cdt.api.RespCode;
import com.zensabex.cdt.base.BaseActivity;
import com.zensabex.cdt.base.RxBusProvider;
import com.zensabex.cdt.event.OrderEvent;
import com.zensabex.cdt.model.ApiResult;
import com.zensabex.cdt.ui.common.UploadImageModel;
import com.zensabex.cdt.ui.mine.order.model.OrderDetailModel;
import com.zensabex.cdt.ui.mine.order.model.OrderModel;
import com.zensabex.cdt.util.DateUtil;
import com.zensabex.cdt.util.NetUtils;
import com.zensabex.cdt.util.ToastUtils;

import org.ligboy.selectphoto.SelectImageActivity;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.ByteString;
import okio.Okio;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 订单详情。待付款的订单由货主上传付款凭证后确认付款（状态改为 2）。
 */
public class OrderDetailActivity extends BaseActivity {
    /**
     * Status values compared with orderStatus and sent to changeOrderStatus. 1 makes the pay
     * button visible, and 2 is the status sent once the proof has been uploaded.
     */
    private static final int STATUS_UNPAID = 1;
    private static final int STATUS_PAID = 2;
    private OrderModel mOrderModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        setupToolbarWithBack();
        setTitle("订单详情");
        // Read under OrderEvaluateActivity's key; only its id is used before load replaces the
        // whole model.
        mOrderModel = getIntent().getParcelableExtra(OrderEvaluateActivity.EXTRA_ORDER_MODEL);
        ((Button) findViewById(R.id.btn_order_confirm_paid)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked image comes back through onActivityResult under
                // SelectImageActivity.REQUEST_CODE.
                SelectImageActivity.builder().start(OrderDetailActivity.this);
            }
        });
        load();
    }

    private void load() {
        setStartLoad();
        // The request runs on the IO scheduler, and the result is delivered on the main thread so
        // show can touch views.
        Api.get().haixun().getOrderDetail(mOrderModel.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<OrderDetailModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors stop the loading indicator and show the error message.
                        setFinishLoad();
                        NetUtils.errorMsg(OrderDetailActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(ApiResult<OrderDetailModel> result) {
                        // A failed result, or a body without an order, leaves the screen as it
                        // was.
                        if (isSuccessResult(result) && result.data != null && result.data.orderModel != null) {
                            show(result.data.orderModel);
                        }
                    }
                });
    }

    private void show(OrderModel order) {
        // Keeping the fetched order means confirmPaid uses the same id the screen shows.
        mOrderModel = order;
        ((TextView) findViewById(R.id.tv_order_detail_sn)).setText(getString(R.string.order_sn_stub, getNoNUll(order.orderSn)));
        ((TextView) findViewById(R.id.tv_order_detail_status)).setText(getString(R.string.order_status_stub, getNoNUll(order.charterOrderStatusName)));
        ((TextView) findViewById(R.id.tv_order_detail_ship)).setText(getString(R.string.order_ship_name_stub, getNoNUll(order.shipNameCn)));
        ((TextView) findViewById(R.id.tv_order_detail_cargo_owner)).setText(getString(R.string.order_cargo_owner_name_stub, getNoNUll(order.cargoownerName)));
        ((TextView) findViewById(R.id.tv_order_detail_contact)).setText(getString(R.string.order_contact_stub, getNoNUll(order.cargoownerTel)));
        ((TextView) findViewById(R.id.tv_order_detail_time)).setText(getString(R.string.order_date_stub,
                DateUtil.formatDate(order.orderTime, "yyyy年MM月dd日 HH:mm")));
        // The pay button shows only when the order is unpaid and getAccountType returns 2; any
        // other status or account type hides it.
        findViewById(R.id.btn_order_confirm_paid).setVisibility(
                order.orderStatus == STATUS_UNPAID && getAccountType() == 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a URI, does nothing.
        if (requestCode == SelectImageActivity.REQUEST_CODE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            uploadAttachment(data.getData());
        }
    }

    /**
     * 上传付款凭证，成功后确认付款
     */
    private void uploadAttachment(Uri uri) {
        // The whole image is read into memory first, so its bytes can both be hashed for the file
        // name and be sent as the request body.
        Buffer buffer = new Buffer();
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            buffer.writeAll(Okio.source(in));
        } catch (IOException e) {
            ToastUtils.toastShow(this, R.string.toast_system_error);
            return;
        }
        setStartLoad();
        ByteString bytes = buffer.readByteString();
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // The part is named file, and its file name is the MD5 hex of the content plus .jpg, so
        // the same image always gets the same name. The type is always image/jpeg, whatever was
        // picked.
        builder.addFormDataPart("file", bytes.md5().hex() + ".jpg", RequestBody.create(MediaType.parse("image/jpeg"), bytes));
        Api.get().haixun().upload(builder.build())
                .enqueue(new Callback<ApiResult<UploadImageModel>>() {
                    @Override
                    public void onResponse(Call<ApiResult<UploadImageModel>> call, Response<ApiResult<UploadImageModel>> response) {
                        ApiResult<UploadImageModel> result = response.body();
                        // On success the loading indicator stays on, because confirmPaid takes
                        // over and stops it when its own call ends.
                        if (result != null && result.getCode() == RespCode.OK && result.data != null) {
                            confirmPaid(result.data.fileName);
                        } else {
                            setFinishLoad();
                            // Uses the server's message when a body came back, otherwise the
                            // generic system error text.
                            ToastUtils.toastShow(OrderDetailActivity.this, result != null ? result.message : getString(R.string.toast_system_error));
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResult<UploadImageModel>> call, Throwable t) {
                        setFinishLoad();
                        NetUtils.errorMsg(OrderDetailActivity.this, t.getMessage());
                    }
                });
    }

    private void confirmPaid(String attachment) {
        // Sends STATUS_PAID with an empty string as the third argument and the uploaded file name
        // as the attachment.
        Api.get().haixun().changeOrderStatus(mOrderModel.id, STATUS_PAID, "", attachment)
                .enqueue(new Callback<ApiResult<String>>() {
                    @Override
                    public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                        setFinishLoad();
                        ApiResult<String> result = response.body();
                        if (result == null) {
                            ToastUtils.toastShow(OrderDetailActivity.this, R.string.toast_system_error);
                            return;
                        }
                        // The server's message is shown for both success and failure codes.
                        ToastUtils.toastShow(OrderDetailActivity.this, result.message);
                        if (result.getCode() == RespCode.OK) {
                            // Only an OK code notifies other screens through the bus and reloads
                            // this order; load turns the loading indicator on again.
                            RxBusProvider.getInstance().send(new OrderEvent());
                            load();
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResult<String>> call, Throwable t) {
                        setFinishLoad();
                        NetUtils.errorMsg(OrderDetailActivity.this, t.getMessage());
                    }
                });
    }
}
