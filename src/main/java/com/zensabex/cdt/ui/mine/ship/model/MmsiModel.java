/*
 * Holds the result of a lookup by MMSI, mapped by fastjson from the lowercase keys in each
 * annotation and parcelable for passing between Android components. Every field, dimensions and
 * arrival time included, is kept as a raw String, so no parsing or checking happens here.
 * ShipModel.convert decides which of these values it copies.
 */
package com.zensabex.cdt.ui.mine.ship.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class MmsiModel implements Parcelable {

    // （船名）
    @JSONField(name ="shipname")
    public String shipname;
    // （船舶mmsi）
    @JSONField(name ="mmsi")
    public String mmsi;
    //（呼号）
    @JSONField(name ="callsign")
    public String callsign;
    // （船舶类型）
    @JSONField(name ="shiptype")
    public String shiptype;
    // （船长）
    @JSONField(name ="length")
    public String length;
    // (型宽)
    @JSONField(name ="breadth")
    public String breadth;
    // （吃水）
    @JSONField(name ="draught")
    public String draught;
    //（船舶imo）
    @JSONField(name ="imo")
    public String imo;
    // （目的港）
    @JSONField(name ="dest_port")
    public String dest_port;
    // （预计到达时间）
    @JSONField(name ="eta")
    public String eta;


    /**
     * fastjson can create an empty instance through this constructor before filling the annotated
     * fields.
     */
    public MmsiModel() {
    }


    public static final Creator<MmsiModel> CREATOR =
            new Creator<MmsiModel>() {
                public MmsiModel createFromParcel(Parcel source) {
                    return new MmsiModel(source);
                }

                public MmsiModel[] newArray(int size) {
                    return new MmsiModel[size];
                }
            };

    /**
     * Reads the ten strings back in the exact order writeToParcel wrote them; a mismatch does not
     * fail but assigns values to the wrong fields.
     */
    protected MmsiModel(Parcel in) {
        shipname = in.readString();
        mmsi = in.readString();
        callsign = in.readString();
        shiptype = in.readString();
        length = in.readString();
        breadth = in.readString();
        draught = in.readString();
        imo = in.readString();
        dest_port = in.readString();
        eta = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * All ten fields go out as strings, so null values come back as null; this order defines the
     * layout the constructor relies on.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(shipname);
        parcel.writeString(mmsi);
        parcel.writeString(callsign);
        parcel.writeString(shiptype);
        parcel.writeString(length);
        parcel.writeString(breadth);
        parcel.writeString(draught);
        parcel.writeString(imo);
        parcel.writeString(dest_port);
        parcel.writeString(eta);
    }
}
