/*
 * Holds an account's profile, company and onboarding flags as public fields that fastjson fills
 * from the JSON keys named in each @JSONField, and lets Android pass the object between components
 * through a Parcel. writeToParcel writes the fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order. A Parcel carries no field names, so
 * both lists must stay aligned: one mismatch shifts every later value into the wrong field.
 */
package com.zensabex.cdt.ui.account.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class AccountModel implements Parcelable {

    /**
     * The JSON key is upper-case "ID" while the field is lower-case; the annotation supplies that
     * mapping.
     */
    @JSONField(name = "ID")
    public int id;
    @JSONField(name = "shipagentAccount")
    public String shipagentAccount;
    @JSONField(name = "shipagentStatus")
    public String shipagentStatus;
    @JSONField(name = "mobile")
    public String mobile;
    @JSONField(name = "avatarUrl")
    public String avatarUrl;
    @JSONField(name = "avatar")
    public String avatar;
    @JSONField(name = "password")
    public String password;
    @JSONField(name = "nickname")
    public String nickname;
    @JSONField(name = "fullName")
    public String fullName;
    @JSONField(name = "gender")
    public String gender;
    @JSONField(name = "qq")
    public String qq;
    @JSONField(name = "tel")
    public String tel;
    @JSONField(name = "email")
    public String email;
    @JSONField(name = "shipagentCompanyId")
    public int shipagentCompanyId;
    @JSONField(name = "shipagentCompanyName")
    public String shipagentCompanyName;
    @JSONField(name = "isCompanyAdmin")
    public String isCompanyAdmin;
    @JSONField(name = "statusMsg")
    public String statusMsg;
    @JSONField(name = "genderName")
    public String genderName;
    @JSONField(name = "businessLicence")
    public String businessLicence;
    @JSONField(name = "businessLicenceUrl")
    public String businessLicenceUrl;
    /**
     * The JSON key is spelled "conpanyIntro", and the annotation binds that key, not the field
     * name, to companyIntro.
     */
    @JSONField(name = "conpanyIntro")
    public String companyIntro;
    @JSONField(name = "msgPushTags")
    public String msgPushTags;
    @JSONField(name = "msgPushAlias")
    public String msgPushAlias;
    @JSONField(name = "lastLoginTime")
    public long lastLoginTime;
    @JSONField(name = "loginTimes")
    public int loginTimes;
    @JSONField(name = "isNeedLogin")
    public String isNeedLogin;
    @JSONField(name = "isNeedAuthCode")
    public String isNeedAuthCode;
    @JSONField(name = "isNeedJoinCompany")
    public String isNeedJoinCompany;
    @JSONField(name = "isNeedEditPersionInfo")
    public String isNeedEditPersionInfo;
    @JSONField(name = "isJoinCompanyFail")
    public String isJoinCompanyFail;
    @JSONField(name = "isJoinCompanySuccess")
    public String isJoinCompanySuccess;
    @JSONField(name = "joinCompanyContactNumber")
    public String joinCompanyContactNumber;
    @JSONField(name = "joinCompanyStatusMsg")
    public String joinCompanyStatusMsg;
    @JSONField(name = "joinCompanyStatusName")
    public String joinCompanyStatusName;

    /**
     * Lets fastjson create an empty instance before it assigns the annotated fields.
     */
    public AccountModel() {
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them, with a matching read type at
     * each position. For example, shipagentCompanyId is the 13th value and is an int on both
     * sides.
     */
    protected AccountModel(Parcel in) {
        id = in.readInt();
        shipagentAccount = in.readString();
        shipagentStatus = in.readString();
        mobile = in.readString();
        avatarUrl = in.readString();
        password = in.readString();
        nickname = in.readString();
        fullName = in.readString();
        gender = in.readString();
        qq = in.readString();
        tel = in.readString();
        email = in.readString();
        shipagentCompanyId = in.readInt();
        shipagentCompanyName = in.readString();
        isCompanyAdmin = in.readString();
        statusMsg = in.readString();
        genderName = in.readString();
        businessLicence = in.readString();
        businessLicenceUrl = in.readString();
        companyIntro = in.readString();
        msgPushTags = in.readString();
        msgPushAlias = in.readString();
        // Must stay readLong because the value was written with writeLong; readInt here would
        // consume the wrong bytes and misalign every field after it.
        lastLoginTime = in.readLong();
        loginTimes = in.readInt();
        isNeedLogin = in.readString();
        isNeedAuthCode = in.readString();
        isNeedJoinCompany = in.readString();
        isNeedEditPersionInfo = in.readString();
        isJoinCompanyFail = in.readString();
        isJoinCompanySuccess = in.readString();
        joinCompanyContactNumber = in.readString();
        joinCompanyStatusMsg = in.readString();
        joinCompanyStatusName = in.readString();
    }

    /**
     * Android unparcels through this public static CREATOR field. createFromParcel delegates to
     * the Parcel constructor, and newArray supplies typed arrays for parcelled collections.
     */
    public static final Creator<AccountModel> CREATOR = new Creator<AccountModel>() {
        @Override
        public AccountModel createFromParcel(Parcel in) {
            return new AccountModel(in);
        }

        @Override
        public AccountModel[] newArray(int size) {
            return new AccountModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero declares that no special objects, such as file descriptors, are in the parcelled
        // data.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(shipagentAccount);
        dest.writeString(shipagentStatus);
        dest.writeString(mobile);
        dest.writeString(avatarUrl);
        dest.writeString(password);
        dest.writeString(nickname);
        dest.writeString(fullName);
        dest.writeString(gender);
        dest.writeString(qq);
        dest.writeString(tel);
        dest.writeString(email);
        dest.writeInt(shipagentCompanyId);
        dest.writeString(shipagentCompanyName);
        dest.writeString(isCompanyAdmin);
        dest.writeString(statusMsg);
        dest.writeString(genderName);
        dest.writeString(businessLicence);
        dest.writeString(businessLicenceUrl);
        dest.writeString(companyIntro);
        dest.writeString(msgPushTags);
        dest.writeString(msgPushAlias);
        dest.writeLong(lastLoginTime);
        dest.writeInt(loginTimes);
        dest.writeString(isNeedLogin);
        dest.writeString(isNeedAuthCode);
        dest.writeString(isNeedJoinCompany);
        dest.writeString(isNeedEditPersionInfo);
        dest.writeString(isJoinCompanyFail);
        dest.writeString(isJoinCompanySuccess);
        dest.writeString(joinCompanyContactNumber);
        dest.writeString(joinCompanyStatusMsg);
        dest.writeString(joinCompanyStatusName);
    }
}
