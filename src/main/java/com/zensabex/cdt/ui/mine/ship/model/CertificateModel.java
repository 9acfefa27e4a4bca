/*
 * Holds one ship certificate, filled by fastjson from the keys named in each annotation and passed
 * between Android components as a Parcel. The parcel constructor reads the four fields in exactly
 * the order writeToParcel writes them. Equality and hashing look only at the certificate type and
 * its name.
 */
package com.zensabex.cdt.ui.mine.ship.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class CertificateModel implements Parcelable {

    @JSONField(name = "shipCertificateType")
    public int shipCertificateType;
    @JSONField(name = "shipCertificateTypeName")
    public String shipCertificateTypeName;
    @JSONField(name = "effectTime")
    public long effectTime;
    @JSONField(name = "expireTime")
    public long expireTime;


    public static final Creator<CertificateModel> CREATOR =
            new Creator<CertificateModel>() {
                public CertificateModel createFromParcel(Parcel source) {
                    return new CertificateModel(source);
                }

                public CertificateModel[] newArray(int size) {
                    return new CertificateModel[size];
                }
            };

    /**
     * The no-argument constructor lets fastjson create an empty instance before it fills the
     * annotated fields.
     */
    public CertificateModel() {

    }

    /**
     * Rebuilds an instance from a parcel made by writeToParcel; reordering either side shifts
     * every later read onto the wrong field.
     */
    protected CertificateModel(Parcel in) {
        shipCertificateType = in.readInt();
        shipCertificateTypeName = in.readString();
        effectTime = in.readLong();
        expireTime = in.readLong();
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor, the only content this method
        // reports.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(shipCertificateType);
        parcel.writeString(shipCertificateTypeName);
        parcel.writeLong(effectTime);
        parcel.writeLong(expireTime);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CertificateModel that = (CertificateModel) o;

        // Effect and expire times take no part here, so two certificates with the same type and
        // name but different dates count as equal.
        if (shipCertificateType != that.shipCertificateType) return false;
        return shipCertificateTypeName != null ? shipCertificateTypeName.equals
                (that.shipCertificateTypeName) : that.shipCertificateTypeName == null;

    }

    @Override
    public int hashCode() {
        // Hashes the same two fields equals compares, so equal objects share a hash; type 3 with a
        // null name gives 31 * 3 + 0 = 93.
        int result = shipCertificateType;
        result = 31 * result + (shipCertificateTypeName != null ? shipCertificateTypeName.hashCode
                () : 0);
        return result;

    }


}
