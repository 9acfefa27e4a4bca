/*
 * Holds one agent order record: fastjson binds each public field from the JSON key named in its
 * JSONField annotation, and the class implements Parcelable so a record can be flattened into an
 * Android Parcel and rebuilt elsewhere. Most workflow stages repeat the same group of fields: an
 * int status code, its display name, comments and a long time. The Parcel constructor and
 * writeToParcel walk the fields in one fixed order, so the two lists must change together.
 */
package com.zensabex.cdt.ui.mine.agent.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 代理详情
 */
public class AgentModel implements Parcelable {


    /**
     * Boxed Integer, unlike the other numeric fields, so it can be null when the JSON omits it or
     * sends null. writeInt would throw on unboxing a null, so it goes through writeValue/readValue
     * instead, which carry a type tag and keep null.
     */
    @JSONField(name = "id")
    public Integer id;
    /**
     * Primitive fields keep their Java default (0, 0L, 0.0, or null for strings) when the JSON
     * does not set them, so a real 0 cannot be told apart from a missing value.
     */
    @JSONField(name = "shipId")   //船舶ID
    public int shipId;
    @JSONField(name = "agentOrderSn")//代办单编号
    public String agentOrderSn;
    /**
     * Times are stored as raw long values; this class does no conversion or formatting of them.
     */
    @JSONField(name = "agentOrderTime")//订单日期
    public long agentOrderTime;
    @JSONField(name = "shipName") //船舶名称
    public String shipName;
    @JSONField(name = "voyageNumber") //航次号
    public String voyageNumber;
    /**
     * Start of the approval group: status code, display name, comments and a time. What each
     * numeric status code means is not defined in this class.
     */
    @JSONField(name = "approvalStatus")
    public int approvalStatus;
    @JSONField(name = "approvalStatusName")
    public String approvalStatusName;
    @JSONField(name = "approvalComments")
    public String approvalComments;
    @JSONField(name = "approvalTime")//3
    public long approvalTime;

    @JSONField(name = "maritimeReportStatus")//4
    public int maritimeReportStatus;
    @JSONField(name = "maritimeReportStatusName")
    public String maritimeReportStatusName;
    @JSONField(name = "maritimeReportComments")
    public String maritimeReportComments;
    @JSONField(name = "maritimeReportTime")
    public long maritimeReportTime;
    @JSONField(name = "portReportStatus") //岸报-5
    public int portReportStatus;
    @JSONField(name = "portReportStatusName")
    public String portReportStatusName;
    @JSONField(name = "portReportComments")
    public String portReportComments;
    @JSONField(name = "portReportTime")
    public long portReportTime;
    @JSONField(name = "berthingPlanStatus")//泊位计划-6
    public int berthingPlanStatus;
    @JSONField(name = "berthingPlanStatusName")
    public String berthingPlanStatusName;
    @JSONField(name = "berthingPlanComments")
    public String berthingPlanComments;
    @JSONField(name = "berthingPlanTime")
    public long berthingPlanTime;
    /**
     * The cargo handling group differs from the others: instead of one time it has a begin and an
     * end time, plus two int volumes.
     */
    @JSONField(name = "cargoHandleStatus")//装/卸-7
    public int cargoHandleStatus;

    @JSONField(name = "cargoHandleStatusName")
    public String cargoHandleStatusName;
    @JSONField(name = "cargoHandleComments")
    public String cargoHandleComments;
    @JSONField(name = "cargoHandleBeginTime")//装卸开始时间
    public long cargoHandleBeginTime;
    @JSONField(name = "cargoHandleEndTime")//装卸结束时间
    public long cargoHandleEndTime;
    @JSONField(name = "cargoHandleVolume")// 装卸量
    public int cargoHandleVolume;
    @JSONField(name = "cargoShipVolume")//发船量
    public int cargoShipVolume;


    @JSONField(name = "prepayStatus")
    public int prepayStatus; //预付-8
    @JSONField(name = "prepayStatusName")
    public String prepayStatusName;
    @JSONField(name = "prepayComments")
    public String prepayComments;
    @JSONField(name = "prepayTime")
    public long prepayTime;
    /**
     * Amounts are doubles, so they carry binary floating-point rounding; both doubles travel
     * through the Parcel with writeDouble/readDouble.
     */
    @JSONField(name = "prepayAmount")
    public double prepayAmount;

    @JSONField(name = "shipVisaStatus")//签证-9
    public int shipVisaStatus;
    @JSONField(name = "shipVisaStatusName")
    public String shipVisaStatusName;
    @JSONField(name = "shipVisaComments")
    public String shipVisaComments;
    @JSONField(name = "shipVisaTime")
    public long shipVisaTime;

