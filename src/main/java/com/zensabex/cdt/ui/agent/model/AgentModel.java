/*
 * Holds one agent order record decoded from JSON by fastjson, and lets it pass through an Android
 * Parcel. Each field's @JSONField name equals the field's own name, so fastjson fills a blank
 * object made by the public no-arg constructor. writeToParcel and the Parcel constructor carry all
 * 78 fields as a fixed positional stream: 69 strings, then six booleans as single bytes, then
 * three more strings. The two Parcel methods share no keys, only order, so adding, removing or
 * moving a field means changing both at the same position, or every later value lands in the wrong
 * field.
 */
package com.zensabex.cdt.ui.agent.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Apart from the six boolean flags, every value here is kept as a String, including counts,
 * volumes, times and yes/no style flags. This class never parses or checks any of them, so any
 * format or range rule has to be enforced outside it.
 */
public class AgentModel implements Parcelable {
    /**
     * The JSON key is set explicitly rather than taken from the field name, so renaming this Java
     * field keeps the wire key "id". The same holds for every annotated field below.
     */
    @JSONField(name = "id")
    public String id;
    @JSONField(name = "shipName")
    public String shipName;
    @JSONField(name = "voyageNumber")
    public String voyageNumber;

    @JSONField(name = "loadPortName")
    public String loadPortName;
    @JSONField(name = "loadTerminalName")
    public String loadTerminalName;
    @JSONField(name = "unloadPortName")
    public String unloadPortName;
    @JSONField(name = "unloadTerminalName")
    public String unloadTerminalName;
    @JSONField(name = "cargoName")
    public String cargoName;
    @JSONField(name = "cargoVolume")
    public String cargoVolume;

    @JSONField(name = "approvalStatusName")
    public String approvalStatusName;
    /**
     * The status code and its display name both arrive from the JSON and are stored side by side.
     * Nothing here derives one from the other, so they can disagree if only one is changed. The
     * same pattern holds for the other Status and StatusName pairs.
     */
    @JSONField(name = "approvalStatus")
    public String approvalStatus;
    /**
     * Although it reads like a flag, this is a String, not a boolean. It is parcelled with
     * writeString and may be null, unlike the boolean fields, which fall back to false.
     */
    @JSONField(name = "isCanAudit")
    public String isCanAudit;
    @JSONField(name = "approvalComments")
    public String approvalComments;

    @JSONField(name = "shipownerCompanyName")
    public String shipownerCompanyName;
    @JSONField(name = "shipownerFullName")
    public String shipownerFullName;
    @JSONField(name = "shipownerMobile")
    public String shipownerMobile;
    @JSONField(name = "contactName")
    public String contactName;
    @JSONField(name = "contactPhone")
    public String contactPhone;
    /**
     * Times are plain strings, and no date parsing or time zone handling happens in this class.
     */
    @JSONField(name = "estimatedArrivalTime")
    public String estimatedArrivalTime;

    @JSONField(name = "formalitiesReportStatus")
    public String formalitiesReportStatus;//报告状态
    @JSONField(name = "formalitiesReportTime")
    public String formalitiesReportTime;//手续报告时间
    @JSONField(name = "formalitiesReportStatusName")
    public String formalitiesReportStatusName;//手续报告状态

    @JSONField(name = "berthingPlanTime")
    public String berthingPlanTime;//靠泊计划时间
    @JSONField(name = "berthingPlanStatus")
    public String berthingPlanStatus;//靠泊计划状态
    @JSONField(name = "berthingPlanStatusName")
    public String berthingPlanStatusName;//靠泊计划状态名称

    @JSONField(name = "berthingStatus")
    public String berthingStatus;//实际靠离泊状态
    @JSONField(name = "berthingStatusName")
    public String berthingStatusName;//靠泊状态名
    @JSONField(name = "cargoHandleStatus")
    public String cargoHandleStatus;//卸货状态
    @JSONField(name = "cargoHandleStatusName")
    public String cargoHandleStatusName;//卸货状态名称
    /**
     * The plan and actual berth and terminal fields are independent id and name pairs, and nothing
     * keeps a name in step with its id.
     */
    @JSONField(name = "planBerthId")
    public String planBerthId;//泊位计划ID
    @JSONField(name = "planBerthName")
    public String planBerthName;//泊位计划NAME




