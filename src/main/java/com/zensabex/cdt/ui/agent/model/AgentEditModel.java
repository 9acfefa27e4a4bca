/*
 * Carries one large order record, a port id and four lists of selectable entries (cargo handle,
 * berthing plan and formalities report statuses, plus terminals). The outer class and every nested
 * bean implement Parcelable by hand, so the whole tree can be written to a Parcel and rebuilt from
 * it. Each writeToParcel has a matching Parcel constructor that reads the values back in exactly
 * the same order, because a Parcel stores no field names. The outer class writes the nested parts
 * through writeParcelable and writeTypedList and rebuilds them through each bean's CREATOR. Adding
 * or removing a field means editing both methods of that bean in step.
 */
package com.zensabex.cdt.ui.agent.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AgentEditModel implements Parcelable {

    /**
     * Single detail record. writeParcelable also stores its class name so readParcelable can
     * rebuild it, and a null record comes back as null.
     */
    public DataBean data;
    /**
     * Top-level port id, separate from DataBean.portId. Both are parcelled independently and
     * nothing here keeps them equal.
     */
    public int portId;
    /**
     * These four lists are written with writeTypedList and rebuilt with createTypedArrayList, so a
     * null list comes back null and an empty list comes back as an empty ArrayList.
     */
    public List<CargoHandleStatussBean> cargoHandleStatuss;
    public List<TerminalsBean> terminals;
    public List<BerthingPlanStatussBean> berthingPlanStatuss;
    public List<FormalitiesReportStatussBean> formalitiesReportStatuss;

    public AgentEditModel() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: data, portId, then the four lists. The constructor must
        // read the same sequence, or every later value is read from the wrong bytes.
        dest.writeParcelable(this.data, flags);
        dest.writeInt(this.portId);
        dest.writeTypedList(this.cargoHandleStatuss);
        dest.writeTypedList(this.terminals);
        dest.writeTypedList(this.berthingPlanStatuss);
        dest.writeTypedList(this.formalitiesReportStatuss);
    }

    protected AgentEditModel(Parcel in) {
        // Uses DataBean's class loader so the nested CREATOR can be found when the record was
        // written with writeParcelable.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
        this.portId = in.readInt();
        // Each list is rebuilt through its own bean's CREATOR, so the element type read here must
        // match the type written at the same position above.
        this.cargoHandleStatuss = in.createTypedArrayList(CargoHandleStatussBean.CREATOR);
        this.terminals = in.createTypedArrayList(TerminalsBean.CREATOR);
        this.berthingPlanStatuss = in.createTypedArrayList(BerthingPlanStatussBean.CREATOR);
        this.formalitiesReportStatuss = in.createTypedArrayList(FormalitiesReportStatussBean.CREATOR);
    }

    /**
     * Android finds this static field by name to rebuild instances, and uses newArray to build
     * typed arrays.
     */
    public static final Parcelable.Creator<AgentEditModel> CREATOR = new Parcelable.Creator<AgentEditModel>() {
        @Override
        public AgentEditModel createFromParcel(Parcel source) {
            return new AgentEditModel(source);
        }

        @Override
        public AgentEditModel[] newArray(int size) {
            return new AgentEditModel[size];
        }
    };

    /**
     * Flat record of one order. It holds ship, cargo and contact names, load and unload ports and
     * terminals, planned and actual terminal and berth, berthing and handling times, approval
     * state and a set of boolean flags. Times and most volumes are kept as strings as received,
     * while ids, status codes, cargoVolume and agentOrderType are ints.
     */
    public static class DataBean implements Parcelable {

        /**
         * Several numeric status codes, such as approvalStatus, sit beside a matching ...Name
         * string. Both are stored and parcelled separately, and nothing in this class keeps them
         * in sync.
         */
        public int approvalStatus;
        public String approvalComments;
        public String contactName;
        public String contactPhone;
        public String shipownerFullName;
        /**
         * The is... flags are plain booleans with no logic attached here. Each one is parcelled as
         * a single byte.
         */
        public boolean isCanEdit;
        public boolean isCanAudit;
        public String approvalStatusName;
        public String cargoName;
        /**
         * cargoVolume is an int, while cargoHandleVolume and cargoShipVolume below are strings.
         * They use different Parcel calls and need parsing before they can be compared.
         */
        public int cargoVolume;
        public String cargoVolumeComments;
        public String loadPortName;
        public String unloadPortName;
        public String loadTerminalName;
        public String unloadTerminalName;
        public int planTerminalId;
        public String planTerminalName;
        public String planBerthName;
        /**
         * Time fields are plain strings. This class does no parsing or format checking on them.
         */
        public String estimatedArrivalTime;
        public String berthingPlanStatusName;
        public String berthingStatusName;
        public String berthingTime;
        public String unberthingTime;
        public String voyageNumber;
        public String cargoHandleVolume;
        public String cargoShipVolume;
        public String cargoHandleSpeed;
        public String hoseConnectedTime;
        public String hoseDisconnectedTime;
        public String estimatedHandleEndTime;
        public String formalitiesReportStatusName;
        public String formalitiesReportTime;
        public String unberthingStatusName;
        public String cargoHandleStatusName;
        public boolean isCanTransfer;
        public boolean isNoBerthForPlanTerminal;
        public boolean isNoBerthForActualTerminal;
        public boolean isCanRestAudit;
        public boolean isCanClose;
        public boolean isSureEstimatedHandleEndTime;
        public String shipName;
        /**
         * Record id, distinct from cargoId, planBerthId, actualBerthId and the terminal ids, which
         * are all separate ints.
         */
        public int id;
        public int planBerthId;
        public int portId;
        public int cargoHandleStatus;
        public int formalitiesReportStatus;
        public int cargoId;
        public boolean isBerthing;
        public boolean isUnberthing;
        public String berthingPlanTime;
        public int berthingPlanStatus;
        public String shipownerMobile;
        public boolean isEditWarning;
        public String cargoHandleEndTime;
        public int actualTerminalId;
        public String actualTerminalName;
        public boolean isSureBerthingPlanTime;
        public String cargoHandleBeginTime;
        public String cargoHandleComments;
        public String shipownerCompanyName;
        public int actualBerthId;
        public String actualBerthName;
        public int agentOrderType;

        /**
         * Leaves every int at 0, every boolean false and every String null until the fields are
         * assigned.
         */
        public DataBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Values are written in an order unrelated to declaration order. The Parcel
            // constructor repeats this exact sequence, so a new field must go at the same position
            // in both methods, or every later read shifts.
            dest.writeString(this.shipownerCompanyName);
            dest.writeString(this.berthingTime);
            dest.writeString(this.planBerthName);
            dest.writeString(this.cargoHandleVolume);
            dest.writeString(this.shipName);
            // A boolean is written as one byte, 1 for true and 0 for false. It is read back as
            // byte != 0, so any nonzero byte decodes as true.
            dest.writeByte(this.isBerthing ? (byte) 1 : (byte) 0);
            dest.writeString(this.unberthingTime);
            dest.writeString(this.estimatedHandleEndTime);
            dest.writeString(this.cargoHandleEndTime);
            dest.writeString(this.berthingStatusName);
            dest.writeString(this.berthingPlanTime);
            dest.writeInt(this.approvalStatus);
            dest.writeByte(this.isUnberthing ? (byte) 1 : (byte) 0);
            dest.writeString(this.planTerminalName);
            dest.writeString(this.formalitiesReportStatusName);
            dest.writeInt(this.cargoVolume);
            dest.writeInt(this.agentOrderType);
            dest.writeString(this.actualBerthName);
            dest.writeInt(this.cargoHandleStatus);
            dest.writeByte(this.isSureBerthingPlanTime ? (byte) 1 : (byte) 0);
            dest.writeString(this.actualTerminalName);
            dest.writeByte(this.isCanRestAudit ? (byte) 1 : (byte) 0);
            dest.writeString(this.voyageNumber);
            dest.writeByte(this.isEditWarning ? (byte) 1 : (byte) 0);
            dest.writeInt(this.planBerthId);
            dest.writeString(this.contactName);
            dest.writeByte(this.isCanTransfer ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isCanClose ? (byte) 1 : (byte) 0);
            dest.writeInt(this.actualTerminalId);
            dest.writeString(this.cargoHandleSpeed);
            dest.writeByte(this.isNoBerthForActualTerminal ? (byte) 1 : (byte) 0);
            dest.writeString(this.hoseConnectedTime);
            dest.writeInt(this.cargoId);
            dest.writeString(this.hoseDisconnectedTime);
            dest.writeString(this.cargoName);
            dest.writeInt(this.id);
            dest.writeByte(this.isCanAudit ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isNoBerthForPlanTerminal ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isSureEstimatedHandleEndTime ? (byte) 1 : (byte) 0);
            dest.writeString(this.cargoHandleStatusName);
            dest.writeString(this.shipownerMobile);
            dest.writeString(this.cargoHandleComments);
            dest.writeString(this.cargoVolumeComments);
            dest.writeString(this.unberthingStatusName);
            dest.writeInt(this.actualBerthId);
            dest.writeInt(this.formalitiesReportStatus);
            dest.writeString(this.contactPhone);
            dest.writeString(this.shipownerFullName);
            dest.writeString(this.formalitiesReportTime);
            dest.writeString(this.unloadTerminalName);
            dest.writeString(this.loadTerminalName);
            dest.writeString(this.unloadPortName);
            dest.writeString(this.cargoHandleBeginTime);
            dest.writeString(this.berthingPlanStatusName);
            dest.writeInt(this.planTerminalId);
            dest.writeString(this.cargoShipVolume);
            dest.writeString(this.approvalStatusName);
            dest.writeString(this.approvalComments);
            dest.writeByte(this.isCanEdit ? (byte) 1 : (byte) 0);
            dest.writeString(this.loadPortName);
            dest.writeInt(this.berthingPlanStatus);
            dest.writeString(this.estimatedArrivalTime);
            // portId is the last value written, and the constructor reads it last as well.
            dest.writeInt(this.portId);
        }

        /**
         * Reads in writeToParcel's order. For example, the first three reads are
         * shipownerCompanyName, berthingTime and planBerthName, matching the first three writes.
         */
        protected DataBean(Parcel in) {
            this.shipownerCompanyName = in.readString();
            this.berthingTime = in.readString();
            this.planBerthName = in.readString();
            this.cargoHandleVolume = in.readString();
            this.shipName = in.readString();
            this.isBerthing = in.readByte() != 0;
            this.unberthingTime = in.readString();
            this.estimatedHandleEndTime = in.readString();
            this.cargoHandleEndTime = in.readString();
            this.berthingStatusName = in.readString();
            this.berthingPlanTime = in.readString();
            // Reading an int where a string was written, or the other way round, corrupts this and
            // every following field. The type of each read must match the write at the same
            // position.
            this.approvalStatus = in.readInt();
            this.isUnberthing = in.readByte() != 0;
            this.planTerminalName = in.readString();
            this.formalitiesReportStatusName = in.readString();
            this.cargoVolume = in.readInt();
            this.agentOrderType = in.readInt();
            this.actualBerthName = in.readString();
            this.cargoHandleStatus = in.readInt();
            this.isSureBerthingPlanTime = in.readByte() != 0;
            this.actualTerminalName = in.readString();
            this.isCanRestAudit = in.readByte() != 0;
            this.voyageNumber = in.readString();
            this.isEditWarning = in.readByte() != 0;
            this.planBerthId = in.readInt();
            this.contactName = in.readString();
            this.isCanTransfer = in.readByte() != 0;
            this.isCanClose = in.readByte() != 0;
            this.actualTerminalId = in.readInt();
            this.cargoHandleSpeed = in.readString();
            this.isNoBerthForActualTerminal = in.readByte() != 0;
            this.hoseConnectedTime = in.readString();
            this.cargoId = in.readInt();
            this.hoseDisconnectedTime = in.readString();
            this.cargoName = in.readString();
            this.id = in.readInt();
            this.isCanAudit = in.readByte() != 0;
            this.isNoBerthForPlanTerminal = in.readByte() != 0;
            this.isSureEstimatedHandleEndTime = in.readByte() != 0;
            this.cargoHandleStatusName = in.readString();
            this.shipownerMobile = in.readString();
            this.cargoHandleComments = in.readString();
            this.cargoVolumeComments = in.readString();
            this.unberthingStatusName = in.readString();
            this.actualBerthId = in.readInt();
            this.formalitiesReportStatus = in.readInt();
            this.contactPhone = in.readString();
            this.shipownerFullName = in.readString();
            this.formalitiesReportTime = in.readString();
            this.unloadTerminalName = in.readString();
            this.loadTerminalName = in.readString();
            this.unloadPortName = in.readString();
            this.cargoHandleBeginTime = in.readString();
            this.berthingPlanStatusName = in.readString();
            this.planTerminalId = in.readInt();
            this.cargoShipVolume = in.readString();
            this.approvalStatusName = in.readString();
            this.approvalComments = in.readString();
            this.isCanEdit = in.readByte() != 0;
            this.loadPortName = in.readString();
            this.berthingPlanStatus = in.readInt();
            this.estimatedArrivalTime = in.readString();
            // The final read; a shorter or longer write sequence would leave this value wrong.
            this.portId = in.readInt();
        }


        /**
         * The outer class reaches this through readParcelable, which locates the CREATOR field by
         * reflection.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }

    /**
     * One selectable cargo handle status entry: a type tag, a numeric id, a display name, an
     * optional description, a selection flag and a string entryCode.
     */
    public static class CargoHandleStatussBean implements Parcelable {
        /**
         * type : cargoHandleStatus
         * id : 1
         * name : 计划中
         * entryDesc :
         * isSelected : false
         * entryCode : 11
         */

        public String type;
        public int id;
        public String name;
        public String entryDesc;
        public boolean isSelected;
        /**
         * entryCode is kept as a String even when it holds digits, separate from the int id.
         */
        public String entryCode;

        public CargoHandleStatussBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order: type, id, name, entryDesc, isSelected as a byte, then entryCode. The
            // constructor reads the same six values in the same order.
            dest.writeString(this.type);
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeString(this.entryDesc);
            dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
            dest.writeString(this.entryCode);
        }

        /**
         * Mirrors writeToParcel; the isSelected byte is decoded as != 0.
         */
        protected CargoHandleStatussBean(Parcel in) {
            this.type = in.readString();
            this.id = in.readInt();
            this.name = in.readString();
            this.entryDesc = in.readString();
            this.isSelected = in.readByte() != 0;
            this.entryCode = in.readString();
        }

        /**
         * Used by createTypedArrayList in AgentEditModel's Parcel constructor to rebuild the
         * cargoHandleStatuss list.
         */
        public static final Parcelable.Creator<CargoHandleStatussBean> CREATOR = new Parcelable.Creator<CargoHandleStatussBean>() {
            @Override
            public CargoHandleStatussBean createFromParcel(Parcel source) {
                return new CargoHandleStatussBean(source);
            }

            @Override
            public CargoHandleStatussBean[] newArray(int size) {
                return new CargoHandleStatussBean[size];
            }
        };
    }

    /**
     * One terminal of a port: id and name, a no-berth flag, insert and update times, intro text,
     * orderNum, coordinates, area text, and the owning port's id and name.
     */
    public static class TerminalsBean implements Parcelable {
        /**
         * id : 245
         * terminalName : 正帆码头
         * isNoBerth : false
         * insertTime : 1508754833000
         * updateTime : 1508754833000
         * terminalIntro :
         * orderNum : 0
         * lng : 1
         * areaPoints : 二区 - 1、2、3、4
         * portId : 8
         * portName : 天津
         * lat : 1
         */

        public int id;
        public String terminalName;
        public boolean isNoBerth;
        /**
         * insertTime and updateTime are longs, written with writeLong and read with readLong.
         */
        public long insertTime;
        public long updateTime;
        public String terminalIntro;
        public int orderNum;
        /**
         * lng and lat are strings, not numbers, so they must be parsed before any numeric use.
         */
        public String lng;
        public String areaPoints;
        public int portId;
        public String portName;
        public String lat;

        public TerminalsBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order: id, terminalName, isNoBerth byte, the two longs, terminalIntro, orderNum,
            // lng, areaPoints, portId, portName, lat. The constructor below repeats it.
            dest.writeInt(this.id);
            dest.writeString(this.terminalName);
            dest.writeByte(this.isNoBerth ? (byte) 1 : (byte) 0);
            dest.writeLong(this.insertTime);
            dest.writeLong(this.updateTime);
            dest.writeString(this.terminalIntro);
            dest.writeInt(this.orderNum);
            dest.writeString(this.lng);
            dest.writeString(this.areaPoints);
            dest.writeInt(this.portId);
            dest.writeString(this.portName);
            dest.writeString(this.lat);
        }

        /**
         * Reads the twelve values in writeToParcel's order. The two readLong calls must stay
         * between the isNoBerth byte and terminalIntro.
         */
        protected TerminalsBean(Parcel in) {
            this.id = in.readInt();
            this.terminalName = in.readString();
            this.isNoBerth = in.readByte() != 0;
            this.insertTime = in.readLong();
            this.updateTime = in.readLong();
            this.terminalIntro = in.readString();
            this.orderNum = in.readInt();
            this.lng = in.readString();
            this.areaPoints = in.readString();
            this.portId = in.readInt();
            this.portName = in.readString();
            this.lat = in.readString();
        }

        /**
         * Rebuilds the terminals list in AgentEditModel's Parcel constructor.
         */
        public static final Parcelable.Creator<TerminalsBean> CREATOR = new Parcelable.Creator<TerminalsBean>() {
            @Override
            public TerminalsBean createFromParcel(Parcel source) {
                return new TerminalsBean(source);
            }

            @Override
            public TerminalsBean[] newArray(int size) {
                return new TerminalsBean[size];
            }
        };
    }

    /**
     * Same six fields and the same parcel order as CargoHandleStatussBean. Only the class differs,
     * so this list rebuilds through its own CREATOR.
     */
    public static class BerthingPlanStatussBean implements Parcelable {
        /**
         * type : berthingPlanStatus
         * id : 1
         * name : 申请中
         * entryDesc : 滞港费用
         * isSelected : false
         * entryCode : 21
         */

        public String type;
        public int id;
        public String name;
        public String entryDesc;
        public boolean isSelected;
        public String entryCode;

        public BerthingPlanStatussBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same sequence as the other status entry beans: type, id, name, entryDesc, isSelected
            // byte, entryCode.
            dest.writeString(this.type);
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeString(this.entryDesc);
            dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
            dest.writeString(this.entryCode);
        }

        /**
         * Must read in the order written above; the isSelected byte becomes true for any nonzero
         * value.
         */
        protected BerthingPlanStatussBean(Parcel in) {
            this.type = in.readString();
            this.id = in.readInt();
            this.name = in.readString();
            this.entryDesc = in.readString();
            this.isSelected = in.readByte() != 0;
            this.entryCode = in.readString();
        }

        /**
         * Rebuilds the berthingPlanStatuss list.
         */
        public static final Parcelable.Creator<BerthingPlanStatussBean> CREATOR = new Parcelable.Creator<BerthingPlanStatussBean>() {
            @Override
            public BerthingPlanStatussBean createFromParcel(Parcel source) {
                return new BerthingPlanStatussBean(source);
            }

            @Override
            public BerthingPlanStatussBean[] newArray(int size) {
                return new BerthingPlanStatussBean[size];
            }
        };
    }

    /**
     * Same six fields and parcel order as the other two status entry beans, kept as a separate
     * type for the formalitiesReportStatuss list.
     */
    public static class FormalitiesReportStatussBean implements Parcelable {
        /**
         * type : formalitiesReportStatus
         * id : 1
         * name : 待申报
         * entryDesc :
         * isSelected : false
         * entryCode : 31
         */

        public String type;
        public int id;
        public String name;
        public String entryDesc;
        public boolean isSelected;
        public String entryCode;

        public FormalitiesReportStatussBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes type, id, name, entryDesc, isSelected as a byte, then entryCode.
            dest.writeString(this.type);
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeString(this.entryDesc);
            dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
            dest.writeString(this.entryCode);
        }

        /**
         * Reads back the six values in the same sequence as writeToParcel.
         */
        protected FormalitiesReportStatussBean(Parcel in) {
            this.type = in.readString();
            this.id = in.readInt();
            this.name = in.readString();
            this.entryDesc = in.readString();
            this.isSelected = in.readByte() != 0;
            this.entryCode = in.readString();
        }

        /**
         * Rebuilds the formalitiesReportStatuss list through createTypedArrayList.
         */
        public static final Parcelable.Creator<FormalitiesReportStatussBean> CREATOR = new Parcelable.Creator<FormalitiesReportStatussBean>() {
            @Override
            public FormalitiesReportStatussBean createFromParcel(Parcel source) {
                return new FormalitiesReportStatussBean(source);
            }

            @Override
            public FormalitiesReportStatussBean[] newArray(int size) {
                return new FormalitiesReportStatussBean[size];
            }
        };
    }
}
