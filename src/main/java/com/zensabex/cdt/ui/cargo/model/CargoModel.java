/*
 * Holds one cargo listing as read from JSON by fastjson, each field mapped to a key of the same
 * name, and lets it travel between Android components as a Parcelable. The Parcel constructor
 * reads fields in exactly the order writeToParcel writes them, and CREATOR is how Android rebuilds
 * instances from a Parcel.
 */
package com.zensabex.cdt.ui.cargo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class CargoModel implements Parcelable {
  @JSONField(name = "id") public int id;
  @JSONField(name = "cargoownerId") public int cargoownerId;
  @JSONField(name = "openCargoSn") public String openCargoSn;
  @JSONField(name = "cargoownerName") public String cargoownerName;
  @JSONField(name = "postTime") public long postTime;
  @JSONField(name = "openCargoStatusName") public String openCargoStatusName;
  @JSONField(name = "contactPhone") public String contactPhone;
  @JSONField(name = "loadingPortName") public String loadingPortName;
  @JSONField(name = "dischargingPortName") public String dischargingPortName;
  @JSONField(name = "cargoName") public String cargoName;
  @JSONField(name = "cargoVolume") public double cargoVolume;
  @JSONField(name = "laycanBeginDate") public long laycanBeginDate;
  @JSONField(name = "freightRate") public double freightRate;
  @JSONField(name = "handlingDay") public int handlingDay;
  @JSONField(name = "details") public String details;

  /**
   * The no-argument constructor leaves every field at its default so fastjson can create the
   * object before filling the fields.
   */
  public CargoModel() {
  }

  /**
   * The read order must match writeToParcel field for field; swapping two reads of the same type
   * would silently put values in the wrong fields, and mismatched types would corrupt every read
   * that follows.
   */
  protected CargoModel(Parcel in) {
    id = in.readInt();
    cargoownerId = in.readInt();
    openCargoSn = in.readString();
    cargoownerName = in.readString();
    postTime = in.readLong();
    openCargoStatusName = in.readString();
    contactPhone = in.readString();
    loadingPortName = in.readString();
    dischargingPortName = in.readString();
    cargoName = in.readString();
    cargoVolume = in.readDouble();
    laycanBeginDate = in.readLong();
    freightRate = in.readDouble();
    handlingDay = in.readInt();
    details = in.readString();
  }

  @Override public int describeContents() {
    // Returns 0 because the parcel holds no file descriptors.
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(id);
    dest.writeInt(cargoownerId);
    dest.writeString(openCargoSn);
    dest.writeString(cargoownerName);
    dest.writeLong(postTime);
    dest.writeString(openCargoStatusName);
    dest.writeString(contactPhone);
    dest.writeString(loadingPortName);
    dest.writeString(dischargingPortName);
    dest.writeString(cargoName);
    dest.writeDouble(cargoVolume);
    dest.writeLong(laycanBeginDate);
    dest.writeDouble(freightRate);
    dest.writeInt(handlingDay);
    dest.writeString(details);
  }

  /**
   * Android finds this static field by the name CREATOR through reflection, so renaming or
   * removing it breaks unparceling.
   */
  public static final Creator<CargoModel> CREATOR = new Creator<CargoModel>() {
    @Override public CargoModel createFromParcel(Parcel in) {
      return new CargoModel(in);
    }

    @Override public CargoModel[] newArray(int size) {
      return new CargoModel[size];
    }
  };
}
