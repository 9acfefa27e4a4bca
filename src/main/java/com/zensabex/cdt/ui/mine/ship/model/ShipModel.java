/*
 * Describes a ship record, mapped by fastjson from the keys in each annotation and parcelable for
 * passing between Android components. convert merges an MmsiModel into an existing instance in
 * place and returns that same object, so the call can be chained. The parcel constructor and
 * writeToParcel share one fixed field order. The certificate list comes last, and each element is
 * written and read by CertificateModel.
 */
package com.zensabex.cdt.ui.mine.ship.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 船舶
 */

public class ShipModel implements Parcelable {


    // 船舶所有人ID
    @JSONField(name = "shipownerId")
    public int shipownerId;
    // 货物所有人ID
    @JSONField(name = "cargoownerId")
    public int cargoownerId;
    // ID
    @JSONField(name = "id")
    public Integer id;

    // 开舱编号
    @JSONField(name = "openTonnageSn")
    public String openTonnageSn;
    // 船名
    @JSONField(name = "shipName")
    public String shipName;

    // 开舱船舶位置
    @JSONField(name = "emptyPortName")
    public String emptyPortName;
    // 目的港
    @JSONField(name = "destPortName")
    public String destPortName;
    // 联系人
    @JSONField(name = "contactName")
    public String contactName;
    // 开舱时间
    @JSONField(name = "emptyBeginDate")
    public long emptyBeginDate;
    // 发布时间
    @JSONField(name = "postTime")
    public long postTime;

    // 可承载货物类型
    @JSONField(name = "availableCargo")
    public String availableCargo;
    // 开舱状态名称
    @JSONField(name = "openTonnageStatusName")
    public String openTonnageStatusName;
    // 联系方式
    @JSONField(name = "contactPhone")
    public String contactPhone;

    // 其他说明
    @JSONField(name = "details")
    public String details;
    // MMSI
    @JSONField(name = "mmsi")
    public String mmsi;
    // 中文船名
    @JSONField(name = "shipNameCn")
    public String shipNameCn;
    // 英文船名
    @JSONField(name = "shipNameEn")
    public String shipNameEn;

    // 审核状态
    @JSONField(name = "auditStatus")
    public int auditStatus;
    // 审核状态名称
    @JSONField(name = "auditStatusName")
    public String auditStatusName;
    // 呼号
    @JSONField(name = "callSign")
    public String callSign;
    // 建造日期
    @JSONField(name = "buildDate")
    public long buildDate;
    // 净吨数
    @JSONField(name = "netTonage")
    public String netTonage;
    // 船型
    @JSONField(name = "shipType")
    public int shipType;
    // 船型名称
    @JSONField(name = "shipTypeName")
    public String shipTypeName;
    // 总吨
    @JSONField(name = "grossTonage")
    public String grossTonage;
    // 载重吨
    @JSONField(name = "deadweightTonnage")
    public String deadweightTonnage;

    // 船籍港名称
    @JSONField(name = "registryPortName")
    public String registryPortName;
    // 入级符号
    @JSONField(name = "classificationSociety")
    public int classificationSociety;
    // 入级符号名称
    @JSONField(name = "classificationSocietyName")
    public String classificationSocietyName;
    // 船长
    @JSONField(name = "length")
    public String length;
    // 型宽
    @JSONField(name = "breadth")
    public String breadth;
    // 是否双壳
    @JSONField(name = "isDoubleSkin")
    public boolean isDoubleSkin;
    // 舱口数
    @JSONField(name = "hatchNumber")
    public int hatchNumber;
    // 容量
    @JSONField(name = "capacity")
    public double capacity;
    // 载重线吃水
    @JSONField(name = "loadDraught")
    public String loadDraught;
    // 注册船东
    @JSONField(name = "owner")
    public String owner;
    // 船舶营运人
    @JSONField(name = "operator")
    public String operator;

    // 备注
    @JSONField(name = "comments")
    public String comments;
    // 船舶图片
    @JSONField(name = "shipImage")
    public String shipImage;
    // 照片
    @JSONField(name = "shipImagePath")
    public String shipImagePath;
    // 发布时间
    @JSONField(name = "insertTime")
    public long insertTime;
    // 证书数量
    @JSONField(name = "certificateNumber")
    public int certificateNumber;
    // 证书列表
    @JSONField(name = "shipCertificate")
    public List<CertificateModel> shipCertificate;


    /**
     * 用MMSI查询结果填充船舶信息，数值字段仅在为纯数字时覆盖
     * @param model MMSI查询结果
     * @return 当前对象
     */
    public ShipModel convert(MmsiModel model){

        // A null model leaves every field untouched and still returns this, so a missing lookup
        // result needs no check by the caller.
        if (model != null){

            // MmsiModel has a single name field, so the same value replaces shipName, shipNameCn
            // and shipNameEn, even when it is null.
            this.shipName = model.shipname;

            this.shipNameCn = model.shipname;

            this.shipNameEn = model.shipname;

            // The null check guards the isDigitsOnly call. isDigitsOnly rejects signs and decimal
            // points: "120" overwrites length, while "120.5" or "-1" fails and keeps the earlier
            // value.
            if (model.length != null && TextUtils.isDigitsOnly(model.length)){
                this.length = model.length;
            }

            // The lookup's draught goes into loadDraught, not into a field of the same name, under
            // the same digits-only rule.
            if (model.draught != null && TextUtils.isDigitsOnly(model.draught)){
                this.loadDraught = model.draught;
            }

            if (model.breadth != null && TextUtils.isDigitsOnly(model.breadth)){
                this.breadth = model.breadth;
            }

            // Unlike the dimensions, call sign and MMSI are copied without any check, so a null
            // from the lookup clears the existing values.
            this.callSign = model.callsign;

            this.mmsi = model.mmsi;
        }

        return this;
    }