    @JSONField(name = "settlementStatus") //结算--10
    public int settlementStatus;
    @JSONField(name = "settlementStatusName")
    public String settlementStatusName;
    @JSONField(name = "settlementComments")
    public String settlementComments;
    @JSONField(name = "settlementTime")
    public long settlementTime;
    @JSONField(name = "settlementBalanceAmount")
    public double settlementBalanceAmount;//剩余预付额

    @JSONField(name = "invoicingStatus")
    public int invoicingStatus;//发票--11
    @JSONField(name = "invoicingStatusName")
    public String invoicingStatusName;
    @JSONField(name = "invoicingComments")
    public String invoicingComments;
    @JSONField(name = "invoicingTime")
    public long invoicingTime;

    /**
     * The JSON key is cargoId while the field is cargoIds; the annotation decides the key, so
     * renaming the field does not change what is read. The value is kept as one String, not a
     * list.
     */
    @JSONField(name = "cargoId") //货物ID
    public String cargoIds;
    @JSONField(name = "estimatedArrivalTime") //到达时间
    public long estimatedArrivalTime;
    @JSONField(name = "loadPortId")//装货地ID
    public int loadPortId;
    @JSONField(name = "loadPortName")//装货地名称
    public String loadPortName;
    @JSONField(name = "unloadPortId")//卸货地ID
    public int unloadPortId;
    @JSONField(name = "unloadPortName")//卸货地名称
    public String unloadPortName;
    @JSONField(name = "contactName") //联系人
    public String contactName;
    @JSONField(name = "contactPhone") //联系电话
    public String contactPhone;
    @JSONField(name = "invoiceTitle") //发票抬头
    public String invoiceTitle;
    @JSONField(name = "comments")//委托说明
    public String comments;
    @JSONField(name = "cargoName")// 货物名称
    public String cargoName;
    @JSONField(name = "cargoVolume") // 吨数
    public int cargoVolume;
    @JSONField(name = "updatetime") //最后修改时间
    public long updatetime;

    @JSONField(name = "agentOrderType")
    public int agentOrderType;//代理订单类型
    @JSONField(name = "agentOrderTypeName")
    public String agentOrderTypeName;//代理订单类型名称
    @JSONField(name = "agentOrderStatusName")
    public String agentOrderStatusName;//代理订单状态名称
    @JSONField(name = "agentOrderStatus")
    public int agentOrderStatus;//代理订单状态


    /**
     * Leaves every field at its default; JSON binding and callers start from this empty instance
     * and set fields directly, since all of them are public.
     */
    public AgentModel() {
    }

    /**
     * Rebuilds a record by reading values in exactly the order writeToParcel wrote them. Parcel
     * reads are positional, so inserting, removing or swapping one line here without the mirror
     * change there misaligns every later field, e.g. a readString landing on a written long
     * corrupts all that follow.
     */
    protected AgentModel(Parcel in) {
        // readValue returns null when null was written; the cast to Integer relies on writeValue
        // having written an Integer at this position.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        shipId = in.readInt();
        agentOrderSn = in.readString();
        agentOrderTime = in.readLong();
        shipName = in.readString();
        voyageNumber = in.readString();
        approvalStatus = in.readInt();
        approvalStatusName = in.readString();
        approvalComments = in.readString();
        approvalTime = in.readLong();
        maritimeReportStatus = in.readInt();
        maritimeReportStatusName = in.readString();
        maritimeReportComments = in.readString();
        maritimeReportTime = in.readLong();
        portReportStatus = in.readInt();
        portReportStatusName = in.readString();
        portReportComments = in.readString();
        portReportTime = in.readLong();
        berthingPlanStatus = in.readInt();
        berthingPlanStatusName = in.readString();
        berthingPlanComments = in.readString();
        berthingPlanTime = in.readLong();
        cargoHandleStatus = in.readInt();
        cargoHandleStatusName = in.readString();
        cargoHandleComments = in.readString();
        cargoHandleBeginTime = in.readLong();
        cargoHandleEndTime = in.readLong();
        cargoHandleVolume = in.readInt();
        cargoShipVolume = in.readInt();
        prepayStatus = in.readInt();
        prepayStatusName = in.readString();
        prepayComments = in.readString();
        prepayTime = in.readLong();
        prepayAmount = in.readDouble();
        shipVisaStatus = in.readInt();
        shipVisaStatusName = in.readString();
        shipVisaComments = in.readString();
        shipVisaTime = in.readLong();
        settlementStatus = in.readInt();
        settlementStatusName = in.readString();
        settlementComments = in.readString();
        settlementTime = in.readLong();
        settlementBalanceAmount = in.readDouble();
        invoicingStatus = in.readInt();
        invoicingStatusName = in.readString();
        invoicingComments = in.readString();
        invoicingTime = in.readLong();
        cargoIds = in.readString();
        estimatedArrivalTime = in.readLong();
        loadPortId = in.readInt();
        loadPortName = in.readString();
        unloadPortId = in.readInt();
        unloadPortName = in.readString();
        contactName = in.readString();
        contactPhone = in.readString();
        invoiceTitle = in.readString();
        comments = in.readString();
        cargoName = in.readString();
        cargoVolume = in.readInt();
        updatetime = in.readLong();
        agentOrderType = in.readInt();
        agentOrderTypeName = in.readString();
        agentOrderStatusName = in.readString();
        // Last read; a new field should be read here and written at the matching spot at the end
        // of writeToParcel.
        agentOrderStatus = in.readInt();
    }

