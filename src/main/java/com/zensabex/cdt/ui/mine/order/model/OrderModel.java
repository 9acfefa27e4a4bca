/*
 * Carries one order's identifiers, ship and cargo-owner details, status and review text. fastjson
 * fills it from the keys named in each annotation, and it is flattened to a Parcel field by field.
 * writeToParcel and the Parcel constructor walk the same sixteen fields in the same sequence, so
 * the two lists must change together.
 */
package com.zensabex.cdt.ui.mine.order.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class OrderModel implements Parcelable {

    @JSONField(name = "id")
    public int id;

    @JSONField(name = "cargoownerId")
    public int cargoownerId;

    @JSONField(name = "shipId")
    public int shipId;

    @JSONField(name = "shipownerId")
    public int shipownerId;

    @JSONField(name = "openTonnageId")
    public int openTonnageId;

    @JSONField(name = "paymentAttachmentPath")
    public String paymentAttachmentPath;

    @JSONField(name = "orderSn")
    public String orderSn;

    /**
     * Stored as a long, so the parcel code must use writeLong and readLong for it; no unit or time
     * zone is applied here.
     */
    @JSONField(name = "orderTime")
    public long orderTime;

    @JSONField(name = "shipName")
    public String shipName;

    @JSONField(name = "shipNameCn")
    public String shipNameCn;

    @JSONField(name = "cargoownerName")
    public String cargoownerName;

    @JSONField(name = "cargoownerTel")
    public String cargoownerTel;

    @JSONField(name = "orderStatus")
    public int orderStatus;

    /**
     * The field name differs from its JSON key: fastjson matches on "orderStatusName", so renaming
     * the field is harmless but changing the key breaks parsing.
     */
    @JSONField(name = "orderStatusName")
    public String charterOrderStatusName;

    @JSONField(name = "reviewTime")
    public long reviewTime;

    @JSONField(name = "reviewContent")
    public String reviewContent;

    public OrderModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A Parcel stores values by position with no keys, so inserting a field here without the same
     * insertion in the reading constructor misaligns every later read; for example, an extra
     * writeInt before orderSn would make orderSn read the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.cargoownerId);
        dest.writeInt(this.shipId);
        dest.writeInt(this.shipownerId);
        dest.writeInt(this.openTonnageId);
        dest.writeString(this.paymentAttachmentPath);
        dest.writeString(this.orderSn);
        dest.writeLong(this.orderTime);
        dest.writeString(this.shipName);
        dest.writeString(this.shipNameCn);
        dest.writeString(this.cargoownerName);
        dest.writeString(this.cargoownerTel);
        dest.writeInt(this.orderStatus);
        dest.writeString(this.charterOrderStatusName);
        dest.writeLong(this.reviewTime);
        dest.writeString(this.reviewContent);
    }

    /**
     * Reads back in exactly the writeToParcel order, ints with readInt and the two timestamps with
     * readLong; a null string written by writeString returns as null.
     */
    protected OrderModel(Parcel in) {
        this.id = in.readInt();
        this.cargoownerId = in.readInt();
        this.shipId = in.readInt();
        this.shipownerId = in.readInt();
        this.openTonnageId = in.readInt();
        this.paymentAttachmentPath = in.readString();
        this.orderSn = in.readString();
        this.orderTime = in.readLong();
        this.shipName = in.readString();
        this.shipNameCn = in.readString();
        this.cargoownerName = in.readString();
        this.cargoownerTel = in.readString();
        this.orderStatus = in.readInt();
        this.charterOrderStatusName = in.readString();
        this.reviewTime = in.readLong();
        this.reviewContent = in.readString();
    }

    /**
     * Android uses this to rebuild instances and arrays when a Parcel holding an OrderModel is
     * unpacked, for example through OrderDetailModel's readParcelable.
     */
    public static final Parcelable.Creator<OrderModel> CREATOR = new Parcelable.Creator<OrderModel>() {
        @Override
        public OrderModel createFromParcel(Parcel source) {
            return new OrderModel(source);
        }

        @Override
        public OrderModel[] newArray(int size) {
            return new OrderModel[size];
        }
    };
}
