/*
 * Holds the payload for the slides section: the slide items, the pager's ratio and the
 * auto-advance duration. It is parsed by fastjson, made Parcelable, and read by SlidesViewHolder.
 */
package com.zensabex.cdt.ui.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class SlidesModule implements Parcelable {
    @JSONField(name = "list")
    public List<SlideItem> slideList;

    /**
     * SlidesViewHolder treats this as height over width. A value of zero or less hides the pager.
     */
    @JSONField(name = "ratio")
    public float ratio;

    /**
     * In milliseconds. Zero or less makes the holder use its 5000 ms default.
     */
    @JSONField(name = "duration")
    public int duration;

    public SlidesModule() {
    }

    /**
     * Read order must match writeToParcel. A null slide list comes back as null.
     */
    protected SlidesModule(Parcel in) {
        this.slideList = in.createTypedArrayList(SlideItem.CREATOR);
        this.ratio = in.readFloat();
        this.duration = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.slideList);
        dest.writeFloat(this.ratio);
        dest.writeInt(this.duration);
    }

    public static final Parcelable.Creator<SlidesModule> CREATOR = new Parcelable.Creator<SlidesModule>() {
        @Override
        public SlidesModule createFromParcel(Parcel source) {
            return new SlidesModule(source);
        }

        @Override
        public SlidesModule[] newArray(int size) {
            return new SlidesModule[size];
        }
    };
}
