/*
 * Holds one message for a list or detail view and lets it pass between Android components as a
 * Parcel. The Parcel constructor reads the fields in exactly the order writeToParcel writes them,
 * and that order differs from the order the fields are declared. Parcel values carry no names, so
 * the two sequences must stay in step.
 */
package com.zensabex.cdt.ui.mine.message.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageListModel implements Parcelable {

  public int id; // 消息 id
  public int openType;
  public String viewModule;
  public String viewUrl;
  public int viewType;
  public String viewParam;
  public String msgTitle; // 标题
  public String msgSubtitle; // 子标题
  public String msgThumbUrl; // 消息的图片
  public String releaseTime; // 消息的发布时间
  public String readTime; // 消息的已读时间
  public int msgStatus; // 已读还是未读
  public String msgContent;

  public MessageListModel() {
  }

  /**
   * Called only through CREATOR. If the read order drifted from the write order, values would land
   * in the wrong fields, for example an int read where a String was written.
   */
  protected MessageListModel(Parcel in) {
    id = in.readInt();
    openType = in.readInt();
    viewType = in.readInt();
    viewUrl = in.readString();
    viewModule = in.readString();
    viewParam = in.readString();
    msgTitle = in.readString();
    msgSubtitle = in.readString();
    msgThumbUrl = in.readString();
    msgContent = in.readString();
    msgStatus = in.readInt();
    releaseTime = in.readString();
    readTime = in.readString();
  }

  @Override
  public int describeContents() {
    // Returns 0 because no field holds a file descriptor.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(id);
    dest.writeInt(openType);
    dest.writeInt(viewType);
    dest.writeString(viewUrl);
    dest.writeString(viewModule);
    dest.writeString(viewParam);
    dest.writeString(msgTitle);
    dest.writeString(msgSubtitle);
    dest.writeString(msgThumbUrl);
    dest.writeString(msgContent);
    dest.writeInt(msgStatus);
    dest.writeString(releaseTime);
    dest.writeString(readTime);
  }

  public static final Creator<MessageListModel> CREATOR = new Creator<MessageListModel>() {
    @Override
    public MessageListModel createFromParcel(Parcel in) {
      return new MessageListModel(in);
    }

    @Override
    public MessageListModel[] newArray(int size) {
      return new MessageListModel[size];
    }
  };
}
