/*
 * Holds the particulars of one ship as strings, filled from JSON by fastjson through the
 * @JSONField names and passed between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor handle the fourteen fields in one fixed order, and CREATOR ties them together
 * when a Parcel is unmarshalled.
 */
package com.zensabex.cdt.ui.agent.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class  ShipModel implements Parcelable {
    /**
     * Each JSON key here equals the field name, and the key is taken from the annotation, so
     * renaming a Java field does not change which JSON key it is read from.
     */
    @JSONField(name = "breadth")
    public String breadth;
    @JSONField(name = "buildDate")
    public String buildDate;
    @JSONField(name = "callSign")
    public String callSign;
    @JSONField(name = "capacity")
    public String capacity;
    @JSONField(name = "deadweightTonnage")
    public String deadweightTonnage;
    @JSONField(name = "grossTonage")
    public String grossTonage;
    @JSONField(name = "hatchNumber")
    public String hatchNumber;
    @JSONField(name = "imoNumber")
    public String imoNumber;
    @JSONField(name = "isDoubleSkin")
    public String isDoubleSkin;
    @JSONField(name = "length")
    public String length;
    @JSONField(name = "loadDraught")
    public String loadDraught;
    @JSONField(name = "mmsi")
    public String mmsi;
    @JSONField(name = "netTonage")
    public String netTonage;
    @JSONField(name = "shipTypeName")
    public String shipTypeName;

    public ShipModel() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding, removing or
     * reordering a field in one method without the other shifts every later value into the wrong
     * field. A null written by writeString reads back as null.
     */
    protected ShipModel(Parcel in) {
        breadth = in.readString();
        buildDate = in.readString();
        callSign = in.readString();
        capacity = in.readString();
        deadweightTonnage = in.readString();
        grossTonage = in.readString();
        hatchNumber = in.readString();
        imoNumber = in.readString();
        isDoubleSkin = in.readString();
        length = in.readString();
        loadDraught = in.readString();
        mmsi = in.readString();
        netTonage = in.readString();
        shipTypeName = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(breadth);
        parcel.writeString(buildDate);
        parcel.writeString(callSign);
        parcel.writeString(capacity);
        parcel.writeString(deadweightTonnage);
        parcel.writeString(grossTonage);
        parcel.writeString(hatchNumber);
        parcel.writeString(imoNumber);
        parcel.writeString(isDoubleSkin);
        parcel.writeString(length);
        parcel.writeString(loadDraught);
        parcel.writeString(mmsi);
        parcel.writeString(netTonage);
        parcel.writeString(shipTypeName);
    }

    /**
     * Parcelable requires this static field named CREATOR; the system looks it up to rebuild
     * ShipModel objects and arrays from a Parcel.
     */
    public static final Creator<ShipModel> CREATOR = new Creator<ShipModel>() {
        @Override
        public ShipModel createFromParcel(Parcel in) {
            return new ShipModel(in);
        }

        @Override
        public ShipModel[] newArray(int size) {
            return new ShipModel[size];
        }
    };
}
