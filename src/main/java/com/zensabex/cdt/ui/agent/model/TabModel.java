/*
 * Describes one tab as a parameter name plus its list of labels, each label an id and a name, and
 * lets both levels cross Android component boundaries as Parcelables.
 */
package com.zensabex.cdt.ui.agent.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TabModel implements Parcelable {
    public String paramName;
    public List<LabelDataBean> labelData;

    public TabModel() {
    }

    /**
     * The label list is rebuilt through LabelDataBean.CREATOR, so it depends on LabelDataBean
     * reading its fields in the same order it writes them; a list written as null comes back as
     * null.
     */
    protected TabModel(Parcel in) {
        paramName = in.readString();
        labelData = in.createTypedArrayList(LabelDataBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(paramName);
        dest.writeTypedList(labelData);
    }

    public static final Creator<TabModel> CREATOR = new Creator<TabModel>() {
        @Override
        public TabModel createFromParcel(Parcel in) {
            return new TabModel(in);
        }

        @Override
        public TabModel[] newArray(int size) {
            return new TabModel[size];
        }
    };

    /**
     * One label entry; its id is written before its name and read back in that same order.
     */
    public static class LabelDataBean implements Parcelable {

        public String id;
        public String name;

        public LabelDataBean() {
        }

        protected LabelDataBean(Parcel in) {
            id = in.readString();
            name = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
        }

        /**
         * Used by createTypedArrayList in the TabModel constructor to rebuild each label.
         */
        public static final Creator<LabelDataBean> CREATOR = new Creator<LabelDataBean>() {
            @Override
            public LabelDataBean createFromParcel(Parcel in) {
                return new LabelDataBean(in);
            }

            @Override
            public LabelDataBean[] newArray(int size) {
                return new LabelDataBean[size];
            }
        };
    }
}