    /**
     * Lets Parcel rebuild instances through the parcel constructor; newArray only allocates an
     * array of the requested size, with every slot null.
     */
    public static final Creator<ShipModel> CREATOR =
            new Creator<ShipModel>() {
                public ShipModel createFromParcel(Parcel source) {
                    return new ShipModel(source);
                }

                public ShipModel[] newArray(int size) {
                    return new ShipModel[size];
                }
            };

    public ShipModel() {

    }

    /**
     * Reads every field back in the exact order writeToParcel wrote them; a parcel holds no field
     * names, so one mismatch shifts all later values onto the wrong fields.
     */
    protected ShipModel(Parcel in) {
        shipownerId = in.readInt();
        cargoownerId = in.readInt();
        // id is a nullable Integer, so it travels through readValue and writeValue, which record
        // whether it was null; a plain int read could not express null.
        id = (Integer)in.readValue(Integer.class.getClassLoader());
        openTonnageSn = in.readString();
        shipName = in.readString();
        emptyPortName = in.readString();
        destPortName = in.readString();
        contactName = in.readString();
        emptyBeginDate = in.readLong();
        postTime = in.readLong();
        availableCargo = in.readString();
        openTonnageStatusName = in.readString();
        contactPhone = in.readString();
        details = in.readString();
        mmsi = in.readString();
        shipNameCn = in.readString();
        shipNameEn = in.readString();
        auditStatus = in.readInt();
        auditStatusName = in.readString();
        callSign = in.readString();
        buildDate = in.readLong();
        netTonage = in.readString();
        shipType = in.readInt();
        shipTypeName = in.readString();
        grossTonage = in.readString();
        deadweightTonnage = in.readString();
        registryPortName = in.readString();
        classificationSociety = in.readInt();
        classificationSocietyName = in.readString();
        length = in.readString();
        breadth = in.readString();
        // The flag travels as one byte, written as 1 or 0; any nonzero byte reads back as true.
        isDoubleSkin = in.readByte() != 0;
        hatchNumber = in.readInt();
        capacity = in.readDouble();
        loadDraught = in.readString();
        owner = in.readString();
        operator = in.readString();
        comments = in.readString();
        shipImage = in.readString();
        shipImagePath = in.readString();
        insertTime = in.readLong();
        certificateNumber = in.readInt();
        // Rebuilds the certificate list through CertificateModel.CREATOR and must stay last to
        // match writeTypedList at the end of writeToParcel. certificateNumber is read on its own
        // and is not compared with the list size.
        shipCertificate = in.createTypedArrayList(CertificateModel.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the layout the parcel constructor reads; a new field needs a write here and a read
     * there at the same position.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(shipownerId);
        parcel.writeInt(cargoownerId);
        // writeValue stores a type marker before the number, so a null id comes back as null.
        parcel.writeValue(id);
        parcel.writeString(openTonnageSn);
        parcel.writeString(shipName);
        parcel.writeString(emptyPortName);
        parcel.writeString(destPortName);
        parcel.writeString(contactName);
        parcel.writeLong(emptyBeginDate);
        parcel.writeLong(postTime);
        parcel.writeString(availableCargo);
        parcel.writeString(openTonnageStatusName);
        parcel.writeString(contactPhone);
        parcel.writeString(details);
        parcel.writeString(mmsi);
        parcel.writeString(shipNameCn);
        parcel.writeString(shipNameEn);
        parcel.writeInt(auditStatus);
        parcel.writeString(auditStatusName);
        parcel.writeString(callSign);
        parcel.writeLong(buildDate);
        parcel.writeString(netTonage);
        parcel.writeInt(shipType);
        parcel.writeString(shipTypeName);
        parcel.writeString(grossTonage);
        parcel.writeString(deadweightTonnage);
        parcel.writeString(registryPortName);
        parcel.writeInt(classificationSociety);
        parcel.writeString(classificationSocietyName);
        parcel.writeString(length);
        parcel.writeString(breadth);
        // Encodes true as 1 and false as 0 for the byte the constructor reads.
        parcel.writeByte(isDoubleSkin ? (byte) 1 : (byte) 0);
        parcel.writeInt(hatchNumber);
        parcel.writeDouble(capacity);
        parcel.writeString(loadDraught);
        parcel.writeString(owner);
        parcel.writeString(operator);
        parcel.writeString(comments);
        parcel.writeString(shipImage);
        parcel.writeString(shipImagePath);
        parcel.writeLong(insertTime);
        parcel.writeInt(certificateNumber);
        // After the list length, each certificate is written by its own writeToParcel, so changes
        // to the CertificateModel layout carry over here without edits.
        parcel.writeTypedList(shipCertificate);
    }
}
