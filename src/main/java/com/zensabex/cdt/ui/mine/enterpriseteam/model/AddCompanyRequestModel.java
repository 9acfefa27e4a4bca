/*
 * Carries one port identifier through a Parcel so a join-company request can pass between Android
 * components; the Parcel constructor and writeToParcel must stay in step.
 */
package com.zensabex.cdt.ui.mine.enterpriseteam.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 请求 加入企业介质
 */

public class AddCompanyRequestModel implements Parcelable {

    public String portId;

    public AddCompanyRequestModel() {
    }

    /**
     * Restores portId from the single string writeToParcel wrote; a null portId travels as null
     * and comes back as null.
     */
    protected AddCompanyRequestModel(Parcel in) {
        portId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(portId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AddCompanyRequestModel> CREATOR = new Creator<AddCompanyRequestModel>() {
        @Override
        public AddCompanyRequestModel createFromParcel(Parcel in) {
            return new AddCompanyRequestModel(in);
        }

        @Override
        public AddCompanyRequestModel[] newArray(int size) {
            return new AddCompanyRequestModel[size];
        }
    };

}
