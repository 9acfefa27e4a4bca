/*
 * Holds one open-tonnage schedule record that maps to JSON keys through fastjson's @JSONField
 * names. Android can pass the record between components in a Parcel. The Parcel constructor and
 * writeToParcel move the same 26 fields in the same order and with the same types. CREATOR is what
 * the framework calls to rebuild instances from a Parcel.
 */
package com.zensabex.cdt.ui.mine.schedule.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class ScheduleModel implements Parcelable {

    @JSONField(name = "id")
    public int id;

    @JSONField(name = "openTonnageSn")
    public String openTonnageSn;

    @JSONField(name = "shipName")
    public String shipName;

    @JSONField(name = "emptyPortName")
    public String emptyPortName;

    @JSONField(name = "destPortName")
    public String destPortName;

    /**
     * The JSON key targetRouteName fills this String field, while the key targetRoute fills the
     * int targetRouteId below. Keep the pair in mind when renaming either one.
     */
    @JSONField(name = "targetRouteName")
    public String targetRoute;

    /**
     * This value is stored as a long, and the list adapters format it with DateUtil.formatWithYMD.
     */
    @JSONField(name = "emptyBeginDate")
    public long emptyBeginDate;

    @JSONField(name = "openTonnageStatusName")
    public String openTonnageStatusName;

    /**
     * The list adapters treat the value 1 specially: it hides the modify and delete buttons, and
     * any other value shows them.
     */
    @JSONField(name = "openTonnageStatus")
    public int openTonnageStatus;

    @JSONField(name = "postTime")
    public long postTime;

    @JSONField(name = "availableCargo")
    public String availableCargo;

    @JSONField(name = "availableCargoName")
    public String availableCargoName;

    @JSONField(name = "topThreeCargo")
    public String topThreeCargo;

    @JSONField(name = "topThreeCargoName")
    public String topThreeCargoName;

    @JSONField(name = "contactName")
    public String contactName;

    @JSONField(name = "contactPhone")
    public String contactPhone;

    @JSONField(name = "details")
    public String details; // 内容

    @JSONField(name = "intentionShipment")
    public String intentionShipment;

    @JSONField(name = "shipId")
    public int shipId;

    @JSONField(name = "EmptyPortId")
    public int EmptyPortId;

    @JSONField(name = "destPortId")
    public int destPortId;

    @JSONField(name = "targetRoute")
    public int targetRouteId;

    @JSONField(name = "shipownerId")
    public int shipownerId;

    @JSONField(name = "shipownerName")
    public String shipownerName;

    @JSONField(name = "cargoownerId")
    public int cargoownerId;

    /**
     * ScheduleListNewAdapter prints this field with String.valueOf, so an unset value appears as
     * its int default 0.
     */
    @JSONField(name = "deadweightTonnage")
    public int deadweightTonnage;

    /**
     * The Parcelable framework looks up this static CREATOR to rebuild instances. newArray only
     * allocates an array of the requested size with every slot null.
     */
    public static final Creator<ScheduleModel> CREATOR = new Creator<ScheduleModel>() {
        @Override
        public ScheduleModel createFromParcel(Parcel in) {
            return new ScheduleModel(in);
        }

        @Override
        public ScheduleModel[] newArray(int size) {
            return new ScheduleModel[size];
        }
    };

    /**
     * Leaves every field at its Java default, 0 or null, for fastjson or other callers to fill in.
     */
    public ScheduleModel() {
    }

    /**
     * Reads must follow writeToParcel's order and types exactly. A field added to one method
     * without the same position in the other misaligns every later read.
     */
    protected ScheduleModel(Parcel in) {
        id = in.readInt();
        openTonnageSn = in.readString();
        shipName = in.readString();
        emptyPortName = in.readString();
        destPortName = in.readString();
        targetRoute = in.readString();
        emptyBeginDate = in.readLong();
        openTonnageStatusName = in.readString();
        openTonnageStatus = in.readInt();
        postTime = in.readLong();
        availableCargo = in.readString();
        availableCargoName = in.readString();
        topThreeCargo = in.readString();
        topThreeCargoName = in.readString();
        contactName = in.readString();
        contactPhone = in.readString();
        details = in.readString();
        intentionShipment = in.readString();
        shipId = in.readInt();
        EmptyPortId = in.readInt();
        destPortId = in.readInt();
        targetRouteId = in.readInt();
        shipownerId = in.readInt();
        shipownerName = in.readString();
        cargoownerId = in.readInt();
        deadweightTonnage = in.readInt();
    }


    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeString accepts null, so a missing text field comes back as null after the round trip
     * instead of failing.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(openTonnageSn);
        dest.writeString(shipName);
        dest.writeString(emptyPortName);
        dest.writeString(destPortName);
        dest.writeString(targetRoute);
        dest.writeLong(emptyBeginDate);
        dest.writeString(openTonnageStatusName);
        dest.writeInt(openTonnageStatus);
        dest.writeLong(postTime);
        dest.writeString(availableCargo);
        dest.writeString(availableCargoName);
        dest.writeString(topThreeCargo);
        dest.writeString(topThreeCargoName);
        dest.writeString(contactName);
        dest.writeString(contactPhone);
        dest.writeString(details);
        dest.writeString(intentionShipment);
        dest.writeInt(shipId);
        dest.writeInt(EmptyPortId);
        dest.writeInt(destPortId);
        dest.writeInt(targetRouteId);
        dest.writeInt(shipownerId);
        dest.writeString(shipownerName);
        dest.writeInt(cargoownerId);
        dest.writeInt(deadweightTonnage);
    }
}
