/*
 * Holds one page of a list response: fastjson fills the public fields from the JSON keys named in
 * each annotation, and the object can be passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, so adding a
 * field means editing both at the same position. Callers check isSuccess or getCode before reading
 * data and the paging counters.
 */
package com.zensabex.cdt.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.zensabex.cdt.api.RespCode;

import java.util.ArrayList;
import java.util.List;

public class ApiPageResult<T> implements Parcelable {

    @JSONField(name = "msg")
    public String message;
    @JSONField(name = "code")
    public int code;
    @JSONField(name = "data")
    public List<T> data;
    @JSONField(name = "totalRows")
    public int totalRows;
    @JSONField(name = "totalPages")
    public int totalPages;
    @JSONField(name = "currentPage")
    public int currentPage;
    @JSONField(name = "pageSize")
    public int pageSize;
    /**
     * Kept as a String, unlike the other paging values, so it is parcelled with writeString
     * between pageSize and data.
     */
    @JSONField(name = "startRow")
    public String startRow;
    @JSONField(name = "businessCode")
    public int businessCode;

    public ApiPageResult() {
    }

    protected ApiPageResult(Parcel in) {
        message = in.readString();
        code = in.readInt();
        totalRows = in.readInt();
        totalPages = in.readInt();
        currentPage = in.readInt();
        pageSize = in.readInt();
        startRow = in.readString();
        // A fresh list is created as the target for readList, which appends the parcelled items to
        // it.
        data = new ArrayList<>();
        in.readList(data, getClass().getClassLoader());
        businessCode = in.readInt();
    }

    public static final Creator<ApiPageResult> CREATOR = new Creator<ApiPageResult>() {
        @Override
        public ApiPageResult createFromParcel(Parcel in) {
            return new ApiPageResult(in);
        }

        @Override
        public ApiPageResult[] newArray(int size) {
            return new ApiPageResult[size];
        }
    };

    /**
     * Success is exactly code 1000; any other value, including 0 left by a missing key, counts as
     * failure.
     */
    public boolean isSuccess() {
        return code == 1000;
    }

    /**
     * Maps the raw int to a RespCode through RespCode.getEnum; the public field keeps the raw
     * value.
     */
    public RespCode getCode() {
        return RespCode.getEnum(this.code);
    }

    public int getTotalRows() {
        return totalRows;
    }

    public void setTotalRows(int totalRows) {
        this.totalRows = totalRows;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeInt(code);
        dest.writeInt(totalRows);
        dest.writeInt(totalPages);
        dest.writeInt(currentPage);
        dest.writeInt(pageSize);
        dest.writeString(startRow);
        dest.writeList(data);
        dest.writeInt(businessCode);
    }
}
