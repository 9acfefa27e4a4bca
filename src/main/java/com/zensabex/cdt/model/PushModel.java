/*
 * Carries a push message's code, data, title and display fields from JSON and parcels them for
 * passing between Android components. Equality and hashing look only at code, data and title, so
 * two pushes that differ just in type, remindType, subtitle, url, param or module count as the
 * same.
 */
package com.zensabex.cdt.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.HashMap;
import java.util.Map;

public class PushModel implements Parcelable {

    @JSONField(name = "code")
    public int code;
    @JSONField(name = "data")
    public String data;
    @JSONField(name = "title")
    public String title;
    @JSONField(name = "type")
    public int type;
    @JSONField(name = "remindType")
    public String remindType;
    @JSONField(name = "subtitle")
    public String subtitle;
    @JSONField(name = "url")
    public String url;
    //附带参数
    @JSONField(name = "param")
    public Map<String, Object> param;
    //模块名
    @JSONField(name = "module")
    public String module;

    /**
     * The no-argument constructor leaves param null; only the Parcel constructor guarantees a map.
     */
    public PushModel() {
    }

    protected PushModel(Parcel in) {
        code = in.readInt();
        data = in.readString();
        title = in.readString();
        type = in.readInt();
        remindType = in.readString();
        subtitle = in.readString();
        url = in.readString();
        // 与 writeMap 的格式对应
        param = new HashMap<>();
        // Uses this class's loader so Parcelable values in the map can be rebuilt; the map is read
        // between url and module, as it is written.
        in.readMap(param, getClass().getClassLoader());
        module = in.readString();
    }

    public static final Creator<PushModel> CREATOR = new Creator<PushModel>() {
        @Override
        public PushModel createFromParcel(Parcel in) {
            return new PushModel(in);
        }

        @Override
        public PushModel[] newArray(int size) {
            return new PushModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PushModel pushModel = (PushModel) o;

        if (code != pushModel.code) return false;
        // Null-aware comparison: two null data values match, while null against non-null does not.
        if (data != null ? !data.equals(pushModel.data) : pushModel.data != null) return false;
        return title != null ? title.equals(pushModel.title) : pushModel.title == null;

    }

    @Override
    public int hashCode() {
        // Combines the same three fields as equals with the usual multiplier of 31; for example
        // code 2 with null data and title gives 31*(31*2+0)+0 = 1922.
        int result = code;
        result = 31 * result + (data != null ? data.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        return result;
    }

    /**
     * Order: code, data, title, type, remindType, subtitle, url, param, module. It must match the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(data);
        dest.writeString(title);
        dest.writeInt(type);
        dest.writeString(remindType);
        dest.writeString(subtitle);
        dest.writeString(url);
        dest.writeMap(param);
        dest.writeString(module);
    }
}
