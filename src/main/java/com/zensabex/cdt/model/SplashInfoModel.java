/*
 * Holds four strings, image, title, ratio and action, filled by fastjson from the keys in the
 * annotations and parcelled for passing between Android components.
 */
package com.zensabex.cdt.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 功能：闪屏页
 */

public class SplashInfoModel implements Parcelable {
    // 图片
    @JSONField(name = "image")
    public String image;
    // 标题
    @JSONField(name = "title")
    public String title;
    // 图片比例
    @JSONField(name = "ratio")
    public String ratio;
    // 跳转URL
    @JSONField(name = "action")
    public String action;

    public SplashInfoModel() {
    }

    /**
     * Reads the four strings in the order writeToParcel writes them; since all share one type, a
     * mismatch would silently swap values instead of failing.
     */
    protected SplashInfoModel(Parcel in) {
        image = in.readString();
        title = in.readString();
        // The ratio stays a String here, so any numeric use needs parsing by the caller.
        ratio = in.readString();
        action = in.readString();
    }

    public static final Creator<SplashInfoModel> CREATOR = new Creator<SplashInfoModel>() {
        @Override
        public SplashInfoModel createFromParcel(Parcel in) {
            return new SplashInfoModel(in);
        }

        @Override
        public SplashInfoModel[] newArray(int size) {
            return new SplashInfoModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image);
        dest.writeString(title);
        dest.writeString(ratio);
        dest.writeString(action);
    }
}
