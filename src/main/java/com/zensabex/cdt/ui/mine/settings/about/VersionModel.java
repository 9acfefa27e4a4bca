/*
 * Holds the update information a version check returns from the server, mapped from JSON by the
 * fastjson field names, and lets it pass between Android components as a Parcelable by writing and
 * reading its five fields in one fixed order.
 */
package com.zensabex.cdt.ui.mine.settings.about;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class VersionModel implements Parcelable{

	// 服务器返回数据结构
	@JSONField(name = "downloadUrl")
	public String downloadUrl;			// 下载路径
	@JSONField(name = "isForce")
	public int isForce;					// 是否强制下载
	@JSONField(name = "versionName")
	public String versionName;			// 版本号
	@JSONField(name = "packageName")
	public String packageName;			// 包名
	@JSONField(name = "updateContent")
	public String updateContent;		// 更新提示


	public VersionModel() {
	}

	/**
	 * Reads the fields in exactly the order writeToParcel writes them; reordering either side
	 * without the other would shift values into the wrong fields.
	 */
	protected VersionModel(Parcel in) {
		downloadUrl = in.readString();
		isForce = in.readInt();
		versionName = in.readString();
		packageName = in.readString();
		updateContent = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(downloadUrl);
		dest.writeInt(isForce);
		dest.writeString(versionName);
		dest.writeString(packageName);
		dest.writeString(updateContent);
	}

	public static final Creator<VersionModel> CREATOR = new Creator<VersionModel>() {
		@Override
		public VersionModel createFromParcel(Parcel in) {
			return new VersionModel(in);
		}

		@Override
		public VersionModel[] newArray(int size) {
			return new VersionModel[size];
		}
	};
}
