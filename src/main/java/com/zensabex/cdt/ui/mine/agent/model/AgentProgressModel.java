/*
 * Holds one progress row as four display strings, category, status, time and comments, and
 * implements Parcelable so rows can be passed in a Parcel. The public constructor and newInstance
 * substitute a fixed default label for an empty status; the Parcel constructor restores fields as
 * written, in the same order writeToParcel emits them.
 */
package com.zensabex.cdt.ui.mine.agent.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zensabex.cdt.util.DateUtil;

public class AgentProgressModel implements Parcelable {
    public String category;
    public String status;
    public String time;
    public String comments;

    public AgentProgressModel() {
    }

    public AgentProgressModel(String category, String status, String time, String comments) {
        this.category = category;
        // TextUtils.isEmpty is true for null and for "", so both get the default label, while a
        // blank " " is kept as given.
        if (TextUtils.isEmpty(status)){
            this.status = "未开始";
        } else {
            this.status = status;
        }

        this.time = time;
        this.comments = comments;
    }

    /**
     * time is stored as text, so this helper only turns a long into a formatted string via
     * DateUtil.
     */
    private String formatTime(long time) {
        return DateUtil.formatWithYMDHms(time);
    }

    public static AgentProgressModel newInstance(String category, String status, String time, String comments) {
        return new AgentProgressModel(category, status, time, comments);
    }


    protected AgentProgressModel(Parcel in) {
        category = in.readString();
        status = in.readString();
        time = in.readString();
        comments = in.readString();
    }

    public static final Creator<AgentProgressModel> CREATOR = new Creator<AgentProgressModel>() {
        @Override
        public AgentProgressModel createFromParcel(Parcel in) {
            return new AgentProgressModel(in);
        }

        @Override
        public AgentProgressModel[] newArray(int size) {
            return new AgentProgressModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.category);
        dest.writeString(this.status);
        dest.writeString(this.time);
        dest.writeString(this.comments);
    }
}