    /**
     * Android's Parcelable contract needs a public static CREATOR; the framework uses it to
     * rebuild AgentModel values and arrays from a Parcel, e.g. from Intent extras.
     */
    public static final Creator<AgentModel> CREATOR = new Creator<AgentModel>() {
        @Override
        public AgentModel createFromParcel(Parcel in) {
            return new AgentModel(in);
        }

        @Override
        public AgentModel[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new AgentModel[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares that no file descriptors are written into the Parcel, which matches the
        // writes below: only primitives, strings and one Integer.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract for the Parcel constructor: id first via writeValue so null
        // survives, then the remaining fields in declaration order.
        dest.writeValue(id);
        dest.writeInt(shipId);
        dest.writeString(agentOrderSn);
        dest.writeLong(agentOrderTime);
        dest.writeString(shipName);
        dest.writeString(voyageNumber);
        dest.writeInt(approvalStatus);
        dest.writeString(approvalStatusName);
        dest.writeString(approvalComments);
        dest.writeLong(approvalTime);
        dest.writeInt(maritimeReportStatus);
        dest.writeString(maritimeReportStatusName);
        dest.writeString(maritimeReportComments);
        dest.writeLong(maritimeReportTime);
        dest.writeInt(portReportStatus);
        dest.writeString(portReportStatusName);
        dest.writeString(portReportComments);
        dest.writeLong(portReportTime);
        dest.writeInt(berthingPlanStatus);
        dest.writeString(berthingPlanStatusName);
        dest.writeString(berthingPlanComments);
        dest.writeLong(berthingPlanTime);
        dest.writeInt(cargoHandleStatus);
        dest.writeString(cargoHandleStatusName);
        dest.writeString(cargoHandleComments);
        dest.writeLong(cargoHandleBeginTime);
        dest.writeLong(cargoHandleEndTime);
        dest.writeInt(cargoHandleVolume);
        dest.writeInt(cargoShipVolume);
        dest.writeInt(prepayStatus);
        dest.writeString(prepayStatusName);
        dest.writeString(prepayComments);
        dest.writeLong(prepayTime);
        dest.writeDouble(prepayAmount);
        dest.writeInt(shipVisaStatus);
        dest.writeString(shipVisaStatusName);
        dest.writeString(shipVisaComments);
        dest.writeLong(shipVisaTime);
        dest.writeInt(settlementStatus);
        dest.writeString(settlementStatusName);
        dest.writeString(settlementComments);
        dest.writeLong(settlementTime);
        dest.writeDouble(settlementBalanceAmount);
        dest.writeInt(invoicingStatus);
        dest.writeString(invoicingStatusName);
        dest.writeString(invoicingComments);
        dest.writeLong(invoicingTime);
        dest.writeString(cargoIds);
        dest.writeLong(estimatedArrivalTime);
        dest.writeInt(loadPortId);
        dest.writeString(loadPortName);
        dest.writeInt(unloadPortId);
        dest.writeString(unloadPortName);
        dest.writeString(contactName);
        dest.writeString(contactPhone);
        dest.writeString(invoiceTitle);
        dest.writeString(comments);
        dest.writeString(cargoName);
        dest.writeInt(cargoVolume);
        dest.writeLong(updatetime);
        dest.writeInt(agentOrderType);
        dest.writeString(agentOrderTypeName);
        dest.writeString(agentOrderStatusName);
        dest.writeInt(agentOrderStatus);
    }
}
