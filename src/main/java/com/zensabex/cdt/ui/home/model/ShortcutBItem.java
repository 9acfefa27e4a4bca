/*
 * One shortcut entry with title, icon and action, filled from JSON by fastjson under the annotated
 * names and passed around as a Parcelable.
 */
package com.zensabex.cdt.ui.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class ShortcutBItem implements Parcelable {
    @JSONField(name = "title")
    public String title;

    @JSONField(name = "icon")
    public String icon;

    @JSONField(name = "action")
    public String action;

    public ShortcutBItem() {
    }

    /**
     * Reads the three strings in the order writeToParcel writes them; the values carry no names,
     * so the two lists must change together.
     */
    protected ShortcutBItem(Parcel in) {
        this.title = in.readString();
        this.icon = in.readString();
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
        dest.writeString(this.action);
    }

    /**
     * Android looks up CREATOR by name to rebuild items and arrays from a parcel.
     */
    public static final Parcelable.Creator<ShortcutBItem> CREATOR = new Parcelable.Creator<ShortcutBItem>() {
        @Override
        public ShortcutBItem createFromParcel(Parcel source) {
            return new ShortcutBItem(source);
        }

        @Override
        public ShortcutBItem[] newArray(int size) {
            return new ShortcutBItem[size];
        }
    };
}
