/*
 * Holds the full detail of one quote (status, parties, ship and route, each port fee as a double,
 * and an itemised list of extra costs) so the whole object can be passed in an Android Parcel.
 * writeToParcel writes the fields in one fixed sequence, and the protected constructor, reached
 * through CREATOR, reads them back in that same sequence, ending with the nested CostBean list.
 * That sequence is not the declaration order: towageFee is declared last among the fees but
 * travels right after totalCost. Any field that is added, removed or retyped must therefore change
 * both methods at the same position.
 */
package com.zensabex.cdt.ui.quote.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class QuoteDetailModel implements Parcelable {

    public String agentOrderOffersLatestStatusName;//报价最新状态
    public String agentOrderOffersSn;//报价编号
    public int agentOrderType;// 报价类型
    public double berthingFee;//靠泊费
    public double cargoDues;//货物港务费
    public String cargoName;//货物名称
    public double cargoVolume;//货物量(商品数量)
    public double cleanUpCost;//清舱费
    public String contactName;//联系人名字
    public String contactPhone;//联系人电话
    public String enquiryTime;//询价时间
    public double garbageFees;//垃圾费
    /**
     * The edit and finish flags are Strings, not booleans, and are parcelled with writeString, so
     * null survives the round trip and any check on them must compare text.
     */
    public String isCanEdit;//是否可修改
    public String isFinishQuote;//是否已完成报价
    public String loadPortName;//出货港口名称
    public String loadTerminalName;//出货码头名称
    public String offererContact;//报价者联系人
    public int offererId;//报价者ID
    public String offererName;//报价者名称
    public String offersTime;//报价时间
    public double oilBoomFee;//油排费
    public double otherCosts;//其他费用
    public double pilotageFee;//引水费
    public double portConstructionFee;//港建费
    public String portName;//询价港口名称
    public String shipAgentCompanyName;//船代公司名称
    public double shipAgentFee;//船代费
    public String shipName;//船舶名称
    public String shipagentCompanyAdmin;//船代公司管理员
    public String shipagentLatestCompanyContact;//船代公司联系人
    public String shipownerCompanyName;//船东公司名称
    public String shipownerFullName;//船东联系人
    public double totalCost;//总计费用
    public String unloadPortName;//收货港口名称
    public String unloadTerminalName;//收货码头名称
    public String updateTime;//最新更新时间
    public String voyageNumber;//航次
    public double towageFee;//拖带费
    /**
     * Itemised extra costs, each a CostBean with a name and an amount. The list is parcelled last,
     * and a null list reads back as null, not as an empty list.
     */
    public List<CostBean> otherCostsDescribe;
    public String warningMsg;

    public QuoteDetailModel() {
    }

    /**
     * A Parcel holds no field names, only values in sequence, so every read here must match
     * writeToParcel's type and position. If one step is off, every later read shifts; for example,
     * readDouble would then hit the bytes of a string.
     */
    protected QuoteDetailModel(Parcel in) {
        agentOrderOffersLatestStatusName = in.readString();
        agentOrderOffersSn = in.readString();
        agentOrderType = in.readInt();
        berthingFee = in.readDouble();
        cargoDues = in.readDouble();
        cargoName = in.readString();
        cargoVolume = in.readDouble();
        cleanUpCost = in.readDouble();
        contactName = in.readString();
        contactPhone = in.readString();
        enquiryTime = in.readString();
        garbageFees = in.readDouble();
        isCanEdit = in.readString();
        isFinishQuote = in.readString();
        loadPortName = in.readString();
        loadTerminalName = in.readString();
        offererContact = in.readString();
        offererId = in.readInt();
        offererName = in.readString();
        offersTime = in.readString();
        oilBoomFee = in.readDouble();
        otherCosts = in.readDouble();
        pilotageFee = in.readDouble();
        portConstructionFee = in.readDouble();
        portName = in.readString();
        shipAgentCompanyName = in.readString();
        shipAgentFee = in.readDouble();
        shipName = in.readString();
        shipagentCompanyAdmin = in.readString();
        shipagentLatestCompanyContact = in.readString();
        shipownerCompanyName = in.readString();
        shipownerFullName = in.readString();
        totalCost = in.readDouble();
        // towageFee is read straight after totalCost to match writeToParcel, even though it is
        // declared after voyageNumber.
        towageFee = in.readDouble();
        unloadPortName = in.readString();
        unloadTerminalName = in.readString();
        updateTime = in.readString();
        voyageNumber = in.readString();
        warningMsg = in.readString();
        // createTypedArrayList reads the element count that writeTypedList wrote, then builds each
        // entry through CostBean.CREATOR. A null marker yields null.
        otherCostsDescribe = in.createTypedArrayList(CostBean.CREATOR);
    }

    /**
     * Android finds this static CREATOR field by name when it rebuilds a QuoteDetailModel from a
     * Parcel. newArray only allocates an array whose slots are null.
     */
    public static final Creator<QuoteDetailModel> CREATOR = new Creator<QuoteDetailModel>() {
        @Override
        public QuoteDetailModel createFromParcel(Parcel in) {
            return new QuoteDetailModel(in);
        }

        @Override
        public QuoteDetailModel[] newArray(int size) {
            return new QuoteDetailModel[size];
        }
    };

    /**
     * A single named extra cost. It writes name and then cost, and its Parcel constructor reads
     * them in the same order, so QuoteDetailModel can rebuild its list through CostBean.CREATOR.
     */
    public static class CostBean implements Parcelable {
        protected CostBean(Parcel in) {
            name = in.readString();
            cost = in.readDouble();
        }

        public static final Creator<CostBean> CREATOR = new Creator<CostBean>() {
            @Override
            public CostBean createFromParcel(Parcel in) {
                return new CostBean(in);
            }

            @Override
            public CostBean[] newArray(int size) {
                return new CostBean[size];
            }
        };

        public CostBean() {
        }

        public String name;
        public double cost;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeDouble(cost);
        }
    }

    /**
     * Returning 0 declares that the flattened data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is never read. The write order below is the contract that the Parcel
     * constructor mirrors line for line.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(agentOrderOffersLatestStatusName);
        dest.writeString(agentOrderOffersSn);
        dest.writeInt(agentOrderType);
        dest.writeDouble(berthingFee);
        dest.writeDouble(cargoDues);
        dest.writeString(cargoName);
        dest.writeDouble(cargoVolume);
        dest.writeDouble(cleanUpCost);
        dest.writeString(contactName);
        dest.writeString(contactPhone);
        dest.writeString(enquiryTime);
        dest.writeDouble(garbageFees);
        dest.writeString(isCanEdit);
        dest.writeString(isFinishQuote);
        dest.writeString(loadPortName);
        dest.writeString(loadTerminalName);
        dest.writeString(offererContact);
        dest.writeInt(offererId);
        dest.writeString(offererName);
        dest.writeString(offersTime);
        dest.writeDouble(oilBoomFee);
        dest.writeDouble(otherCosts);
        dest.writeDouble(pilotageFee);
        dest.writeDouble(portConstructionFee);
        dest.writeString(portName);
        dest.writeString(shipAgentCompanyName);
        dest.writeDouble(shipAgentFee);
        dest.writeString(shipName);
        dest.writeString(shipagentCompanyAdmin);
        dest.writeString(shipagentLatestCompanyContact);
        dest.writeString(shipownerCompanyName);
        dest.writeString(shipownerFullName);
        dest.writeDouble(totalCost);
        dest.writeDouble(towageFee);
        dest.writeString(unloadPortName);
        dest.writeString(unloadTerminalName);
        dest.writeString(updateTime);
        dest.writeString(voyageNumber);
        dest.writeString(warningMsg);
        // writeTypedList writes the size, or a null marker, and then each CostBean through its own
        // writeToParcel.
        dest.writeTypedList(otherCostsDescribe);
    }
}
