/*
 * Holds a message between a sender account and a receiver account. fastjson fills it from JSON
 * through the JSONField names, and it can also pass through a Parcel. Every field is a String,
 * including id and type, so the Parcel holds eleven strings that are written and read in
 * declaration order.
 */
package com.zensabex.cdt.ui.mine.message.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class MessageModel implements Parcelable {

  /**
   * The annotation fixes the JSON key, so a field can be renamed in Java without changing which
   * JSON key fills it.
   */
  @JSONField(name = "id")
  public String id; // 消息 id

  @JSONField(name = "msgTitle")
  public String msgTitle;

  @JSONField(name = "releaseTime")
  public String releaseTime;

  @JSONField(name = "readTime")
  public String readTime;

  @JSONField(name = "sendTime")
  public String sendTime;

  @JSONField(name = "msgContent")
  public String msgContent;

  @JSONField(name = "receiverAccountName")
  public String receiverAccountName;

  @JSONField(name = "receiverAccountId")
  public String receiverAccountId;

  @JSONField(name = "senderAccountId")
  public String senderAccountId;

  @JSONField(name = "senderAccountName")
  public String senderAccountName;

  @JSONField(name = "type")
  public String type;

  /**
   * fastjson uses this no-argument constructor to create the object before it assigns the fields.
   */
  public MessageModel() {
  }


  /**
   * Reads the strings back in the order writeToParcel emits them. A new field must be added at the
   * same position in both methods.
   */
  protected MessageModel(Parcel in) {
    id = in.readString();
    msgTitle = in.readString();
    releaseTime = in.readString();
    readTime = in.readString();
    sendTime = in.readString();
    msgContent = in.readString();
    receiverAccountName = in.readString();
    receiverAccountId = in.readString();
    senderAccountId = in.readString();
    senderAccountName = in.readString();
    type = in.readString();
  }

  public static final Creator<MessageModel> CREATOR = new Creator<MessageModel>() {
    @Override
    public MessageModel createFromParcel(Parcel in) {
      return new MessageModel(in);
    }

    @Override
    public MessageModel[] newArray(int size) {
      return new MessageModel[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id);
    dest.writeString(msgTitle);
    dest.writeString(releaseTime);
    dest.writeString(readTime);
    dest.writeString(sendTime);
    dest.writeString(msgContent);
    dest.writeString(receiverAccountName);
    dest.writeString(receiverAccountId);
    dest.writeString(senderAccountId);
    dest.writeString(senderAccountName);
    dest.writeString(type);
  }
}
