/*
 * Carries a business code and the state of joining a company, as three flags plus a status message
 * and name, and parcels them for passing between Android components. Fields are private and
 * reached only through the getters and setters. The Parcel constructor and writeToParcel must keep
 * the same field order.
 */
package com.zensabex.cdt.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BusinessModel implements Parcelable {
    private int businessCode;
    private boolean isJoinCompanyFail;
    private boolean isJoinCompanySuccess;
    private boolean isNeedJoinCompany;
    private String joinCompanyStatusMsg;
    private String joinCompanyStatusName;

    public BusinessModel() {
    }

    protected BusinessModel(Parcel in) {
        businessCode = in.readInt();
        // Each flag is one byte; any non-zero byte reads as true, matching the 1 or 0 that
        // writeToParcel writes.
        isJoinCompanyFail = in.readByte() != 0;
        isJoinCompanySuccess = in.readByte() != 0;
        isNeedJoinCompany = in.readByte() != 0;
        // Strings are read after the three flag bytes; a null string written by writeString comes
        // back as null.
        joinCompanyStatusMsg = in.readString();
        joinCompanyStatusName = in.readString();
    }

    /**
     * Rebuilds instances through the protected Parcel constructor when Android unparcels this
     * type.
     */
    public static final Creator<BusinessModel> CREATOR = new Creator<BusinessModel>() {
        @Override
        public BusinessModel createFromParcel(Parcel in) {
            return new BusinessModel(in);
        }

        @Override
        public BusinessModel[] newArray(int size) {
            return new BusinessModel[size];
        }
    };

    public int getBusinessCode() {
        return businessCode;
    }

    public void setBusinessCode(int businessCode) {
        this.businessCode = businessCode;
    }

    public boolean isIsJoinCompanyFail() {
        return isJoinCompanyFail;
    }

    public void setIsJoinCompanyFail(boolean isJoinCompanyFail) {
        this.isJoinCompanyFail = isJoinCompanyFail;
    }

    public boolean isIsJoinCompanySuccess() {
        return isJoinCompanySuccess;
    }

    public void setIsJoinCompanySuccess(boolean isJoinCompanySuccess) {
        this.isJoinCompanySuccess = isJoinCompanySuccess;
    }

    public boolean isIsNeedJoinCompany() {
        return isNeedJoinCompany;
    }

    public void setIsNeedJoinCompany(boolean isNeedJoinCompany) {
        this.isNeedJoinCompany = isNeedJoinCompany;
    }

    public String getJoinCompanyStatusMsg() {
        return joinCompanyStatusMsg;
    }

    public void setJoinCompanyStatusMsg(String joinCompanyStatusMsg) {
        this.joinCompanyStatusMsg = joinCompanyStatusMsg;
    }

    public String getJoinCompanyStatusName() {
        return joinCompanyStatusName;
    }

    public void setJoinCompanyStatusName(String joinCompanyStatusName) {
        this.joinCompanyStatusName = joinCompanyStatusName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is code, the three flags as bytes, then message and name; the Parcel constructor
        // reads in exactly this order, so both must change together.
        dest.writeInt(businessCode);
        dest.writeByte((byte) (isJoinCompanyFail ? 1 : 0));
        dest.writeByte((byte) (isJoinCompanySuccess ? 1 : 0));
        dest.writeByte((byte) (isNeedJoinCompany ? 1 : 0));
        dest.writeString(joinCompanyStatusMsg);
        dest.writeString(joinCompanyStatusName);
    }
}
