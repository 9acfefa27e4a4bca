/*
 * Describes one message category: its icon, name, unread count, latest message time and subtitle.
 * It is parcelled as a mix of ints and strings in the order id, icon, msgLatestTime, msgStatus,
 * name, subtitle, unReadNum, which differs from the declaration order and must match in both
 * directions.
 */
package com.zensabex.cdt.ui.mine.message.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageTypeModel implements  Parcelable{


  public int id;
  public String icon;
  public String name;
  public int unReadNum;
  public String msgLatestTime;
  public int msgStatus;
  public String subtitle;

  public MessageTypeModel() {
  }

  /**
   * A field still at its default (0 or null) when written comes back with that same value.
   */
  protected MessageTypeModel(Parcel in) {
    id = in.readInt();
    icon = in.readString();
    msgLatestTime = in.readString();
    msgStatus = in.readInt();
    name = in.readString();
    subtitle = in.readString();
    unReadNum = in.readInt();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(id);
    dest.writeString(icon);
    dest.writeString(msgLatestTime);
    dest.writeInt(msgStatus);
    dest.writeString(name);
    dest.writeString(subtitle);
    dest.writeInt(unReadNum);
  }

  public static final Creator<MessageTypeModel> CREATOR = new Creator<MessageTypeModel>() {
    @Override
    public MessageTypeModel createFromParcel(Parcel in) {
      return new MessageTypeModel(in);
    }

    @Override
    public MessageTypeModel[] newArray(int size) {
      return new MessageTypeModel[size];
    }
  };
}
