/*
 * Extends ApiResult with a list payload and its own paging counters, parcelling the parent's
 * fields first and then its own. Its totalRows, totalPages, currentPage, pageSize and data declare
 * new fields that hide the parent's fields of the same names, so the getters and setters here read
 * and write only the subclass copies.
 */
package com.zensabex.cdt.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：API数据分页数据模型
 */

public class BasePageListModel<T> extends ApiResult<T> implements Parcelable {
    @JSONField(name = "totalRows")
    public int totalRows;
    @JSONField(name = "totalPages")
    public int totalPages;
    @JSONField(name = "currentPage")
    public int currentPage;
    @JSONField(name = "pageSize")
    public int pageSize;
    @JSONField(name = "data")
    public List<T> data;

    public BasePageListModel() {
    }

    protected BasePageListModel(Parcel in) {
        // Must run first because writeToParcel writes the ApiResult fields before this class's
        // fields; the parent part includes its own data value and paging ints.
        super(in);
        totalRows = in.readInt();
        totalPages = in.readInt();
        currentPage = in.readInt();
        pageSize = in.readInt();
        data = new ArrayList<>();
        // Items are read into a new list using this class's loader, mirroring writeList at the end
        // of writeToParcel.
        in.readList(data, getClass().getClassLoader());
    }

    public static final Creator<BasePageListModel> CREATOR = new Creator<BasePageListModel>() {
        @Override
        public BasePageListModel createFromParcel(Parcel in) {
            return new BasePageListModel(in);
        }

        @Override
        public BasePageListModel[] newArray(int size) {
            return new BasePageListModel[size];
        }
    };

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

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields go first; the five values below follow in the order the Parcel constructor
        // reads them.
        super.writeToParcel(dest, flags);
        dest.writeInt(totalRows);
        dest.writeInt(totalPages);
        dest.writeInt(currentPage);
        dest.writeInt(pageSize);
        dest.writeList(data);
    }
}
