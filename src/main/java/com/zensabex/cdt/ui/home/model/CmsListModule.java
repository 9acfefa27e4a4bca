/*
 * Holds a titled list of CmsItemModel entries plus a "moreAction" string. It is parsed by
 * fastjson, made Parcelable, and used by HomeModule as the payload of both CMS list types.
 */
package com.zensabex.cdt.ui.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class CmsListModule implements Parcelable {
    @JSONField(name = "title")
    public String title;

    @JSONField(name = "list")
    public List<CmsItemModel> list;

    @JSONField(name = "moreAction")
    public String action;

    public CmsListModule() {
    }

    protected CmsListModule(Parcel in) {
        this.title = in.readString();
        // Rebuilds the items with CmsItemModel.CREATOR, matching writeTypedList. A null list is
        // written as null and comes back as null. Read order must match writeToParcel.
        this.list = in.createTypedArrayList(CmsItemModel.CREATOR);
        this.action = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeTypedList(this.list);
        dest.writeString(this.action);
    }

    public static final Parcelable.Creator<CmsListModule> CREATOR = new Parcelable.Creator<CmsListModule>() {
        @Override
        public CmsListModule createFromParcel(Parcel source) {
            return new CmsListModule(source);
        }

        @Override
        public CmsListModule[] newArray(int size) {
            return new CmsListModule[size];
        }
    };
}
