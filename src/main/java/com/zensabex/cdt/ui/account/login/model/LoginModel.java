/*
 * Holds the account data returned by the login service. fastjson fills it from JSON using the
 * @JSONField key names, and it is passed between Android components as a Parcelable. The presenter
 * hands the parsed object to the view to save. Writing to and reading from a Parcel go through the
 * same fields in one fixed order, so the two lists must be changed together.
 */
package com.zensabex.cdt.ui.account.login.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Server flags such as isNeedAuthCode, isNeedLogin and isCompanyAdmin are kept as Strings, not
 * booleans, so each holds whatever text the server sends.
 */
public class LoginModel implements Parcelable {

    @JSONField(name = "key")
    public String key;

    @JSONField(name = "avatar")
    public String avatar;

    @JSONField(name = "avatarUrl")
    public String avatarUrl;

    /**
     * The JSON key is the uppercase "ID" and fills an int; if the key is absent, the field stays
     * 0.
     */
    @JSONField(name = "ID")
    public int id;

    @JSONField(name = "mobile")
    public String mobile;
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
    public String shipagentCompanyId;
    @JSONField(name = "shipagentCompanyName")
    public String shipagentCompanyName;
    /**
     * 是否是公司老大
     */
    @JSONField(name = "isCompanyAdmin")
    public String isCompanyAdmin;
    /**
     * 审核状态
     */
    @JSONField(name = "shipagentStatus")
    public String shipagentStatus;
    @JSONField(name = "shipagentAccount")
    public String shipagentAccount;
    /**
     * 审核拒绝的字段
     */
    @JSONField(name = "statusMsg")
    public String statusMsg;


    @JSONField(name = "genderName")
    public String genderName;
    @JSONField(name = "businessLicence")
    public String businessLicence;
    @JSONField(name = "businessLicenceUrl")
    public String businessLicenceUrl;
    /**
     * The annotation, not the field name, decides which JSON key fills this field, here
     * "conpanyIntro"; the two must be kept apart when renaming.
     */
    @JSONField(name = "conpanyIntro")
    public String companyIntro;
    @JSONField(name = "Token")
    public String Token;

    @JSONField(name = "msgPushTags")
    public String msgPushTags;
    @JSONField(name = "msgPushAlias")
    public String msgPushAlias;
    /**
     * Stored as a long, so it is parceled with writeLong and readLong rather than as an int.
     */
    @JSONField(name = "lastLoginTime")
    public long lastLoginTime;
    /**
     * 登录次数
     */
    @JSONField(name = "loginTimes")
    public int loginTimes;
    /**
     * 是否需要登录
     */

    @JSONField(name = "isNeedLogin")
    public String isNeedLogin;

    /**
     * 是否需要验证码
     */

    @JSONField(name = "isNeedAuthCode")
    public String isNeedAuthCode;


    /**
     * 代理用户是否需要加入公司
     */

    @JSONField(name = "isNeedJoinCompany")
    public String isNeedJoinCompany;


    /**
     * 代理用户是否需要编辑个人信息
     */

    @JSONField(name = "isNeedEditPersionInfo")
    public String isNeedEditPersionInfo;

    /**
     * 加入公司申请提交失败
     */

    @JSONField(name = "isJoinCompanyFail")
    public String isJoinCompanyFail;

    /**
     * 加入公司申请提交成功
     */

    @JSONField(name = "isJoinCompanySuccess")
    public String isJoinCompanySuccess;

    /**
     * 用户加入公司时候写入的联系人电话
     */

    @JSONField(name = "joinCompanyContactNumber")
    public String joinCompanyContactNumber;

    /**
     * 该用户加入的公司状态信息
     */

    @JSONField(name = "joinCompanyStatusMsg")
    public String joinCompanyStatusMsg;


    /**
     * 该用户加入的公司状态名称
     */

    @JSONField(name = "joinCompanyStatusName")
    public String joinCompanyStatusName;

    /**
     * Lets JSON parsing create an empty instance before it sets fields by key.
     */
    public LoginModel() {}

    /**
     * Reads fields in exactly the order writeToParcel writes them, which is not the declaration
     * order: Token, isNeedLogin and isNeedAuthCode come first, and id, loginTimes and
     * lastLoginTime use int and long reads. A new field has to be added at the same position in
     * both methods, or every later value shifts into the wrong field.
     */
    protected LoginModel(Parcel in) {
        Token = in.readString();
        isNeedLogin = in.readString();
        isNeedAuthCode = in.readString();
        key = in.readString();
        id = in.readInt();
        shipagentAccount = in.readString();
        shipagentStatus = in.readString();
        mobile = in.readString();
        avatarUrl = in.readString();
        avatar = in.readString();
        password = in.readString();
        nickname = in.readString();
        fullName = in.readString();
        gender = in.readString();
        qq = in.readString();
        tel = in.readString();
        email = in.readString();
        shipagentCompanyId = in.readString();
        shipagentCompanyName = in.readString();
        isCompanyAdmin = in.readString();
        statusMsg = in.readString();
        genderName = in.readString();
        businessLicence = in.readString();
        businessLicenceUrl = in.readString();
        companyIntro = in.readString();
        msgPushTags = in.readString();
        msgPushAlias = in.readString();
        lastLoginTime = in.readLong();
        loginTimes = in.readInt();
        isNeedJoinCompany = in.readString();
        isNeedEditPersionInfo = in.readString();
        isJoinCompanyFail = in.readString();
        isJoinCompanySuccess = in.readString();
        joinCompanyContactNumber = in.readString();
        joinCompanyStatusMsg = in.readString();
        joinCompanyStatusName = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel; newArray returns a typed array of
     * the requested size with every slot null.
     */
    public static final Creator<LoginModel> CREATOR = new Creator<LoginModel>() {
        @Override
        public LoginModel createFromParcel(Parcel in) {
            return new LoginModel(in);
        }

        @Override
        public LoginModel[] newArray(int size) {
            return new LoginModel[size];
        }
    };

    /**
     * Returns zero because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored, and every field is written, including password and Token, so any Parcel
     * made from this object carries them. writeString and readString pass null Strings through
     * unchanged.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(Token);
        dest.writeString(isNeedLogin);
        dest.writeString(isNeedAuthCode);
        dest.writeString(key);
        dest.writeInt(id);
        dest.writeString(shipagentAccount);
        dest.writeString(shipagentStatus);
        dest.writeString(mobile);
        dest.writeString(avatarUrl);
        dest.writeString(avatar);
        dest.writeString(password);
        dest.writeString(nickname);
        dest.writeString(fullName);
        dest.writeString(gender);
        dest.writeString(qq);
        dest.writeString(tel);
        dest.writeString(email);
        dest.writeString(shipagentCompanyId);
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
        dest.writeString(isNeedJoinCompany);
        dest.writeString(isNeedEditPersionInfo);
        dest.writeString(isJoinCompanyFail);
        dest.writeString(isJoinCompanySuccess);
        dest.writeString(joinCompanyContactNumber);
        dest.writeString(joinCompanyStatusMsg);
        dest.writeString(joinCompanyStatusName);
    }


}
