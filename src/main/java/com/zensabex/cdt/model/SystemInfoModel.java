/*
 * Holds the system-info response that fastjson maps from JSON keys into four public fields, and
 * carries it between Android components as a Parcelable. The parcel constructor must read the
 * fields in exactly the order writeToParcel writes them: the login flag as a byte, then the
 * auth-code string, then the typed ad array, then the nested account.
 */
package com.zensabex.cdt.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.zensabex.cdt.ui.account.model.AccountModel;

/**
 * desc: 系统信息
 */

public class SystemInfoModel implements Parcelable {

    @JSONField(name = "isNeedLogin")
    public boolean isNeedLogin;
    @JSONField(name = "isNeedAuthCode")
    public String isNeedAuthCode;
    @JSONField(name = "adList")
    public SplashInfoModel[] adList;
    @JSONField(name = "userData")
    public AccountModel accountModel;

    public SystemInfoModel() {
    }

    protected SystemInfoModel(Parcel in) {
        // The boolean travels as a single byte: 1 for true and 0 for false. Any nonzero byte reads
        // back as true.
        isNeedLogin = in.readByte() != 0;
        isNeedAuthCode = in.readString();
        // Relies on SplashInfoModel.CREATOR, so every element of adList must be a SplashInfoModel
        // written with writeTypedArray.
        adList = in.createTypedArray(SplashInfoModel.CREATOR);
        accountModel = in.readParcelable(AccountModel.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.isNeedLogin ? (byte) 1 : (byte) 0);
        dest.writeString(this.isNeedAuthCode);
        dest.writeTypedArray(this.adList, flags);
        dest.writeParcelable(this.accountModel, flags);
    }

    public static final Creator<SystemInfoModel> CREATOR = new Creator<SystemInfoModel>() {
        @Override
        public SystemInfoModel createFromParcel(Parcel in) {
            return new SystemInfoModel(in);
        }

        @Override
        public SystemInfoModel[] newArray(int size) {
            return new SystemInfoModel[size];
        }
    };
}
