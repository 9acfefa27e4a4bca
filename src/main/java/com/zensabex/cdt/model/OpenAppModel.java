/*
 * Carries a type, a URL, a parameter map and a module name from JSON and parcels them for passing
 * between Android components.
 */
package com.zensabex.cdt.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：开屏页
 */

public class OpenAppModel implements Parcelable {
    // 类型
    @JSONField(name = "type")
    public int type;
    //webview地址
    @JSONField(name = "url")
    public String url;
    //附带参数
    @JSONField(name = "param")
    public Map<String, Object> param;
    //模块名
    @JSONField(name = "module")
    public String module;

    public OpenAppModel() {
    }

    protected OpenAppModel(Parcel in) {
        type = in.readInt();
        url = in.readString();
        // 与 writeMap 的格式对应
        param = new HashMap<>();
        // The class loader lets readMap rebuild any Parcelable values stored in the map; map
        // values must be types that writeMap can write.
        in.readMap(param, getClass().getClassLoader());
        module = in.readString();
    }

    public static final Creator<OpenAppModel> CREATOR = new Creator<OpenAppModel>() {
        @Override
        public OpenAppModel createFromParcel(Parcel in) {
            return new OpenAppModel(in);
        }

        @Override
        public OpenAppModel[] newArray(int size) {
            return new OpenAppModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(url);
        // The map is written between url and module, the same slot the constructor reads it from.
        dest.writeMap(param);
        dest.writeString(module);
    }
}
