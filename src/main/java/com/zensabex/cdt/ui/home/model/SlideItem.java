/*
 * One slide entry with title, image URL and action, filled from JSON by fastjson under the
 * annotated names and passed between components as a Parcelable.
 */
package com.zensabex.cdt.ui.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class SlideItem implements Parcelable {
    @JSONField(name = "title")
    public String title;

    @JSONField(name = "imageUrl")
    public String imageUrl;

    @JSONField(name = "action")
    public String action;

    public SlideItem() {
    }

    /**
     * Must read title, imageUrl and action in the same order writeToParcel writes them, or the
     * values end up in the wrong fields.
     */
    protected SlideItem(Parcel in) {
        this.title = in.readString();
        this.imageUrl = in.readString();
        this.action = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, hence 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.imageUrl);
        dest.writeString(this.action);
    }

    public static final Parcelable.Creator<SlideItem> CREATOR = new Parcelable.Creator<SlideItem>() {
        @Override
        public SlideItem createFromParcel(Parcel source) {
            return new SlideItem(source);
        }

        @Override
        public SlideItem[] newArray(int size) {
            return new SlideItem[size];
        }
    };
}
