/*
 * Carries one person linked to a ship, filled by fastjson from the keys in each annotation and
 * passed between Android components as a Parcel. Three int fields are followed by four strings,
 * and the parcel constructor must read them in the same order writeToParcel writes them.
 */
package com.zensabex.cdt.ui.mine.ship.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 有关人员
 */

public class ContactModel implements Parcelable{


    @JSONField(name = "id")
    public int id;
    @JSONField(name = "shipId")
    public int shipId;
    /**
     * Carried alongside personnelRoleName as a separate value; nothing in this class keeps the two
     * in step.
     */
    @JSONField(name = "personnelRole")
    public int personnelRole;
    @JSONField(name = "personnelRoleName")
    public String personnelRoleName;
    @JSONField(name = "fullName")
    public String fullName;
    @JSONField(name = "mobile")
    public String mobile;
    @JSONField(name = "comments")
    public String comments;


    public static final Creator<ContactModel> CREATOR =
            new Creator<ContactModel>() {
                public ContactModel createFromParcel(Parcel source) {
                    return new ContactModel(source);
                }

                public ContactModel[] newArray(int size) {
                    return new ContactModel[size];
                }
            };

    /**
     * fastjson can build an empty instance through this constructor and then set the annotated
     * fields.
     */
    public ContactModel() {

    }

    /**
     * Mirrors writeToParcel field by field: three readInt calls, then four readString calls; a new
     * field must go at the same position in both.
     */
    protected ContactModel(Parcel in) {
        id = in.readInt();
        shipId = in.readInt();
        personnelRole = in.readInt();
        personnelRoleName = in.readString();
        fullName = in.readString();
        mobile = in.readString();
        comments = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeInt(shipId);
        parcel.writeInt(personnelRole);
        parcel.writeString(personnelRoleName);
        parcel.writeString(fullName);
        parcel.writeString(mobile);
        parcel.writeString(comments);
    }
}