    @JSONField(name = "planTerminalId")
    public String planTerminalId;//计划罐区ID
    @JSONField(name = "planTerminalName")
    public String planTerminalName;//计划罐区NAME


    @JSONField(name = "actualTerminalId")
    public String actualTerminalId;//具体罐区ID
    @JSONField(name = "actualTerminalName")
    public String actualTerminalName;//具体罐区NAME

    @JSONField(name = "actualBerthId")
    public String actualBerthId;//泊位ID
    @JSONField(name = "actualBerthName")
    public String actualBerthName;//泊位NAME

    @JSONField(name = "berthingTime")
    public String berthingTime;//靠泊时间

    @JSONField(name = "unberthingTime")
    public String unberthingTime;//离泊时间

    @JSONField(name = "cargoHandleBeginTime")
    public String cargoHandleBeginTime;//卸货开始时间
    @JSONField(name = "cargoHandleEndTime")
    public String cargoHandleEndTime;//卸货结束时间
    @JSONField(name = "estimatedHandleEndTime")
    public String estimatedHandleEndTime;//预计卸货结束时间
    @JSONField(name = "cargoHandleSpeed")
    public String cargoHandleSpeed;//卸货速度
    @JSONField(name = "cargoHandleComments")
    public String cargoHandleComments;//卸货状态注释

    @JSONField(name = "invoicingStatus")
    public String invoicingStatus;//开票状态
    @JSONField(name = "invoicingStatusName")
    public String invoicingStatusName;//开票状态
    @JSONField(name = "invalidComments")
    public String invalidComments;//失效备注

    @JSONField(name = "isCanRestAudit")
    public String isCanRestAudit;//是否可以重报


    @JSONField(name = "prepayStatus")
    public String prepayStatus;
    @JSONField(name = "prepayStatusName")
    public String prepayStatusName;
    @JSONField(name = "settlementStatus")
    public String settlementStatus;
    @JSONField(name = "settlementStatusName")
    public String settlementStatusName;
    @JSONField(name = "unberthingStatusName")
    public String unberthingStatusName;
    @JSONField(name = "agentOrderType")
    public String agentOrderType;
    /**
     * Volumes are strings, so any arithmetic on them needs parsing first. A null or non-numeric
     * value is not rejected here.
     */
    @JSONField(name = "cargoHandleVolume")
    public String cargoHandleVolume;
    @JSONField(name = "cargoShipVolume")
    public String cargoShipVolume;
    @JSONField(name = "cargoVolumeComments")
    public String cargoVolumeComments;
    @JSONField(name = "isCanClose")
    public String isCanClose;




    @JSONField(name = "isCanTransfer")
    public String isCanTransfer;
    @JSONField(name = "approverName")
    public String approverName;
    @JSONField(name = "isMyAgentOrder")
    public String isMyAgentOrder;
    /**
     * The warning flag and its message are stored separately and are never checked against each
     * other.
     */
    @JSONField(name = "isWarning")
    public String isWarning;
    @JSONField(name = "warningMsg")
    public String warningMsg;

    @JSONField(name = "isEditWarning")
    public String isEditWarning;
    @JSONField(name = "editWarningMsg")
    public String editWarningMsg;
    @JSONField(name = "isCanEdit")
    public String isCanEdit;
    @JSONField(name = "noCanCloseMsg")
    public String noCanCloseMsg;



    @JSONField(name = "hoseConnectedTime")
    public String hoseConnectedTime;
    @JSONField(name = "hoseDisconnectedTime")
    public String hoseDisconnectedTime;



    /**
     * Primitive booleans cannot be null, so a key missing from the JSON leaves the field at Java's
     * default of false. In a parcel each one takes a single byte.
     */
    @JSONField(name = "isFormalitiesReport")
    public boolean isFormalitiesReport;

    @JSONField(name = "isBerthing")
    public boolean isBerthing;
    @JSONField(name = "isBerthingPlan")
    public boolean isBerthingPlan;

    @JSONField(name = "isCargoHandle")
    public boolean isCargoHandle;

    /**
     * Like the flags above, these two default to false when absent and travel as one byte each.
     */
    @JSONField(name = "isNoBerthForPlanTerminal")
    public boolean isNoBerthForPlanTerminal;
    @JSONField(name = "isNoBerthForActualTerminal")
    public boolean isNoBerthForActualTerminal;






