/*
 * Holds two unread counts, system and private messages, filled by fastjson from the keys in the
 * annotations and parcelled as two ints.
 */
package com.zensabex.cdt.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 功能：新通知数据模型
 */

public class NewNoticeModel implements Parcelable {
    /**
     * A key absent from the JSON leaves the count at its default of 0.
     */
    @JSONField(name = "systemMsgUnReadNum")
    public int systemMsgUnReadNum;
    @JSONField(name = "privateMsgUnReadNum")
    public int privateMsgUnReadNum;

    public NewNoticeModel() {
    }

    /**
     * Reads the system count before the private count, the same order writeToParcel writes them;
     * swapping one side would swap the two numbers.
     */
    protected NewNoticeModel(Parcel in) {
        systemMsgUnReadNum = in.readInt();
        privateMsgUnReadNum = in.readInt();
    }

    public static final Creator<NewNoticeModel> CREATOR = new Creator<NewNoticeModel>() {
        @Override
        public NewNoticeModel createFromParcel(Parcel in) {
            return new NewNoticeModel(in);
        }

        @Override
        public NewNoticeModel[] newArray(int size) {
            return new NewNoticeModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(systemMsgUnReadNum);
        dest.writeInt(privateMsgUnReadNum);
    }
}
