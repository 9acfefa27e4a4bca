/*
 * Holds three strings, portId, companyId and userName, and parcels them in that order; the Parcel
 * constructor reads them back in the same order, with nulls preserved.
 */
package com.zensabex.cdt.ui.agent.model;

import android.os.Parcel;
import android.os.Parcelable;

public class JoinRequestModel implements Parcelable {
    public String portId;
    public String companyId;
    public String userName;

    public JoinRequestModel() {
    }

    /**
     * The order must match writeToParcel, since swapping two reads swaps the values; portId would
     * then receive the company id, for instance.
     */
    protected JoinRequestModel(Parcel in) {
        portId = in.readString();
        companyId = in.readString();
        userName = in.readString();
    }

    public static final Creator<JoinRequestModel> CREATOR = new Creator<JoinRequestModel>() {
        @Override
        public JoinRequestModel createFromParcel(Parcel source) {
            return new JoinRequestModel(source);
        }

        @Override
        public JoinRequestModel[] newArray(int size) {
            return new JoinRequestModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(portId);
        dest.writeString(companyId);
        dest.writeString(userName);
    }
}
