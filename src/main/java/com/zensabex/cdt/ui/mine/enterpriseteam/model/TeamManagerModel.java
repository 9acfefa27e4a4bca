/*
 * Holds a team manager's id, mobile and full name as strings and parcels them in that fixed order;
 * ThroughModel nests it as its info field.
 */
package com.zensabex.cdt.ui.mine.enterpriseteam.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 企业团队当前信息 内部类
 */

public class TeamManagerModel implements Parcelable {

    public String id;
    public String mobile;
    public String fullName;

    public TeamManagerModel() {
    }

    /**
     * Reads the three strings in write order; swapping any two lines here or in writeToParcel
     * would silently exchange values such as mobile and fullName.
     */
    protected TeamManagerModel(Parcel in) {
        id = in.readString();
        mobile = in.readString();
        fullName = in.readString();
    }

    public static final Creator<TeamManagerModel> CREATOR = new Creator<TeamManagerModel>() {
        @Override
        public TeamManagerModel createFromParcel(Parcel in) {
            return new TeamManagerModel(in);
        }

        @Override
        public TeamManagerModel[] newArray(int size) {
            return new TeamManagerModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(mobile);
        dest.writeString(fullName);
    }
}
