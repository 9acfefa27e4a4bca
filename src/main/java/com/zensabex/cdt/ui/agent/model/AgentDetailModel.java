/*
 * Groups the agent, dynamic and ship parts of one detail response. fastjson fills the three fields
 * from the JSON keys data, dynamic and ship. The Parcelable code writes and reads the three nested
 * models in that same order.
 */
package com.zensabex.cdt.ui.agent.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class AgentDetailModel implements Parcelable {
    @JSONField(name = "data")
    public AgentModel agentModel;
    @JSONField(name = "dynamic")
    public DynamicModel dynamicModel;
    @JSONField(name = "ship")
    public ShipModel shipModel;

    public AgentDetailModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each part is written together with its class name, so readParcelable can rebuild it with
        // the matching class loader. A null part round-trips as null. The constructor below must
        // read the parts in this same order.
        dest.writeParcelable(this.agentModel, flags);
        dest.writeParcelable(this.dynamicModel, flags);
        dest.writeParcelable(this.shipModel, flags);
    }

    protected AgentDetailModel(Parcel in) {
        this.agentModel = in.readParcelable(AgentModel.class.getClassLoader());
        this.dynamicModel = in.readParcelable(DynamicModel.class.getClassLoader());
        this.shipModel = in.readParcelable(ShipModel.class.getClassLoader());
    }

    public static final Parcelable.Creator<AgentDetailModel> CREATOR = new Parcelable.Creator<AgentDetailModel>() {
        @Override
        public AgentDetailModel createFromParcel(Parcel source) {
            return new AgentDetailModel(source);
        }

        @Override
        public AgentDetailModel[] newArray(int size) {
            return new AgentDetailModel[size];
        }
    };
}
