/*
 * Holds one navigation information entry: id, title and release time. Fastjson fills it by JSON
 * key. It can be passed between components as a Parcelable, writing and reading its three fields
 * in the same order.
 */
package com.zensabex.cdt.ui.navigationInformation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class NavigationInformationModel implements Parcelable {
    @JSONField(name = "id")
    public int id;

    @JSONField(name = "title")
    public String title;

    @JSONField(name = "releaseTime")
    public String releaseTime;

    public NavigationInformationModel() {
    }

    /**
     * Reads in the same order writeToParcel writes: id, then title, then releaseTime. Changing one
     * order without the other mixes up the fields.
     */
    protected NavigationInformationModel(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.releaseTime = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.releaseTime);
    }

    /**
     * Android uses this creator to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<NavigationInformationModel> CREATOR = new Parcelable.Creator<NavigationInformationModel>() {
        @Override
        public NavigationInformationModel createFromParcel(Parcel source) {
            return new NavigationInformationModel(source);
        }

        @Override
        public NavigationInformationModel[] newArray(int size) {
            return new NavigationInformationModel[size];
        }
    };
}
