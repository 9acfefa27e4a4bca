/*
 * Holds a member's full name and id, which fastjson binds to the JSON keys fullName and id, and
 * passes them between components as a Parcelable. The fields are private and reached through
 * getters and setters, and the parcel layout is fullName followed by id.
 */
package com.zensabex.cdt.ui.agent.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class PermissionMemberModel implements Parcelable {

    @JSONField(name = "fullName")
    private String fullName;
    @JSONField(name = "id")
    private String id;

    public PermissionMemberModel() {
    }

    /**
     * Reads fullName before id to mirror writeToParcel; either value comes back null if null was
     * written.
     */
    protected PermissionMemberModel(Parcel in) {
        fullName = in.readString();
        id = in.readString();
    }

    public static final Creator<PermissionMemberModel> CREATOR = new Creator<PermissionMemberModel>() {
        @Override
        public PermissionMemberModel createFromParcel(Parcel source) {
            return new PermissionMemberModel(source);
        }

        @Override
        public PermissionMemberModel[] newArray(int size) {
            return new PermissionMemberModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fullName);
        dest.writeString(id);
    }

    public String getFullName() {
        return fullName;
    }

    public String getId() {
        return id;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setId(String id) {
        this.id = id;
    }

}
