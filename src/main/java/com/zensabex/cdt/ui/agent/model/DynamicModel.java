/*
 * Holds one record of 32 values of String, int and boolean type and passes it between Android
 * components as a Parcelable. writeToParcel writes the fields in a fixed order, using a Parcel
 * method that matches each type. CREATOR rebuilds an instance through the protected constructor,
 * which must read the same types in the same order.
 */
package com.zensabex.cdt.ui.agent.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DynamicModel implements Parcelable {

    /**
     * None of these fields carries a JSON annotation. The int fields such as destPortId,
     * navStatus, rot and hdt default to 0 in a new instance, the String fields default to null and
     * SendEtaRemind defaults to false.
     */
    public String shipNameEn;
    public String eta;
    public String dtAta;
    public String ata;
    public String dtEta;
    public String draught;
    public String shipName;
    public int destPortId;
    public String navStatusName;
    public String sogAvg;
    public String dtSettingSailTime;
    public String rng;
    public String settingSailTime;
    public boolean SendEtaRemind;
    public String atd;
    public String lat;
    public int navStatus;
    public int shipId;
    public int dprtPortId;
    public int voyNo;
    public String lon;
    public int rot;
    public int timeInSailing;
    public String updateTime;
    public int hdt;
    public String mmsi;
    public String sog;
    public String cog;
    public String dtAtd;
    public String dtUpdateTime;
    public String destPort;
    public String dprtPort;

    public DynamicModel() {
    }


    /**
     * Each read must use the same type as the matching write. A readInt where a string was written
     * would return unrelated numbers and misalign every field after it.
     */
    protected DynamicModel(Parcel in) {
        shipNameEn = in.readString();
        eta = in.readString();
        dtAta = in.readString();
        ata = in.readString();
        dtEta = in.readString();
        draught = in.readString();
        shipName = in.readString();
        destPortId = in.readInt();
        navStatusName = in.readString();
        sogAvg = in.readString();
        dtSettingSailTime = in.readString();
        rng = in.readString();
        settingSailTime = in.readString();
        // The boolean travels as one byte: true is written as 1 and read back as 1 != 0, which
        // gives true, and any nonzero byte reads as true.
        SendEtaRemind = in.readByte() != 0;
        atd = in.readString();
        lat = in.readString();
        navStatus = in.readInt();
        shipId = in.readInt();
        dprtPortId = in.readInt();
        voyNo = in.readInt();
        lon = in.readString();
        rot = in.readInt();
        timeInSailing = in.readInt();
        updateTime = in.readString();
        hdt = in.readInt();
        mmsi = in.readString();
        sog = in.readString();
        cog = in.readString();
        dtAtd = in.readString();
        dtUpdateTime = in.readString();
        destPort = in.readString();
        dprtPort = in.readString();
    }

    public static final Creator<DynamicModel> CREATOR = new Creator<DynamicModel>() {
        @Override
        public DynamicModel createFromParcel(Parcel source) {
            return new DynamicModel(source);
        }

        @Override
        public DynamicModel[] newArray(int size) {
            return new DynamicModel[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shipNameEn);
        dest.writeString(eta);
        dest.writeString(dtAta);
        dest.writeString(ata);
        dest.writeString(dtEta);
        dest.writeString(draught);
        dest.writeString(shipName);
        dest.writeInt(destPortId);
        dest.writeString(navStatusName);
        dest.writeString(sogAvg);
        dest.writeString(dtSettingSailTime);
        dest.writeString(rng);
        dest.writeString(settingSailTime);
        // Writes 1 for true and 0 for false, which the constructor turns back into a boolean by
        // comparing the byte with 0.
        dest.writeByte((byte) (SendEtaRemind ? 1 : 0));
        dest.writeString(atd);
        dest.writeString(lat);
        dest.writeInt(navStatus);
        dest.writeInt(shipId);
        dest.writeInt(dprtPortId);
        dest.writeInt(voyNo);
        dest.writeString(lon);
        dest.writeInt(rot);
        dest.writeInt(timeInSailing);
        dest.writeString(updateTime);
        dest.writeInt(hdt);
        dest.writeString(mmsi);
        dest.writeString(sog);
        dest.writeString(cog);
        dest.writeString(dtAtd);
        dest.writeString(dtUpdateTime);
        dest.writeString(destPort);
        dest.writeString(dprtPort);
    }
}
