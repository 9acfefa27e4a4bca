/*
 * Holds one image entry that fastjson reads from JSON under the annotated field names. It can be
 * carried in a Bundle or Intent as a Parcelable.
 */
package com.zensabex.cdt.ui.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class ImageModule implements Parcelable {
    @JSONField(name = "title")
    public String title;

    @JSONField(name = "imageUrl")
    public String imageUrl;

    /**
     * Stays 0 when the JSON has no ratio.
     */
    @JSONField(name = "ratio")
    public float ratio;

    @JSONField(name = "action")
    public String action;

    public ImageModule() {
    }

    /**
     * Reads title, imageUrl, ratio and action in the order writeToParcel writes them, so a new
     * field must go into both at the same position.
     */
    protected ImageModule(Parcel in) {
        this.title = in.readString();
        this.imageUrl = in.readString();
        this.ratio = in.readFloat();
        this.action = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.imageUrl);
        dest.writeFloat(this.ratio);
        dest.writeString(this.action);
    }

    public static final Parcelable.Creator<ImageModule> CREATOR = new Parcelable.Creator<ImageModule>() {
        @Override
        public ImageModule createFromParcel(Parcel source) {
            return new ImageModule(source);
        }

        @Override
        public ImageModule[] newArray(int size) {
            return new ImageModule[size];
        }
    };
}