    /**
     * These three strings come after the boolean bytes in both Parcel methods, so they are read
     * last. A new string field inserted before them must be mirrored at the same spot in both
     * methods.
     */
    @JSONField(name = "invoiceTitle")
    public String invoiceTitle; //发票抬头
    @JSONField(name = "companyContactEmail")
    public String companyContactEmail;

    @JSONField(name = "comments")
    public String comments;//委托备注




    /**
     * Android rebuilds instances from a parcel through this public static CREATOR. It only
     * forwards to the protected Parcel constructor, so the read order lives there.
     */
    public static final Creator<AgentModel> CREATOR = new Creator<AgentModel>() {
        @Override
        public AgentModel createFromParcel(Parcel in) {
            return new AgentModel(in);
        }

        @Override
        public AgentModel[] newArray(int size) {
            return new AgentModel[size];
        }
    };

    /**
     * Leaves every String null and every boolean false, giving fastjson and hand-built callers a
     * blank object to fill field by field.
     */
    public AgentModel() {

    }

    /**
     * A Parcel has no field names, so values are read back in exactly the order writeToParcel
     * wrote them. For example, the first readString yields what was written for id, and the 70th
     * read is the first boolean byte.
     */
    protected AgentModel(Parcel in) {
        id = in.readString();
        shipName = in.readString();
        voyageNumber = in.readString();
        loadPortName = in.readString();
        loadTerminalName = in.readString();
        unloadPortName = in.readString();
        unloadTerminalName = in.readString();
        cargoName = in.readString();
        cargoVolume = in.readString();
        approvalStatusName = in.readString();
        approvalStatus = in.readString();
        isCanAudit = in.readString();
        approvalComments = in.readString();
        shipownerCompanyName = in.readString();
        shipownerFullName = in.readString();
        shipownerMobile = in.readString();
        contactName = in.readString();
        contactPhone = in.readString();
        estimatedArrivalTime = in.readString();
        formalitiesReportStatus = in.readString();
        formalitiesReportTime = in.readString();
        formalitiesReportStatusName = in.readString();
        berthingPlanTime = in.readString();
        berthingPlanStatus = in.readString();
        berthingPlanStatusName = in.readString();
        berthingStatus = in.readString();
        berthingStatusName = in.readString();
        cargoHandleStatus = in.readString();
        cargoHandleStatusName = in.readString();
        planBerthId = in.readString();
        planBerthName = in.readString();
        planTerminalId = in.readString();
        planTerminalName = in.readString();
        actualTerminalId = in.readString();
        actualTerminalName = in.readString();
        actualBerthId = in.readString();
        actualBerthName = in.readString();
        berthingTime = in.readString();
        unberthingTime = in.readString();
        cargoHandleBeginTime = in.readString();
        cargoHandleEndTime = in.readString();
        estimatedHandleEndTime = in.readString();
        cargoHandleSpeed = in.readString();
        cargoHandleComments = in.readString();
        invoicingStatus = in.readString();
        invoicingStatusName = in.readString();
        invalidComments = in.readString();
        isCanRestAudit = in.readString();
        prepayStatus = in.readString();
        prepayStatusName = in.readString();
        settlementStatus = in.readString();
        settlementStatusName = in.readString();
        unberthingStatusName = in.readString();
        agentOrderType = in.readString();
        cargoHandleVolume = in.readString();
        cargoShipVolume = in.readString();
        cargoVolumeComments = in.readString();
        isCanClose = in.readString();
        isCanTransfer = in.readString();
        approverName = in.readString();
        isMyAgentOrder = in.readString();
        isWarning = in.readString();
        warningMsg = in.readString();
        isEditWarning = in.readString();
        editWarningMsg = in.readString();
        isCanEdit = in.readString();
        noCanCloseMsg = in.readString();
        hoseConnectedTime = in.readString();
        hoseDisconnectedTime = in.readString();
        // Any nonzero byte counts as true, which matches the 1 or 0 written for the same flag in
        // writeToParcel.
        isFormalitiesReport = in.readByte() != 0;
        isBerthing = in.readByte() != 0;
        isBerthingPlan = in.readByte() != 0;
        isCargoHandle = in.readByte() != 0;
        isNoBerthForPlanTerminal = in.readByte() != 0;
        isNoBerthForActualTerminal = in.readByte() != 0;
        // These reads sit after the six bytes because writeToParcel writes these strings there.
        // Moving these lines up alone would misalign every later read.
        invoiceTitle = in.readString();
        companyContactEmail = in.readString();
        comments = in.readString();
    }

