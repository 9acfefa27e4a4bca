/*
 * Carries a single int count through a Parcel: writeToParcel writes it and the Parcel constructor
 * reads it back with readInt.
 */
package com.zensabex.cdt.ui.agent.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AgentInfoModel implements Parcelable {

    public int waitingApprovalNum; //待审批数量

    public AgentInfoModel() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.waitingApprovalNum);
    }

    /**
     * The only value in the parcel, so a single readInt matches the single writeInt.
     */
    protected AgentInfoModel(Parcel in) {
        this.waitingApprovalNum = in.readInt();
    }

    public static final Parcelable.Creator<AgentInfoModel> CREATOR = new Parcelable.Creator<AgentInfoModel>() {
        @Override
        public AgentInfoModel createFromParcel(Parcel source) {
            return new AgentInfoModel(source);
        }

        @Override
        public AgentInfoModel[] newArray(int size) {
            return new AgentInfoModel[size];
        }
    };
}
