/*
 * Describes one group of selectable options, with a name, a parameter name, a multi-select flag
 * and a list of DataBean entries. fastjson parses it, and it moves between components either as a
 * Parcelable or through Java serialization. The parcel layout is the IfMulti byte, then name, then
 * paramName, then the option list, and each DataBean parcels itself as id, isSelected, name and
 * isCheck.
 */
package com.zensabex.cdt.ui.agent.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchDataModel implements Parcelable , Serializable {

    @JSONField(name = "IfMulti")
    private boolean IfMulti;
    @JSONField(name = "name")
    private String name;
    @JSONField(name = "paramName")
    private String paramName;
    @JSONField(name = "data")
    private List<DataBean> data;

    private boolean isShowAll;//控制是否全部显示

    public SearchDataModel() {
    }

    /**
     * Creates the list before reading into it, so data is never null after unparceling, even when
     * the writer's list was empty. readList appends each element and resolves DataBean through its
     * class loader. isShowAll is not read and stays false, so its value survives Java
     * serialization but not parceling.
     */
    protected SearchDataModel(Parcel in) {
        IfMulti = in.readByte() != 0;
        name = in.readString();
        paramName = in.readString();
        data = new ArrayList<>();
        in.readList(data, DataBean.class.getClassLoader());
    }


    public static final Creator<SearchDataModel> CREATOR = new Creator<SearchDataModel>() {
        @Override
        public SearchDataModel createFromParcel(Parcel source) {
            return new SearchDataModel(source);
        }

        @Override
        public SearchDataModel[] newArray(int size) {
            return new SearchDataModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


    public List<DataBean> getData() {
        return data;
    }

    public String getName() {
        return name;
    }

    public String getParamName() {
        return paramName;
    }

    public boolean isIfMulti() {
        return IfMulti;
    }

    public boolean isShowAll() {
        return isShowAll;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setIfMulti(boolean IfMulti) {
        this.IfMulti = IfMulti;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public void setShowAll(boolean showAll) {
        isShowAll = showAll;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (IfMulti ? 1 : 0));
        dest.writeString(name);
        dest.writeString(paramName);
        // writeList writes the element count and then each element through writeValue. Since
        // DataBean is Parcelable, each entry is written with its class name followed by its own
        // writeToParcel output.
        dest.writeList(data);
    }

    public  static class DataBean implements Parcelable, Serializable {
        @JSONField(name = "id")
        private String id;
        @JSONField(name = "isSelected")
        private boolean isSelected;
        @JSONField(name = "name")
        private String name;
        private boolean isCheck;// 控制多选位置

        public DataBean() {
        }


        /**
         * Reads id, the isSelected byte, name and the isCheck byte, matching writeToParcel; unlike
         * isShowAll in the outer class, isCheck does survive parceling.
         */
        protected DataBean(Parcel in) {
            id = in.readString();
            isSelected = in.readByte() != 0;
            name = in.readString();
            isCheck = in.readByte() != 0;
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }


        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public boolean isIsSelected() {
            return isSelected;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsSelected(boolean selected) {
            isSelected = selected;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeByte((byte) (isSelected ? 1 : 0));
            dest.writeString(name);
            dest.writeByte((byte) (isCheck ? 1 : 0));
        }
    }
}
