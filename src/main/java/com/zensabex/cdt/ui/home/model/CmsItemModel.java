/*
 * Holds one article entry of a CMS list. fastjson fills it by its JSONField names, and the JSON
 * key "content" maps to description. The entry is Parcelable so it can be passed between
 * components.
 */
package com.zensabex.cdt.ui.home.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Date;

public class CmsItemModel implements Parcelable {
    @JSONField(name = "id")
    public int id;

    @Nullable
    @JSONField(name = "thumb")
    public String thumb;

    @JSONField(name = "title")
    public String title;

    @Nullable
    @JSONField(name = "publishedTime")
    public Date publishedTime;

    @Nullable
    @JSONField(name = "content")
    public String description;

    @Nullable
    @JSONField(name = "action")
    public String action;

    public CmsItemModel() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, with action before description.
     * Changing the order on one side only shifts every later field.
     */
    protected CmsItemModel(Parcel in) {
        this.id = in.readInt();
        this.thumb = in.readString();
        this.title = in.readString();
        long tmpPublishedTime = in.readLong();
        this.publishedTime = tmpPublishedTime == -1 ? null : new Date(tmpPublishedTime);
        this.action = in.readString();
        this.description = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.thumb);
        dest.writeString(this.title);
        // A null date is written as -1, and -1 reads back as null. Non-null dates are written as
        // epoch milliseconds.
        dest.writeLong(this.publishedTime != null ? this.publishedTime.getTime() : -1);
        dest.writeString(this.action);
        dest.writeString(this.description);
    }

    public static final Parcelable.Creator<CmsItemModel> CREATOR = new Parcelable.Creator<CmsItemModel>() {
        @Override
        public CmsItemModel createFromParcel(Parcel source) {
            return new CmsItemModel(source);
        }

        @Override
        public CmsItemModel[] newArray(int size) {
            return new CmsItemModel[size];
        }
    };
}
