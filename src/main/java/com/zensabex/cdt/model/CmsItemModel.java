/*
 * Holds a content item's id, title, thumbnail and post date, filled by fastjson and parcelled for
 * passing between Android components.
 */
package com.zensabex.cdt.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Date;

public class CmsItemModel implements Parcelable {
    @JSONField(name = "id")
    public int id;
    @JSONField(name = "title")
    public String title;
    @JSONField(name = "thumb")
    public String thumb;
    @JSONField(name = "postDate")
    public Date postDate;

    public CmsItemModel() {
    }

    protected CmsItemModel(Parcel in) {
        id = in.readInt();
        title = in.readString();
        thumb = in.readString();
        long tmpPostDate = in.readLong();
        // Long.MIN_VALUE marks a missing date, so a null postDate survives the round trip; a Date
        // whose time is exactly Long.MIN_VALUE also comes back as null.
        postDate = tmpPostDate == Long.MIN_VALUE ? null : new Date(tmpPostDate);
    }

    public static final Creator<CmsItemModel> CREATOR = new Creator<CmsItemModel>() {
        @Override
        public CmsItemModel createFromParcel(Parcel in) {
            return new CmsItemModel(in);
        }

        @Override
        public CmsItemModel[] newArray(int size) {
            return new CmsItemModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(thumb);
        // Writes the epoch milliseconds, or Long.MIN_VALUE for null, which the constructor turns
        // back into null.
        dest.writeLong(postDate != null ? postDate.getTime() : Long.MIN_VALUE);
    }
}
