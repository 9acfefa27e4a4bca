/*
 * One shortcut entry with title, icon, color and action strings, filled from JSON by fastjson
 * under the annotated names and passed between components as a Parcelable.
 */
package com.zensabex.cdt.ui.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class ShortcutAItem implements Parcelable {
    @JSONField(name = "title")
    public String title;

    @JSONField(name = "icon")
    public String icon;

    @JSONField(name = "color")
    public String color;

    @JSONField(name = "action")
    public String action;

    public ShortcutAItem() {
    }

    /**
     * The read order must match writeToParcel exactly, because the parcel holds four strings with
     * no names; swapping two lines would silently swap their values.
     */
    protected ShortcutAItem(Parcel in) {
        this.title = in.readString();
        this.icon = in.readString();
        this.color = in.readString();
        this.action = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.icon);
        dest.writeString(this.color);
        dest.writeString(this.action);
    }

    /**
     * Android looks up the static CREATOR field to rebuild single items and arrays from a parcel.
     */
    public static final Parcelable.Creator<ShortcutAItem> CREATOR = new Parcelable.Creator<ShortcutAItem>() {
        @Override
        public ShortcutAItem createFromParcel(Parcel source) {
            return new ShortcutAItem(source);
        }

        @Override
        public ShortcutAItem[] newArray(int size) {
            return new ShortcutAItem[size];
        }
    };
}
