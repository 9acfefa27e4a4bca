/*
 * Holds an entry with id, name, a no-berth flag and a default berth id from JSON, plus two
 * client-side fields, ischecked and ids, that have no JSON key. All six fields are parcelled, so
 * the selection state survives passing the object between components.
 */
package com.zensabex.cdt.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class Dic1Model implements Parcelable {
    @JSONField(name = "id")
    public int id;
    @JSONField(name = "name")
    public String name;
    @JSONField(name = "isNoBerth")
    public boolean isNoBerth;
    @JSONField(name = "defaultBerthId")
    public int defaultBerthId;

    /**
     * Starts false for every new or JSON-built instance; only other code or the parcel sets it.
     */
    public boolean ischecked=false;
    public String ids;
    public Dic1Model() {
    }

    protected Dic1Model(Parcel in) {
        id = in.readInt();
        name = in.readString();
        isNoBerth = in.readByte() != 0;
        defaultBerthId = in.readInt();
        ischecked = in.readByte() != 0;
        ids = in.readString();
    }

    public static final Creator<Dic1Model> CREATOR = new Creator<Dic1Model>() {
        @Override
        public Dic1Model createFromParcel(Parcel in) {
            return new Dic1Model(in);
        }

        @Override
        public Dic1Model[] newArray(int size) {
            return new Dic1Model[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeByte((byte) (isNoBerth ? 1 : 0));
        dest.writeInt(defaultBerthId);
        // Booleans travel as bytes of 1 or 0 and are read back with a non-zero check.
        dest.writeByte((byte) (ischecked ? 1 : 0));
        dest.writeString(ids);
    }
}
