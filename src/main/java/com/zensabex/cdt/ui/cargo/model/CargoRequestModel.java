/*
 * Carries paging and filter values for a cargo query and makes them parcelable. Unlike CargoModel
 * it has no JSONField annotations. The filter bounds are held as strings, so empty or unset
 * filters stay null rather than zero.
 */
package com.zensabex.cdt.ui.cargo.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CargoRequestModel implements Parcelable {
  public int pageSize;
  public int currPage;
  public String emptyPortId;
  public String targetRoute;
  public String grossTonageMin;
  public String grossTonageMax;
  public String emptyBeginDateMin;
  public String emptyBeginDateMax;

  public CargoRequestModel() {
  }

  /**
   * Must read in the same order and with the same types as writeToParcel: two ints, then six
   * strings.
   */
  protected CargoRequestModel(Parcel in) {
    pageSize = in.readInt();
    currPage = in.readInt();
    emptyPortId = in.readString();
    targetRoute = in.readString();
    grossTonageMin = in.readString();
    grossTonageMax = in.readString();
    emptyBeginDateMin = in.readString();
    emptyBeginDateMax = in.readString();
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(pageSize);
    dest.writeInt(currPage);
    dest.writeString(emptyPortId);
    dest.writeString(targetRoute);
    dest.writeString(grossTonageMin);
    dest.writeString(grossTonageMax);
    dest.writeString(emptyBeginDateMin);
    dest.writeString(emptyBeginDateMax);
  }

  public static final Creator<CargoRequestModel> CREATOR = new Creator<CargoRequestModel>() {
    @Override public CargoRequestModel createFromParcel(Parcel in) {
      return new CargoRequestModel(in);
    }

    @Override public CargoRequestModel[] newArray(int size) {
      return new CargoRequestModel[size];
    }
  };
}
