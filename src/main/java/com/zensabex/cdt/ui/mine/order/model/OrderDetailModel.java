/*
 * Holds one order-detail response: fastjson fills the order and its linked open-tonnage record
 * from the "data" and "openTonnage" keys. Parcelable lets the pair cross Android component
 * boundaries, writing both nested objects in a fixed order that the Parcel constructor reads back.
 */
package com.zensabex.cdt.ui.mine.order.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class OrderDetailModel implements Parcelable {

    @JSONField(name = "data")
    public OrderModel orderModel;

    @JSONField(name = "openTonnage")
    public OrderShipDateModel orderShipDateModel;

    public OrderDetailModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.orderModel, flags);
        dest.writeParcelable(this.orderShipDateModel, flags);
    }

    /**
     * Reads the two nested objects in the same order writeToParcel wrote them, each with its own
     * class loader; a null child written there comes back as null.
     */
    protected OrderDetailModel(Parcel in) {
        this.orderModel = in.readParcelable(OrderModel.class.getClassLoader());
        this.orderShipDateModel = in.readParcelable(OrderShipDateModel.class.getClassLoader());
    }

    public static final Parcelable.Creator<OrderDetailModel> CREATOR = new Parcelable.Creator<OrderDetailModel>() {
        @Override
        public OrderDetailModel createFromParcel(Parcel source) {
            return new OrderDetailModel(source);
        }

        @Override
        public OrderDetailModel[] newArray(int size) {
            return new OrderDetailModel[size];
        }
    };
}
