/*
 * Holds the pending-audit count, company name, admin flag and a nested TeamManagerModel, filled
 * from JSON by fastjson and passed through a Parcel. The JSON key teamManager maps onto the field
 * named info.
 */
package com.zensabex.cdt.ui.mine.enterpriseteam.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 通行证实体类
 */

public class ThroughModel implements Parcelable {

    @JSONField(name = "waitingAuditNum")
    public int waitingAuditNum;

    @JSONField(name = "companyName")
    public String companyName;  //所属公司

    @JSONField(name = "isCompanyAdmin")
    public String isCompanyAdmin;   //是否是管理员

    @JSONField(name = "teamManager")
    public TeamManagerModel info;

    public ThroughModel() {
    }

    protected ThroughModel(Parcel in) {
        waitingAuditNum = in.readInt();
        companyName = in.readString();
        isCompanyAdmin = in.readString();
        // writeParcelable stores the class name before the fields, so readParcelable needs a class
        // loader that can find TeamManagerModel; a null info is written as null and read back as
        // null.
        info = in.readParcelable(TeamManagerModel.class.getClassLoader());
    }

    public static final Creator<ThroughModel> CREATOR = new Creator<ThroughModel>() {
        @Override
        public ThroughModel createFromParcel(Parcel in) {
            return new ThroughModel(in);
        }

        @Override
        public ThroughModel[] newArray(int size) {
            return new ThroughModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(waitingAuditNum);
        dest.writeString(companyName);
        dest.writeString(isCompanyAdmin);
        dest.writeParcelable(info, flags);
    }
}
