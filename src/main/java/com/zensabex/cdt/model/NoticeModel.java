/*
 * Holds seven int counters for orders and messages, with no JSON key annotations, and parcels them
 * as plain ints.
 */
package com.zensabex.cdt.model;

import android.os.Parcel;
import android.os.Parcelable;

public class NoticeModel implements Parcelable {
    /**
     * The numbered counters are separate values; nothing here keeps orderNum equal to their sum.
     */
    public int orderNum0;
    public int orderNum1;
    public int orderNum2;
    public int orderNum3;
    public int orderNum;
    public int privateMsgNum;
    public int systemMsgNum;

    public NoticeModel() {
    }

    /**
     * Reads orderNum0 to orderNum3, then orderNum, privateMsgNum and systemMsgNum; writeToParcel
     * must write in this same order or the values land in the wrong fields without any error.
     */
    protected NoticeModel(Parcel in) {
        orderNum0 = in.readInt();
        orderNum1 = in.readInt();
        orderNum2 = in.readInt();
        orderNum3 = in.readInt();
        orderNum = in.readInt();
        privateMsgNum = in.readInt();
        systemMsgNum = in.readInt();
    }

    public static final Creator<NoticeModel> CREATOR = new Creator<NoticeModel>() {
        @Override
        public NoticeModel createFromParcel(Parcel in) {
            return new NoticeModel(in);
        }

        @Override
        public NoticeModel[] newArray(int size) {
            return new NoticeModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(orderNum0);
        dest.writeInt(orderNum1);
        dest.writeInt(orderNum2);
        dest.writeInt(orderNum3);
        dest.writeInt(orderNum);
        dest.writeInt(privateMsgNum);
        dest.writeInt(systemMsgNum);
    }
}
