/*
 * Pairs an int id with a ship name string, which fastjson binds to the keys id and shipNameCn, and
 * parcels them as an int followed by a string. A new instance has id 0 and a null name.
 */
package com.zensabex.cdt.ui.agent.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class SearchInfoModel implements Parcelable {

    @JSONField(name = "id")
    private int id;
    @JSONField(name = "shipNameCn")
    private String shipNameCn;

    public SearchInfoModel() {
    }


    /**
     * readInt must come first to match writeToParcel; reading the string first would misread the
     * int's bytes and shift the name.
     */
    protected SearchInfoModel(Parcel in) {
        id = in.readInt();
        shipNameCn = in.readString();
    }

    public static final Creator<SearchInfoModel> CREATOR = new Creator<SearchInfoModel>() {
        @Override
        public SearchInfoModel createFromParcel(Parcel source) {
            return new SearchInfoModel(source);
        }

        @Override
        public SearchInfoModel[] newArray(int size) {
            return new SearchInfoModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return id;
    }

    public String getShipNameCn() {
        return shipNameCn;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setShipNameCn(String shipNameCn) {
        this.shipNameCn = shipNameCn;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(shipNameCn);
    }
}