    /**
     * Zero says the parcel carries no file descriptors, which holds because only strings and bytes
     * are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in declaration order, one writeString per String and one byte per boolean. The
     * flags argument is unused, since no field is itself a Parcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are allowed: Parcel.writeString records null and readString returns null
        // for it, so fields left unset by the JSON survive the round trip as null.
        dest.writeString(id);
        dest.writeString(shipName);
        dest.writeString(voyageNumber);
        dest.writeString(loadPortName);
        dest.writeString(loadTerminalName);
        dest.writeString(unloadPortName);
        dest.writeString(unloadTerminalName);
        dest.writeString(cargoName);
        dest.writeString(cargoVolume);
        dest.writeString(approvalStatusName);
        dest.writeString(approvalStatus);
        dest.writeString(isCanAudit);
        dest.writeString(approvalComments);
        dest.writeString(shipownerCompanyName);
        dest.writeString(shipownerFullName);
        dest.writeString(shipownerMobile);
        dest.writeString(contactName);
        dest.writeString(contactPhone);
        dest.writeString(estimatedArrivalTime);
        dest.writeString(formalitiesReportStatus);
        dest.writeString(formalitiesReportTime);
        dest.writeString(formalitiesReportStatusName);
        dest.writeString(berthingPlanTime);
        dest.writeString(berthingPlanStatus);
        dest.writeString(berthingPlanStatusName);
        dest.writeString(berthingStatus);
        dest.writeString(berthingStatusName);
        dest.writeString(cargoHandleStatus);
        dest.writeString(cargoHandleStatusName);
        dest.writeString(planBerthId);
        dest.writeString(planBerthName);
        dest.writeString(planTerminalId);
        dest.writeString(planTerminalName);
        dest.writeString(actualTerminalId);
        dest.writeString(actualTerminalName);
        dest.writeString(actualBerthId);
        dest.writeString(actualBerthName);
        dest.writeString(berthingTime);
        dest.writeString(unberthingTime);
        dest.writeString(cargoHandleBeginTime);
        dest.writeString(cargoHandleEndTime);
        dest.writeString(estimatedHandleEndTime);
        dest.writeString(cargoHandleSpeed);
        dest.writeString(cargoHandleComments);
        dest.writeString(invoicingStatus);
        dest.writeString(invoicingStatusName);
        dest.writeString(invalidComments);
        dest.writeString(isCanRestAudit);
        dest.writeString(prepayStatus);
        dest.writeString(prepayStatusName);
        dest.writeString(settlementStatus);
        dest.writeString(settlementStatusName);
        dest.writeString(unberthingStatusName);
        dest.writeString(agentOrderType);
        dest.writeString(cargoHandleVolume);
        dest.writeString(cargoShipVolume);
        dest.writeString(cargoVolumeComments);
        dest.writeString(isCanClose);
        dest.writeString(isCanTransfer);
        dest.writeString(approverName);
        dest.writeString(isMyAgentOrder);
        dest.writeString(isWarning);
        dest.writeString(warningMsg);
        dest.writeString(isEditWarning);
        dest.writeString(editWarningMsg);
        dest.writeString(isCanEdit);
        dest.writeString(noCanCloseMsg);
        dest.writeString(hoseConnectedTime);
        dest.writeString(hoseDisconnectedTime);
        // Each boolean becomes one byte, 1 for true and 0 for false, and the Parcel constructor
        // turns it back with != 0.
        dest.writeByte((byte) (isFormalitiesReport ? 1 : 0));
        dest.writeByte((byte) (isBerthing ? 1 : 0));
        dest.writeByte((byte) (isBerthingPlan ? 1 : 0));
        dest.writeByte((byte) (isCargoHandle ? 1 : 0));
        dest.writeByte((byte) (isNoBerthForPlanTerminal ? 1 : 0));
        dest.writeByte((byte) (isNoBerthForActualTerminal ? 1 : 0));
        // These last three strings must stay after the six bytes to match the reads in the Parcel
        // constructor.
        dest.writeString(invoiceTitle);
        dest.writeString(companyContactEmail);
        dest.writeString(comments);
    }
}
