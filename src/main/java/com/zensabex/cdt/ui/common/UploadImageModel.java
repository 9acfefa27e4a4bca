/*
 * Holds an uploaded image's address and file name, mapped by fastjson from the JSON keys address
 * and name. It can be passed between Android components as a Parcelable.
 */
package com.zensabex.cdt.ui.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class UploadImageModel implements Parcelable {

    @JSONField(name = "address")
    public String address;
    @JSONField(name = "name")
    public String fileName;

    public UploadImageModel() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them, address then fileName; reordering
     * either side would swap the two values.
     */
    protected UploadImageModel(Parcel in) {
        address = in.readString();
        fileName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(fileName);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<UploadImageModel> CREATOR = new Parcelable.Creator<UploadImageModel>() {
        @Override
        public UploadImageModel createFromParcel(Parcel in) {
            return new UploadImageModel(in);
        }

        @Override
        public UploadImageModel[] newArray(int size) {
            return new UploadImageModel[size];
        }
    };
}
