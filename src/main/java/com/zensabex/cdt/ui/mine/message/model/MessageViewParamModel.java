/*
 * Carries an int id and a status string through a Parcel, with the id written first and read
 * first.
 */
package com.zensabex.cdt.ui.mine.message.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageViewParamModel implements Parcelable {
  public int id;
  public String agentOrderOffersLatestStatus;

  public MessageViewParamModel() {
  }


  /**
   * The int must be read before the string. Reversing the two reads would misread the written
   * data.
   */
  protected MessageViewParamModel(Parcel in) {
    id = in.readInt();
    agentOrderOffersLatestStatus = in.readString();
  }

  public static final Creator<MessageViewParamModel> CREATOR = new Creator<MessageViewParamModel>() {
    @Override
    public MessageViewParamModel createFromParcel(Parcel in) {
      return new MessageViewParamModel(in);
    }

    @Override
    public MessageViewParamModel[] newArray(int size) {
      return new MessageViewParamModel[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(id);
    dest.writeString(agentOrderOffersLatestStatus);
  }
}
