/*
 * Holds one cargo offer as read from JSON and carried between screens in a Parcel. Each field is
 * mapped through @JSONField to a JSON key of the same name, so renaming a field leaves the JSON
 * mapping unchanged. The Parcel constructor and writeToParcel must handle the same fields in the
 * same order and with the same types. CREATOR uses that constructor to rebuild instances.
 */
package com.zensabex.cdt.ui.mine.pallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class PalletModel implements Parcelable {
    /**
     * PalletListActivity passes this id as a string to the detail screen.
     */
    @JSONField(name = "id")
    public int id;

    @JSONField(name = "openCargoSn")
    public String openCargoSn;

    /**
     * Numeric status; its display text comes separately in openCargoStatusName.
     */
    @JSONField(name = "openCargoStatus")
    public int openCargoStatus;

    @JSONField(name = "openCargoStatusName")
    public String openCargoStatusName;

    @JSONField(name = "cargoownerName")
    public String cargoownerName;

    @JSONField(name = "contactName")
    public String contactName;

    @JSONField(name = "contactPhone")
    public String contactPhone;

    @JSONField(name = "loadingPortId")
    public int loadingPortId;

    @JSONField(name = "loadingPortName")
    public String loadingPortName;

    @JSONField(name = "dischargingPortId")
    public int dischargingPortId;

    @JSONField(name = "dischargingPortName")
    public String dischargingPortName;

    @JSONField(name = "cargoId")
    public int cargoId;

    @JSONField(name = "cargoName")
    public String cargoName;

    @JSONField(name = "cargoVolume")
    public int cargoVolume;

    /**
     * A long timestamp that PalletListActivity formats with DateUtil.formatWithYMD.
     */
    @JSONField(name = "laycanBeginDate")
    public long laycanBeginDate;

    @JSONField(name = "handlingDay")
    public int handlingDay;

    @JSONField(name = "freightRate")
    public double freightRate;

    @JSONField(name = "details")
    public String details;

    @JSONField(name = "postTime")
    public long postTime;

    /**
     * Leaves every field at its Java default (0 for numbers, null for strings) until the JSON
     * mapping or a caller fills it.
     */
    public PalletModel() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A field added to only one of
     * the two methods shifts every later value and corrupts the rebuilt object.
     */
    protected PalletModel(Parcel in) {
        this.id = in.readInt();
        this.openCargoSn = in.readString();
        this.openCargoStatus = in.readInt();
        this.openCargoStatusName = in.readString();
        this.cargoownerName = in.readString();
        this.contactName = in.readString();
        this.contactPhone = in.readString();
        this.loadingPortId = in.readInt();
        this.loadingPortName = in.readString();
        this.dischargingPortId = in.readInt();
        this.dischargingPortName = in.readString();
        this.cargoId = in.readInt();
        this.cargoName = in.readString();
        this.cargoVolume = in.readInt();
        this.laycanBeginDate = in.readLong();
        this.handlingDay = in.readInt();
        this.freightRate = in.readDouble();
        this.details = in.readString();
        this.postTime = in.readLong();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.openCargoSn);
        dest.writeInt(this.openCargoStatus);
        dest.writeString(this.openCargoStatusName);
        dest.writeString(this.cargoownerName);
        dest.writeString(this.contactName);
        dest.writeString(this.contactPhone);
        dest.writeInt(this.loadingPortId);
        dest.writeString(this.loadingPortName);
        dest.writeInt(this.dischargingPortId);
        dest.writeString(this.dischargingPortName);
        dest.writeInt(this.cargoId);
        dest.writeString(this.cargoName);
        dest.writeInt(this.cargoVolume);
        dest.writeLong(this.laycanBeginDate);
        dest.writeInt(this.handlingDay);
        dest.writeDouble(this.freightRate);
        dest.writeString(this.details);
        dest.writeLong(this.postTime);
    }

    /**
     * Android uses this static field to recreate the object from a Parcel, for example when it is
     * read back with getParcelableExtra.
     */
    public static final Parcelable.Creator<PalletModel> CREATOR = new Parcelable.Creator<PalletModel>() {
        @Override
        public PalletModel createFromParcel(Parcel source) {
            return new PalletModel(source);
        }

        @Override
        public PalletModel[] newArray(int size) {
            return new PalletModel[size];
        }
    };
}
