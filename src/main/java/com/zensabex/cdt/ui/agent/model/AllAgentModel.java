/*
 * Carries one agent order record as a flat set of text fields, which fastjson fills from JSON by
 * the key named on each field and which Android can pass between components as a Parcelable.
 * writeToParcel flattens all 73 fields into a Parcel as strings in a fixed order. CREATOR rebuilds
 * an instance through the protected Parcel constructor, which reads them back in that same order.
 * No field is checked, converted or derived, so whatever text arrived, null included, is what gets
 * stored and passed on. The one invariant is that the write order and the read order stay
 * identical.
 */
package com.zensabex.cdt.ui.agent.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class AllAgentModel implements Parcelable {

    /**
     * Android finds this field by its exact name and its public static final modifiers when it
     * unparcels an instance, for example one read back from an Intent extra or a Bundle, so
     * neither the name nor the modifiers can change.
     */
    public static final Creator<AllAgentModel> CREATOR = new Creator<AllAgentModel>() {
        // Delegates to the Parcel constructor, so the source must be positioned at the first
        // string that writeToParcel wrote; reading starts at id and consumes exactly 73 strings.
        @Override
        public AllAgentModel createFromParcel(Parcel source) {
            return new AllAgentModel(source);
        }

        // Supplies a typed array of the requested size with every slot null, for Parcel code that
        // rebuilds arrays of this type; a size of 0 gives an empty array.
        @Override
        public AllAgentModel[] newArray(int size) {
            return new AllAgentModel[size];
        }
    };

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
    /**
     * approvalStatus, declared further down, is a separate key from this name field. Nothing in
     * this class ties the two together, so each must be set on its own when an instance is built
     * by hand.
     */
    @JSONField(name = "approvalStatusName")
    public String approvalStatusName;
    @JSONField(name = "agentLatestStatusName")
    public String agentLatestStatusName;
    @JSONField(name = "agentOrderTime")
    public String agentOrderTime;
    @JSONField(name = "time")
    public String time;
    @JSONField(name = "updateTime")
    public String updateTime;
    @JSONField(name = "approvalStatus")
    public String approvalStatus;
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
    @JSONField(name = "estimatedArrivalTime")
    public String estimatedArrivalTime;
    @JSONField(name = "formalitiesReportStatus")
    public String formalitiesReportStatus;
    @JSONField(name = "formalitiesReportTime")
    public String formalitiesReportTime;
    @JSONField(name = "formalitiesReportStatusName")
    public String formalitiesReportStatusName;
    @JSONField(name = "berthingPlanTime")
    public String berthingPlanTime;
    @JSONField(name = "berthingPlanStatus")
    public String berthingPlanStatus;
    @JSONField(name = "berthingPlanStatusName")
    public String berthingPlanStatusName;
    @JSONField(name = "berthingStatus")
    public String berthingStatus;
    @JSONField(name = "berthingStatusName")
    public String berthingStatusName;
    @JSONField(name = "cargoHandleStatus")
    public String cargoHandleStatus;
    @JSONField(name = "cargoHandleStatusName")
    public String cargoHandleStatusName;
    /**
     * The plan and actual berth and terminal fields below are independent id and name strings; the
     * class does not check that an id matches its name or that the actual values are present.
     */
    @JSONField(name = "planBerthId")
    public String planBerthId;
    @JSONField(name = "planBerthName")
    public String planBerthName;
    @JSONField(name = "planTerminalId")
    public String planTerminalId;
    @JSONField(name = "planTerminalName")
    public String planTerminalName;
    @JSONField(name = "actualTerminalId")
    public String actualTerminalId;
    @JSONField(name = "actualTerminalName")
    public String actualTerminalName;
    @JSONField(name = "actualBerthId")
    public String actualBerthId;
    @JSONField(name = "actualBerthName")
    public String actualBerthName;
    @JSONField(name = "berthingTime")
    public String berthingTime;
    @JSONField(name = "unberthingTime")
    public String unberthingTime;
    @JSONField(name = "cargoHandleBeginTime")
    public String cargoHandleBeginTime;
    @JSONField(name = "cargoHandleEndTime")
    public String cargoHandleEndTime;
    @JSONField(name = "estimatedHandleEndTime")
    public String estimatedHandleEndTime;
    @JSONField(name = "cargoHandleSpeed")
    public String cargoHandleSpeed;
    @JSONField(name = "cargoHandleComments")
    public String cargoHandleComments;
    @JSONField(name = "invoicingStatus")
    public String invoicingStatus;
    @JSONField(name = "invoicingStatusName")
    public String invoicingStatusName;
    @JSONField(name = "portId")
    public String portId;
    /**
     * Like the other is-prefixed fields, this one is plain text rather than a boolean, so any test
     * on it is a string comparison made by the caller, which must also handle null.
     */
    @JSONField(name = "isCanRestAudit")
    public String isCanRestAudit;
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
    @JSONField(name = "isTop")
    public String isTop;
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
    @JSONField(name = "statusColor")
    public String statusColor;
    @JSONField(name = "dataShipId")
    public String dataShipId;
    @JSONField(name = "businessCode")
    public String businessCode;

    /**
     * Empty instance with every field null; JSON parsing and code that fills the public fields
     * directly start from here.
     */
    public AllAgentModel() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, because a Parcel stores
     * values by position with no keys. Suppose a new field were written right after id but read
     * right after shipName. shipName would then receive the new value, the new field would receive
     * the ship name, and the rest would stay aligned without any error.
     */
    protected AllAgentModel(Parcel in) {
        // readString returns null where null was written, so null fields survive the round trip as
        // null.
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
        agentLatestStatusName = in.readString();
        agentOrderTime = in.readString();
        time = in.readString();
        updateTime = in.readString();
        approvalStatus = in.readString();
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
        portId = in.readString();
        isCanRestAudit = in.readString();
        prepayStatus = in.readString();
        prepayStatusName = in.readString();
        settlementStatus = in.readString();
        settlementStatusName = in.readString();
        unberthingStatusName = in.readString();
        agentOrderType = in.readString();
        isTop = in.readString();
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
        statusColor = in.readString();
        dataShipId = in.readString();
        // businessCode is the 73rd and last read, and reading further would consume whatever the
        // Parcel holds next. A new field must therefore be added both here and at the end of
        // writeToParcel.
        businessCode = in.readString();
    }

    /**
     * Returns 0 because only strings are written and no file descriptor is part of the contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 73 fields as strings in the order they are declared. flags is ignored, so the
     * output is the same in every context; this layout is the contract the Parcel constructor
     * reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id goes first because the constructor's first readString expects it.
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
        dest.writeString(agentLatestStatusName);
        dest.writeString(agentOrderTime);
        dest.writeString(time);
        dest.writeString(updateTime);
        dest.writeString(approvalStatus);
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
        dest.writeString(portId);
        dest.writeString(isCanRestAudit);
        dest.writeString(prepayStatus);
        dest.writeString(prepayStatusName);
        dest.writeString(settlementStatus);
        dest.writeString(settlementStatusName);
        dest.writeString(unberthingStatusName);
        dest.writeString(agentOrderType);
        dest.writeString(isTop);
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
        dest.writeString(statusColor);
        dest.writeString(dataShipId);
        // Last write; appending new fields after this line keeps every existing position stable,
        // as long as the constructor reads them at its end too.
        dest.writeString(businessCode);
    }
}
