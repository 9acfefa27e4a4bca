/*
 * Holds one berth record that fastjson fills from JSON through the JSONField names, and that
 * Android can pass between components as a Parcelable. The Parcel constructor reads the fields in
 * exactly the order writeToParcel writes them. Any field added, removed or moved must change both
 * lists in the same way, or every later field is read into the wrong slot.
 */
package com.zensabex.cdt.ui.berth.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class BerthModel implements Parcelable {
    /**
     * Each JSONField name equals its Java field name, so renaming a Java field keeps the JSON key
     * it maps to.
     */
    @JSONField(name = "id")
    public int id;
    @JSONField(name = "terminalName")
    public String terminalName;
    @JSONField(name = "berthingStatus")
    public String berthingStatus;
    @JSONField(name = "berthingStatusName")
    public String berthingStatusName;
    @JSONField(name = "berthingTime")
    public String berthingTime;
    @JSONField(name = "agentOrderType")
    public int agentOrderType;
    @JSONField(name = "unloadPortName")
    public String unloadPortName;
    @JSONField(name = "loadPortName")
    public String loadPortName;
    @JSONField(name = "shipName")
    public String shipName;
    @JSONField(name = "voyageNumber")
    public String voyageNumber;
    @JSONField(name = "berthName")
    public String berthName;
    @JSONField(name = "berthingDateTime")
    public String berthingDateTime;

    /**
     * The empty constructor lets callers, such as JSON parsing, create the object and then set the
     * public fields directly.
     */
    public BerthModel() {
    }

    /**
     * Reads two ints and ten strings in the order they were written. readString returns null where
     * writeString wrote null, so missing strings stay null after the round trip.
     */
    protected BerthModel(Parcel in) {
        id = in.readInt();
        terminalName = in.readString();
        berthingStatus = in.readString();
        berthingStatusName = in.readString();
        berthingTime = in.readString();
        agentOrderType = in.readInt();
        unloadPortName = in.readString();
        loadPortName = in.readString();
        shipName = in.readString();
        voyageNumber = in.readString();
        berthName = in.readString();
        berthingDateTime = in.readString();
    }

    /**
     * Android looks up CREATOR to rebuild instances from a Parcel. newArray only allocates the
     * array, so every slot starts as null.
     */
    public static final Creator<BerthModel> CREATOR = new Creator<BerthModel>() {
        @Override
        public BerthModel createFromParcel(Parcel in) {
            return new BerthModel(in);
        }

        @Override
        public BerthModel[] newArray(int size) {
            return new BerthModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(terminalName);
        dest.writeString(berthingStatus);
        dest.writeString(berthingStatusName);
        dest.writeString(berthingTime);
        dest.writeInt(agentOrderType);
        dest.writeString(unloadPortName);
        dest.writeString(loadPortName);
        dest.writeString(shipName);
        dest.writeString(voyageNumber);
        dest.writeString(berthName);
        dest.writeString(berthingDateTime);
    }
}
