/*
 * Carries team size and manager name as two strings, mapped from JSON keys by fastjson annotations
 * and passed between components through a Parcel in the same two-field order.
 */
package com.zensabex.cdt.ui.mine.enterpriseteam.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 企业团队当前信息
 */

public class EnterpriseTeamInfoModel implements Parcelable {

    @JSONField(name = "teamMemberNum")
    public String teamMemberNum;    //团队人数
    @JSONField(name = "teamManagerName")
    public String teamManagerName;  //管理者姓名

    public EnterpriseTeamInfoModel() {
    }

    /**
     * Reads teamMemberNum then teamManagerName, the order writeToParcel uses; the member count
     * stays a string, so callers needing a number must parse it.
     */
    protected EnterpriseTeamInfoModel(Parcel in) {
        teamMemberNum = in.readString();
        teamManagerName = in.readString();
    }

    public static final Creator<EnterpriseTeamInfoModel> CREATOR = new Creator<EnterpriseTeamInfoModel>() {
        @Override
        public EnterpriseTeamInfoModel createFromParcel(Parcel in) {
            return new EnterpriseTeamInfoModel(in);
        }

        @Override
        public EnterpriseTeamInfoModel[] newArray(int size) {
            return new EnterpriseTeamInfoModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(teamMemberNum);
        dest.writeString(teamManagerName);
    }
}
