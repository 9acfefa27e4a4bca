/*
 * Carries the parameters of a berth query: page size, current page, port id, wharf id and begin
 * date. It can be sent through a Parcel.
 */
package com.zensabex.cdt.ui.berth.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BerthRequestModel implements Parcelable {

    public int pageSize;
    public int currPage;
    public String portId;
    public String wharfId;
    public String beginDate;

    public BerthRequestModel() {
    }

    /**
     * Reads pageSize and currPage, then the three strings, in the same order writeToParcel uses.
     * Changing only one side shifts every field after the change.
     */
    protected BerthRequestModel(Parcel in) {
        pageSize = in.readInt();
        currPage = in.readInt();
        portId = in.readString();
        wharfId = in.readString();
        beginDate = in.readString();
    }

    public static final Creator<BerthRequestModel> CREATOR = new Creator<BerthRequestModel>() {
        @Override
        public BerthRequestModel createFromParcel(Parcel in) {
            return new BerthRequestModel(in);
        }

        @Override
        public BerthRequestModel[] newArray(int size) {
            return new BerthRequestModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pageSize);
        dest.writeInt(currPage);
        dest.writeString(portId);
        dest.writeString(wharfId);
        dest.writeString(beginDate);
    }
}
