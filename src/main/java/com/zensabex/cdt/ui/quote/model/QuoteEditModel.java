/*
 * Holds the editable fee sheet of a quote: every amount, tonnage and the history flag as a String,
 * plus a list of named extra costs, and makes it Parcelable. writeToParcel and the protected
 * constructor move the sixteen String fields in one shared order and put the list last, so both
 * methods must change together.
 */
package com.zensabex.cdt.ui.quote.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class QuoteEditModel implements Parcelable {

    /**
     * Unlike the double fees in QuoteDetailModel, these amounts are Strings, so text is kept as it
     * is (empty or null included), and any arithmetic needs parsing first.
     */
    public String berthingFee;//靠泊费
    public String cargoDues;//货物港务费
    public String cargoVolume;//货量
    public String cleanUpCost;//清舱费
    public String deadweightTonnage;//载重吨
    public String garbageFees;//垃圾费
    public String isCanLoadHistory;//是否可以加载历史费用数据
    public String netTonage;//净吨
    public String oilBoomFee;//油排费
    public String otherCosts;//其他费用
    public String pilotageFee;//引水费
    public String portConstructionFee;//港建费
    public String shipAgentFee;//船代费
    public String shipName;//船名
    public String totalCost;//总计费用
    public String towageFee;//拖带费
    /**
     * Named extra costs as text pairs. A null list is parcelled as a null marker and comes back
     * null.
     */
    public List<OtherCostsDescribeBean> otherCostsDescribe;

    public QuoteEditModel() {
    }

    /**
     * Every field is a String, so a slip in order here would not throw. It would silently swap
     * values, for example putting cargoVolume's text into cargoDues.
     */
    protected QuoteEditModel(Parcel in) {
        berthingFee = in.readString();
        cargoDues = in.readString();
        cargoVolume = in.readString();
        cleanUpCost = in.readString();
        deadweightTonnage = in.readString();
        garbageFees = in.readString();
        isCanLoadHistory = in.readString();
        netTonage = in.readString();
        oilBoomFee = in.readString();
        otherCosts = in.readString();
        pilotageFee = in.readString();
        portConstructionFee = in.readString();
        shipAgentFee = in.readString();
        shipName = in.readString();
        totalCost = in.readString();
        towageFee = in.readString();
        otherCostsDescribe = in.createTypedArrayList(OtherCostsDescribeBean.CREATOR);
    }

    public static final Creator<QuoteEditModel> CREATOR = new Creator<QuoteEditModel>() {
        @Override
        public QuoteEditModel createFromParcel(Parcel in) {
            return new QuoteEditModel(in);
        }

        @Override
        public QuoteEditModel[] newArray(int size) {
            return new QuoteEditModel[size];
        }
    };

    /**
     * A single extra cost with both the amount and the name held as text. It writes cost before
     * name, and its constructor reads them in that same order.
     */
    public static class OtherCostsDescribeBean implements Parcelable {

        /**
         * The "0" default applies only to beans made with the no-arg constructor. The Parcel
         * constructor overwrites it with whatever was written, including null.
         */
        public String cost = "0";
        public String name;

        public OtherCostsDescribeBean() {
        }

        protected OtherCostsDescribeBean(Parcel in) {
            cost = in.readString();
            name = in.readString();
        }

        public static final Creator<OtherCostsDescribeBean> CREATOR = new Creator<OtherCostsDescribeBean>() {
            @Override
            public OtherCostsDescribeBean createFromParcel(Parcel in) {
                return new OtherCostsDescribeBean(in);
            }

            @Override
            public OtherCostsDescribeBean[] newArray(int size) {
                return new OtherCostsDescribeBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(cost);
            dest.writeString(name);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(berthingFee);
        dest.writeString(cargoDues);
        dest.writeString(cargoVolume);
        dest.writeString(cleanUpCost);
        dest.writeString(deadweightTonnage);
        dest.writeString(garbageFees);
        dest.writeString(isCanLoadHistory);
        dest.writeString(netTonage);
        dest.writeString(oilBoomFee);
        dest.writeString(otherCosts);
        dest.writeString(pilotageFee);
        dest.writeString(portConstructionFee);
        dest.writeString(shipAgentFee);
        dest.writeString(shipName);
        dest.writeString(totalCost);
        dest.writeString(towageFee);
        // Written last to match the final read in the constructor, and each element goes through
        // OtherCostsDescribeBean.writeToParcel.
        dest.writeTypedList(otherCostsDescribe);
    }
}
