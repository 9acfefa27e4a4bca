/*
 * Describes an open-tonnage posting linked to an order: its ship, ports, empty date, cargo,
 * contact and free-text details. fastjson maps it from JSON, and it is copied to and from a
 * Parcel. The write and read methods list the twelve fields in one shared order, and that order is
 * the only thing tying a written parcel to its decoded object.
 */
package com.zensabex.cdt.ui.mine.order.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class OrderShipDateModel implements Parcelable {

    @JSONField(name = "shipId")
    public int shipId;

    @JSONField(name = "openTonnageSn")
    public String openTonnageSn;

    @JSONField(name = "postTime")
    public long postTime;

    @JSONField(name = "emptyPortName")
    public String emptyPortName;

    /**
     * Filled from the "targetRouteName" key rather than a key matching the field name; the parcel
     * code uses only the field, so the key can change without touching it.
     */
    @JSONField(name = "targetRouteName")
    public String destPortName;

    @JSONField(name = "emptyBeginDate")
    public long emptyBeginDate;

    @JSONField(name = "openTonnageStatusName")
    public String openTonnageStatusName;

    /**
     * availableCargo and availableCargoName arrive as separate strings and are parcelled
     * independently; nothing here keeps them consistent.
     */
    @JSONField(name = "availableCargo")
    public String availableCargo;

    @JSONField(name = "availableCargoName")
    public String availableCargoName;

    @JSONField(name = "contactName")
    public String contactName;

    @JSONField(name = "contactPhone")
    public String contactPhone;

    @JSONField(name = "details")
    public String details;

    public OrderShipDateModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order matters: postTime and emptyBeginDate are longs in the third and sixth slots, and
     * reading them with readInt or in another slot would corrupt every value after them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.shipId);
        dest.writeString(this.openTonnageSn);
        dest.writeLong(this.postTime);
        dest.writeString(this.emptyPortName);
        dest.writeString(this.destPortName);
        dest.writeLong(this.emptyBeginDate);
        dest.writeString(this.openTonnageStatusName);
        dest.writeString(this.availableCargo);
        dest.writeString(this.availableCargoName);
        dest.writeString(this.contactName);
        dest.writeString(this.contactPhone);
        dest.writeString(this.details);
    }

    /**
     * Mirrors writeToParcel slot by slot.
     */
    protected OrderShipDateModel(Parcel in) {
        this.shipId = in.readInt();
        this.openTonnageSn = in.readString();
        this.postTime = in.readLong();
        this.emptyPortName = in.readString();
        this.destPortName = in.readString();
        this.emptyBeginDate = in.readLong();
        this.openTonnageStatusName = in.readString();
        this.availableCargo = in.readString();
        this.availableCargoName = in.readString();
        this.contactName = in.readString();
        this.contactPhone = in.readString();
        this.details = in.readString();
    }

    public static final Parcelable.Creator<OrderShipDateModel> CREATOR = new Parcelable.Creator<OrderShipDateModel>() {
        @Override
        public OrderShipDateModel createFromParcel(Parcel source) {
            return new OrderShipDateModel(source);
        }

        @Override
        public OrderShipDateModel[] newArray(int size) {
            return new OrderShipDateModel[size];
        }
    };
}
