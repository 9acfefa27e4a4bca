/*
 * Wraps a single-object API response with the same message, code and paging keys as the page
 * variant, and parcels them for passing between Android components. The payload goes through
 * Parcel's generic value writer, so its type must be one Parcel can write as a value.
 */
package com.zensabex.cdt.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.zensabex.cdt.api.RespCode;

/**
 * 功能：API数据模型
 */

public class ApiResult<T> implements Parcelable {

    @JSONField(name = "msg")
    public String message;
    @JSONField(name = "code")
    public int code;
    @JSONField(name = "data")
    public T data;
    @JSONField(name = "totalRows")
    public int totalRows;
    @JSONField(name = "totalPages")
    public int totalPages;
    @JSONField(name = "currentPage")
    public int currentPage;
    @JSONField(name = "pageSize")
    public int pageSize;
    @JSONField(name = "startRow")
    public String startRow;
    @JSONField(name = "businessCode")
    public int businessCode;

    public ApiResult() {
    }

    protected ApiResult(Parcel in) {
        message = in.readString();
        code = in.readInt();
        // Unchecked cast: readValue returns whatever type writeValue recorded, and ApiResult's
        // class loader is used to rebuild it.
        data = (T) in.readValue(ApiResult.class.getClassLoader());
        totalRows = in.readInt();
        totalPages = in.readInt();
        currentPage = in.readInt();
        pageSize = in.readInt();
        startRow = in.readString();
        businessCode = in.readInt();
    }

    public static final Creator<ApiResult> CREATOR = new Creator<ApiResult>() {
        @Override
        public ApiResult createFromParcel(Parcel in) {
            return new ApiResult(in);
        }

        @Override
        public ApiResult[] newArray(int size) {
            return new ApiResult[size];
        }
    };

    /**
     * Success is exactly code 1000; getCode gives the matching RespCode for other outcomes.
     */
    public boolean isSuccess() {
        return code == 1000;
    }

    public RespCode getCode() {
        return RespCode.getEnum(code);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeInt(code);
        // Written third, right after code, matching the position readValue uses in the
        // constructor.
        dest.writeValue(data);
        dest.writeInt(totalRows);
        dest.writeInt(totalPages);
        dest.writeInt(currentPage);
        dest.writeInt(pageSize);
        dest.writeString(startRow);
        dest.writeInt(businessCode);
    }
}
