/*
 * Fills a list of order rows and lets the user act on an order from its row. getView inflates a
 * row only when no recycled view is offered, and the holder stores itself as the view's tag so
 * recycled rows get it back. ViewHolder.bind writes the order's texts and, through
 * handleOrderStatus, picks the status color and which of three buttons show, tagging each shown
 * button with an action id. A click is routed by that id either to a confirm dialog that sends a
 * status change, or to another screen. A successful change posts an OrderEvent on the RxBus.
 */
package com.zensabex.cdt.ui.mine.order;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zensabex.cdt.R;
import com.zensabex.cdt.api.Api;
import com.zensabex.cdt.api.HaixunService;
import com.zensabex.cdt.api.RespCode;
import com.zensabex.cdt.base.RxBusProvider;
import com.zensabex.cdt.event.OrderEvent;
import com.zensabex.cdt.model.ApiResult;
import com.zensabex.cdt.ui.mine.order.model.OrderModel;
import com.zensabex.cdt.util.DateUtil;
import com.zensabex.cdt.util.NetUtils;
import com.zensabex.cdt.util.ToastUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderAdapter extends BaseAdapter {
    private final int accountType;
    private final Context context;
    private final LayoutInflater mLayoutInflater;
    /**
     * The caller's list is kept by reference, not copied, so getCount and getItem always read it
     * as it is now; valid positions run from 0 to size minus one.
     */
    private List<OrderModel> orderModels;

    /**
     * accountType is handed to every holder and decides which buttons each order status offers.
     */
    public OrderAdapter(@NonNull Context context, @NonNull List<OrderModel> orderModels, int accountType) {
        this.context = context;
        this.orderModels = orderModels;
        this.accountType = accountType;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return orderModels.size();
    }

    @Override
    public Object getItem(int position) {
        return orderModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so an id follows the slot, not the order, when the
        // list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder holder = null;
        // With no view to recycle, a row is inflated and a new holder is made. The BaseViewHolder
        // constructor stores that holder as the row's tag, which the else branch reads back.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.list_item_order, parent, false);
            holder = new ViewHolder(context, convertView, accountType);
        } else {
            holder = (BaseViewHolder) convertView.getTag();
        }

        // bind runs on both paths, so a recycled row's texts are rewritten for the item now at
        // this position.
        holder.bind(position, getItem(position));
        return convertView;
    }

    /**
     * Holds one row's views and actions, and is also the click listener for all three buttons. It
     * tells the buttons apart by the id that setButtonAction last gave them.
     */
    static class ViewHolder extends BaseViewHolder implements View.OnClickListener {
        @BindView(R.id.order_sn)
        AppCompatTextView mOrderSnView;
        @BindView(R.id.order_type_name)
        AppCompatTextView mOrderTypeNameView;
        @BindView(R.id.shipname)
        AppCompatTextView mShipNameView;
        @BindView(R.id.order_name)
        AppCompatTextView mOrderNameView;
        @BindView(R.id.order_datetime)
        AppCompatTextView mOrderDatetimeView;
        @BindView(R.id.first_button)
        AppCompatButton mFirstBtnView;
        @BindView(R.id.second_button)
        AppCompatButton mSecondBtnView;
        @BindView(R.id.third_button)
        AppCompatButton mThirdBtnView;

        /**
         * Replaced on every bind, so the click handlers act on the item the row currently shows.
         */
        private OrderModel mOrderModel;
        private int mPosition;
        /**
         * The three status colors are resolved once per holder rather than on every bind.
         */
        private final int mGreenColor;
        private final int mGrayColor;
        private final int mOrangeColor;

        private final Context context;
        private final int accountType;
        private HaixunService haixun;

        public ViewHolder(Context context, View rootView, int accountType) {
            super(context, rootView);
            // Views must be bound before the listeners below are attached, since these fields are
            // null until then.
            ButterKnife.bind(this, rootView);
            mFirstBtnView.setOnClickListener(this);
            mSecondBtnView.setOnClickListener(this);
            mThirdBtnView.setOnClickListener(this);

            // The service is fetched once per holder and used by changeOrderStatus.
            haixun = Api.get().haixun();
            this.context = context;
            this.accountType = accountType;
            mGreenColor = ContextCompat.getColor(context, R.color.green_a0d468);
            mGrayColor = ContextCompat.getColor(context, R.color.gray_666);
            mOrangeColor = ContextCompat.getColor(context, R.color.orange_ff6800);
        }

        @Override
        public void bind(int position, Object object) {
            // The cast fails if the list holds anything but OrderModel. A null item leaves every
            // view of the row as it was.
            mOrderModel = (OrderModel) object;
            mPosition = position;
            if (mOrderModel != null) {
                // orderTime goes through Long.valueOf and is formatted as year, month and day,
                // then 24-hour hours and minutes.
                mOrderDatetimeView.setText(context.getString(R.string.order_cargo_owner_time_stub,
                        DateUtil.formatDate(Long.valueOf(mOrderModel.orderTime), "yyyy年MM月dd日 HH:mm")));

                // Null or empty values are written as an empty argument rather than skipped, so a
                // recycled row never keeps the previous item's text.
                if (!TextUtils.isEmpty(mOrderModel.orderSn)) {
                    mOrderSnView.setText(context.getString(R.string.order_sn_stub, mOrderModel.orderSn));
                } else {
                    mOrderSnView.setText(context.getString(R.string.order_sn_stub, ""));
                }

                if (!TextUtils.isEmpty(mOrderModel.charterOrderStatusName)) {
                    mOrderTypeNameView.setText(mOrderModel.charterOrderStatusName);
                } else {
                    mOrderTypeNameView.setText("");
                }

                handleOrderStatus(mOrderModel);

                if (!TextUtils.isEmpty(mOrderModel.shipNameCn)) {
                    mShipNameView.setText(context.getString(R.string.order_ship_name_stub, mOrderModel.shipNameCn));
                } else {
                    mShipNameView.setText(context.getString(R.string.order_ship_name_stub, ""));
                }

                if (!TextUtils.isEmpty(mOrderModel.cargoownerName)) {
                    mOrderNameView.setText(context.getString(R.string.order_cargo_owner_name_stub, mOrderModel.cargoownerName));
                } else {
                    mOrderNameView.setText(context.getString(R.string.order_cargo_owner_name_stub, ""));
                }
            }
        }

        /**
         * Maps orderStatus 0 to 5 to a status color and a button set: 0 to 3 are orange, 4 is
         * green and 5 is gray, and 4 and 5 show no buttons. When accountType is 1, status 0 offers
         * cancel and confirm, and status 2 offers confirm receipt. For any other account type,
         * status 0 offers cancel, 1 offers confirm paid and 3 offers evaluate. A status outside 0
         * to 5 matches no case and leaves color and buttons as they were.
         */
        private void handleOrderStatus(OrderModel model) {
            switch (model.orderStatus) {
                case 0:
                    mOrderTypeNameView.setTextColor(mOrangeColor);
                    // For example, status 0 with accountType 1 puts cancel on the first button and
                    // confirm on the second, and hides the third.
                    if (accountType == 1) {
                        setButtonAction(mFirstBtnView, R.id.button_cancel_order, R.string.order_btn_cancel);
                        setButtonAction(mSecondBtnView, R.id.button_confirm_order, R.string.order_btn_confirm);
                        hideButton(mThirdBtnView);
                    } else {
                        setButtonAction(mFirstBtnView, R.id.button_cancel_order, R.string.order_btn_cancel);
                        hideButton(mSecondBtnView);
                        hideButton(mThirdBtnView);
                    }
                    break;
                case 1:
                    mOrderTypeNameView.setTextColor(mOrangeColor);
                    if (accountType == 1) {
                        hideButton(mFirstBtnView);
                        hideButton(mSecondBtnView);
                        hideButton(mThirdBtnView);
                    } else {
                        setButtonAction(mFirstBtnView, R.id.button_confirm_paid, R.string.order_btn_confirm_paid);
                        hideButton(mSecondBtnView);
                        hideButton(mThirdBtnView);
                    }
                    break;
                case 2:
                    mOrderTypeNameView.setTextColor(mOrangeColor);
                    if (accountType == 1) {
                        setButtonAction(mFirstBtnView, R.id.button_confirm_receipt, R.string.order_btn_confirm_receipt);
                        hideButton(mSecondBtnView);
                        hideButton(mThirdBtnView);
                    } else {
                        hideButton(mFirstBtnView);
                        hideButton(mSecondBtnView);
                        hideButton(mThirdBtnView);
                    }
                    break;
                case 3:
                    mOrderTypeNameView.setTextColor(mOrangeColor);
                    if (accountType == 1) {
                        hideButton(mFirstBtnView);
                        hideButton(mSecondBtnView);
                        hideButton(mThirdBtnView);
                    } else {
                        setButtonAction(mFirstBtnView, R.id.button_evaluate, R.string.order_btn_evaluate);
                        hideButton(mSecondBtnView);
                        hideButton(mThirdBtnView);
                    }
                    break;
                case 4:
                    mOrderTypeNameView.setTextColor(mGreenColor);
                    hideButton(mFirstBtnView);
                    hideButton(mSecondBtnView);
                    hideButton(mThirdBtnView);
                    break;
                case 5:
                    mOrderTypeNameView.setTextColor(mGrayColor);
                    hideButton(mFirstBtnView);
                    hideButton(mSecondBtnView);
                    hideButton(mThirdBtnView);
                    break;
            }
        }

        private void hideButton(AppCompatButton appCompatButton) {
            appCompatButton.setVisibility(View.GONE);
        }

        /**
         * Shows the button, sets its label and overwrites its view id with the action id. onClick
         * switches on that id, so the id, not the button's slot, selects the action. Because the
         * id is rewritten on each bind, a recycled button carries the action that the latest
         * status gave it.
         */
        private void setButtonAction(AppCompatButton appCompatButton, @IdRes int id, @StringRes int text) {
            appCompatButton.setVisibility(View.VISIBLE);
            appCompatButton.setText(text);
            appCompatButton.setId(id);
        }

        /**
         * The status codes sent match handleOrderStatus: cancel moves an order to 5, confirm moves
         * it to 1 and confirm receipt moves it to 3. Evaluate and confirm paid call no service and
         * instead open another screen with the current order as an extra.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.button_cancel_order:
                    changeOrderStatus(context.getString(R.string.order_cancel_order_tips), 5, "", "");
                    break;
                case R.id.button_confirm_order:
                    changeOrderStatus(context.getString(R.string.order_confirm_order_tips), 1, "", "");
                    break;
                case R.id.button_evaluate:
                    final Intent evaluate = new Intent(context, OrderEvaluateActivity.class);
                    evaluate.putExtra(OrderEvaluateActivity.EXTRA_ORDER_MODEL, mOrderModel);
                    context.startActivity(evaluate);
                    break;
                case R.id.button_confirm_paid:
                    // Opens OrderDetailActivity, passing the order under the evaluate screen's
                    // extra key.
                    final Intent intent = new Intent(context, OrderDetailActivity.class);
                    intent.putExtra(OrderEvaluateActivity.EXTRA_ORDER_MODEL, mOrderModel);
                    context.startActivity(intent);
                    break;
                case R.id.button_confirm_receipt:
                    changeOrderStatus(context.getString(R.string.order_confirm_receipt_tips), 3, "", "");
                    break;
            }
        }

        /**
         * Asks for confirmation first, and nothing is sent unless the sending button is tapped.
         * content and extra are forwarded as given, and every caller here passes empty strings.
         */
        private void changeOrderStatus(String orderTips, final int orderStatus, final String content, final String extra) {
            final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
            final OrderModel orderModel = mOrderModel;
            alertDialog.setTitle(R.string.tips);
            alertDialog.setMessage(orderTips);
            // The negative slot holds the button labelled with order_ok and is the one that sends
            // the request. The positive slot, labelled order_no, only closes the dialog.
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, context.getString(R.string.order_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The order is the one this row showed when the dialog opened.
                    haixun.changeOrderStatus(orderModel.id, orderStatus, content, extra).enqueue(new Callback<ApiResult<String>>() {
                        @Override
                        public void onFailure(Call<ApiResult<String>> call, Throwable t) {
                            // A network failure shows the exception's message through NetUtils and
                            // changes nothing else.
                            NetUtils.errorMsg(context, t.getMessage());
                        }

                        @Override
                        public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                            // A null body shows the generic system error. A body with any code
                            // other than OK only shows the server's message.
                            final ApiResult<String> result = response.body();
                            if (result != null) {
                                if (result.getCode() == RespCode.OK) {
                                    ToastUtils.toastShow(context, result.message);
                                    // Only a successful change posts an OrderEvent; this adapter
                                    // does not reload its list itself.
                                    RxBusProvider.getInstance().send(new OrderEvent());
                                } else {
                                    ToastUtils.toastShow(context, result.message);
                                }
                            } else {
                                ToastUtils.toastShow(context, R.string.toast_system_error);
                            }
                        }
                    });

                    // The dialog closes right after the request is queued, without waiting for the
                    // reply, which the callback handles later.
                    dialog.dismiss();
                }
            });

            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, context.getString(R.string.order_no), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            alertDialog.show();
        }
    }

    /**
     * Ties a holder to its row by storing the holder as the row view's tag in the constructor,
     * which getView relies on to reuse holders. Subclasses supply bind.
     */
    private static abstract class BaseViewHolder {
        private Context mContext;

        public BaseViewHolder(Context context, View convertView) {
            mContext = context;
            convertView.setTag(this);
        }

        public abstract void bind(int position, Object object);

        public Context getContext() {
            return mContext;
        }
    }
}
