/*
 * Keeps the signed-in account's profile, status flags and request-header credentials in the
 * private SharedPreferences file "user", plus a logout flag in a file "logout" and push settings
 * in a file "login". The save methods turn server fields into stored strings, mapping "true" or
 * "1" to "1" and anything else to "0", and the small getters read those keys back with fixed
 * defaults. saveAccount stores a full login result, while saveLoginModel and saveAccountInfo store
 * only the profile part again from other model types. clearAccount resets the keys that isLogined,
 * getAccountType and getUserType depend on, and writes finish with a synchronous commit().
 */
package com.zensabex.cdt.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.zensabex.cdt.R;
import com.zensabex.cdt.model.SystemInfoModel;
import com.zensabex.cdt.ui.account.login.model.LoginModel;
import com.zensabex.cdt.ui.account.model.AccountModel;

/**
 * 账号工具类
 */
public class AccountUtil {

    /**
     * Writes a complete login result in one editor, so either every key below is committed
     * together or, if a step throws before commit, none of them is.
     */
    public static void saveAccount(Context mContext, int status, LoginModel model,String md5Password) {
        SharedPreferences sp = mContext.getSharedPreferences("user",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor accountEditor = sp.edit();

        // login_status is written even when model is null; getAccountType returns it only while a
        // header token is stored.
        accountEditor.putInt("login_status", status);
        accountEditor.putString("login_header_status", "cd");

        // With a null model only login_status, login_header_status and the password hash are
        // written, and every profile key keeps its previous value.
        if (model != null) {
            accountEditor.putString("account_id", String.valueOf(model.id));
            accountEditor.putString("account_full_name", model.nickname);
            accountEditor.putString("account_company", model.shipagentCompanyName);
            accountEditor.putString("account_mobile", model.mobile);
            accountEditor.putString("account_nick", model.fullName);
            accountEditor.putString("account_tel", model.tel);
            accountEditor.putString("account_avatar", model.avatarUrl);
            // The review status of the account, read back by getAccountStatus (1 = passed).
            accountEditor.putString("account_status", TextUtils.isEmpty(model.shipagentStatus) ? "0" : model.shipagentStatus);
            // Gender is stored as a normalised decimal, for example "02" becomes 2 and then "2",
            // and an empty or null value becomes "0"; a non-numeric value throws
            // NumberFormatException before commit.
            accountEditor.putString("account_gener", String.valueOf(!TextUtils.isEmpty(model.gender) ? Integer.valueOf(model.gender) : 0));
            // The auth-code flag is written only when the server sent a value, so an empty field
            // leaves the earlier stored flag in place instead of resetting it to "0".
            if (!TextUtils.isEmpty(model.isNeedAuthCode))
                if(model.isNeedAuthCode.equals("true") || model.isNeedAuthCode.equals("1"))
                    accountEditor.putString("account_is_need_auth_code", "1");
                else
                    accountEditor.putString("account_is_need_auth_code", "0");
            // From here on the flag fields are compared without a null check, so they must be
            // non-null; a null field throws NullPointerException and nothing from this call is
            // committed.
            if(model.isCompanyAdmin.equals("true") || model.isCompanyAdmin.equals("1"))
                accountEditor.putString("account_is_company_admin", "1");
            else
                accountEditor.putString("account_is_company_admin", "0");


            // Like the auth-code flag, the need-login flag keeps its stored value when the field
            // is empty, and isLogined reads this key.
            if (!TextUtils.isEmpty(model.isNeedLogin))
            {
                if(model.isNeedLogin.equals("true") || model.isNeedLogin.equals("1"))
                    accountEditor.putString("login_header_is_need_login", "1");
                else
                    accountEditor.putString("login_header_is_need_login", "0");
            }

            if(model.isNeedEditPersionInfo.equals("true") || model.isNeedEditPersionInfo.equals("1"))
                accountEditor.putString("account_is_need_edit_persion_info", "1");
            else
                accountEditor.putString("account_is_need_edit_persion_info", "0");

            if(model.isNeedJoinCompany.equals("true") || model.isNeedJoinCompany.equals("1"))
                accountEditor.putString("account_is_need_join_company", "1");
            else
                accountEditor.putString("account_is_need_join_company", "0");


            if(model.isJoinCompanyFail.equals("true") || model.isJoinCompanyFail.equals("1"))
                accountEditor.putString("account_is_join_company_fail", "1");
            else
                accountEditor.putString("account_is_join_company_fail", "0");


            if(model.isJoinCompanySuccess.equals("true") || model.isJoinCompanySuccess.equals("1"))
                accountEditor.putString("account_is_join_company_success", "1");
            else
                accountEditor.putString("account_is_join_company_success", "0");


            // An empty or null contact number is stored as "", so a stale number from an earlier
            // account does not survive.
            if(!TextUtils.isEmpty(model.joinCompanyContactNumber))
                accountEditor.putString("account_join_company_contact_number", model.joinCompanyContactNumber);
            else
                accountEditor.putString("account_join_company_contact_number", "");

            if(!TextUtils.isEmpty(model.joinCompanyStatusMsg))
                accountEditor.putString("account_join_company_status_msg", model.joinCompanyStatusMsg);
            else
                accountEditor.putString("account_join_company_status_msg", "");

            if(!TextUtils.isEmpty(model.joinCompanyStatusName))
                accountEditor.putString("account_join_company_status_name", model.joinCompanyStatusName);
            else
                accountEditor.putString("account_join_company_status_name", "");
        }
        // The hash is stored even for a null model, and getAccountPwd returns it; a null
        // md5Password is passed straight to putString.
        accountEditor.putString("account_password_md5", md5Password);
        accountEditor.commit();
    }


    /**
     * Stores only the need-login and need-auth-code flags from the system info model, without
     * touching any profile key.
     */
    public static void saveWeclomeData(Context mContext,SystemInfoModel model) {
        SharedPreferences sp = mContext.getSharedPreferences("user",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor accountEditor = sp.edit();

        // String.valueOf turns the field into text whatever its type, so true and 1 give "1",
        // while false, 0 or a null reference (which becomes "null") give "0".
        if(String.valueOf(model.isNeedLogin).equals("true") || String.valueOf(model.isNeedLogin).equals("1"))
            accountEditor.putString("login_header_is_need_login", "1");
        else
            accountEditor.putString("login_header_is_need_login", "0");

        if(String.valueOf(model.isNeedAuthCode).equals("true") || String.valueOf(model.isNeedAuthCode).equals("1"))
            accountEditor.putString("account_is_need_auth_code", "1");
        else
            accountEditor.putString("account_is_need_auth_code", "0");

        accountEditor.commit();
    }

    /**
     * Logs the account out locally by overwriting selected keys rather than clearing the file; the
     * id, mobile, avatar, password hash and header token keep their values.
     */
    public static void clearAccount(Context mContext) {
        SharedPreferences sp = mContext.getSharedPreferences("user",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor accountEditor = sp.edit();
        // With login_status set to 0, getAccountType returns 0 whether or not a token is still
        // stored.
        accountEditor.putInt("login_status", 0);
        // An empty header status is stored rather than removed, so getUserType then returns "" and
        // not its default "cd".
        accountEditor.putString("login_header_status", "");
        accountEditor.putString("account_nick", "");
        accountEditor.putString("account_full_name", "");
        accountEditor.putString("account_company","");
        // Need-login "1" makes isLogined return false until a save method writes "0".
        accountEditor.putString("login_header_is_need_login", "1");
        accountEditor.putString("account_is_need_join_company", "0"); // 是否需要加入车行
        accountEditor.putString("account_msg_push_alias", "");
        accountEditor.putString("account_msg_push_tags", "");
        accountEditor.putString("account_is_need_auth_code", "0");
        accountEditor.commit();
    }


    /**
     * Despite the get prefix this overload stores the given value under
     * account_is_need_join_company.
     */
    public static void getAccountIsNeedJoinCompany(Context mContext,String isNeedJoin) {
        SharedPreferences sp = mContext.getSharedPreferences("user",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor accountEditor = sp.edit();
        accountEditor.putString("account_is_need_join_company", isNeedJoin); // 是否需要加入车行
        accountEditor.commit();
    }

    public static String getAccountIsNeedJoinCompany(Context mContext) {
        SharedPreferences sp = mContext.getSharedPreferences("user",
                Context.MODE_PRIVATE);
        // Defaults to "1" when the key has never been written, so a fresh install counts as
        // needing to join.
        String isNeedJoin = sp.getString("account_is_need_join_company", "1"); // 是否需要加入车行
        return isNeedJoin;
    }

    public static String getAccountIsJoinCompanySuccess(Context mContext) {
        SharedPreferences sp = mContext.getSharedPreferences("user",
                Context.MODE_PRIVATE);
        // Only the save methods or setAccountIsJoinCompanySuccess fill this key; until then "0" is
        // returned.
        String isNeedSuccess = sp.getString("account_is_join_company_success", "0");
        return isNeedSuccess;
    }

    public static String getAccountIsNeedEditPersionInfo(Context mContext) {
        SharedPreferences sp = mContext.getSharedPreferences("user",
                Context.MODE_PRIVATE);
        String isNeedSuccess = sp.getString("account_is_need_edit_persion_info", "0");
        return isNeedSuccess;
    }




    /**
     * Stores the caller's string as is, without the "true"/"1" normalisation the save methods
     * apply.
     */
    public static void  setAccountIsNeedEditPersionInfo(Context mContext, String isNeedSuccess) {
        SharedPreferences sp = mContext.getSharedPreferences("user",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor accountEditor = sp.edit();
        accountEditor.putString("account_is_need_edit_persion_info", isNeedSuccess);
        accountEditor.commit();
    }

    public static void  setAccountIsJoinCompanySuccess(Context mContext, String isNeedSuccess) {
        SharedPreferences sp = mContext.getSharedPreferences("user",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor accountEditor = sp.edit();
        accountEditor.putString("account_is_join_company_success", isNeedSuccess);
        accountEditor.commit();
    }

    /**
     * Overwrites the admin flag with the raw string passed in, which getAccountIsCompany returns
     * unchanged.
     */
    public static void  setAccountIsCompany(Context mContext, String company) {
        SharedPreferences sp = mContext.getSharedPreferences("user",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor accountEditor = sp.edit();
        accountEditor.putString("account_is_company_admin", company);
        accountEditor.commit();
    }


    public static String getAccountIsCompany(Context mContext) {
        SharedPreferences sp = mContext.getSharedPreferences("user",
                Context.MODE_PRIVATE);
        String isNeedSuccess = sp.getString("account_is_company_admin", "0");
        return isNeedSuccess;
    }


    public static String getAccountIsNeedAuthCode(Context mContext) {
        SharedPreferences sp = mContext.getSharedPreferences("user",
                Context.MODE_PRIVATE);
        // Defaults to "0", the same value clearAccount writes, so a missing key and a cleared
        // account read the same.
        String isNeedAuthCode = sp.getString("account_is_need_auth_code", "0");
        return isNeedAuthCode;
    }

    public static String getAccountJoinCompanyStatusName(Context mContext) {
        SharedPreferences sp = mContext.getSharedPreferences("user",
                Context.MODE_PRIVATE);
        String statusName = sp.getString("account_join_company_status_name", "");
        return statusName;
    }


    public static String getAccountjoinCompanyStatusMsg(Context mContext) {
        SharedPreferences sp = mContext.getSharedPreferences("user",
                Context.MODE_PRIVATE);
        String statusName = sp.getString("account_join_company_status_msg", "");
        return statusName;
    }

    public static String getAccountIsNeedLogin(Context mContext) {
        SharedPreferences sp = mContext.getSharedPreferences("user",
                Context.MODE_PRIVATE);
        // Defaults to "1", matching isLogined, so no saved value means logged out.
        String statusName = sp.getString("login_header_is_need_login", "1");
        return statusName;
    }


    public static String getAccountCompany(Context mContext) {
        SharedPreferences sp = mContext.getSharedPreferences("user",
                Context.MODE_PRIVATE);
        String account_company = sp.getString("account_company", "");
        return account_company;
    }

    public static String getAccountFullName(Context mContext) {
        SharedPreferences sp = mContext.getSharedPreferences("user",
                Context.MODE_PRIVATE);
        // Returns the account_nick key, which the save methods fill from the model's fullName
        // field, not from nickname.
        String account_full_name = sp.getString("account_nick", "");
        return account_full_name;
    }



    public static String getAccountAvatar(Context mContext) {
        SharedPreferences sp = mContext.getSharedPreferences("user",
                Context.MODE_PRIVATE);
        String account_avatar = sp.getString("account_avatar", "");
        return account_avatar;
    }


    public static String getAccountMobile(Context mContext) {
        SharedPreferences sp = mContext.getSharedPreferences("user",
                Context.MODE_PRIVATE);
        String account_mobile = sp.getString("account_mobile", "");
        return account_mobile;
    }

    public static String getAccountPwd(Context mContext) {
        SharedPreferences sp = mContext.getSharedPreferences("user",
                Context.MODE_PRIVATE);
        // Returns the stored MD5 string passed to saveAccount, or "" if none was ever saved.
        String account_pwd = sp.getString("account_password_md5", "");
        return account_pwd;
    }

    public static int getAccountStatus(Context mContext) {
        SharedPreferences sp = mContext.getSharedPreferences("user",
                Context.MODE_PRIVATE);
        // The stored status string is parsed back to int, for example shipagentStatus "" was saved
        // as "0" and reads as 0; a non-numeric stored value throws NumberFormatException here.
        int statusInt = Integer.valueOf(sp.getString("account_status", String.valueOf(0)));
        return statusInt;
    }

    /**
     * 获取账户类型
     *
     * @param mContext
     * @return
     */
    public static int getAccountType(@NonNull Context mContext) {
        // A non-empty login_header_token gates the result: with no token the type is 0 even if
        // login_status still holds a non-zero value.
        SharedPreferences sp = mContext.getSharedPreferences("user",
                Context.MODE_PRIVATE);
        String token = sp.getString("login_header_token", "");
        return (!TextUtils.isEmpty(token)) ? sp.getInt("login_status", 0)
                : 0;
    }

    public static String getAccountId(Context mContext) {
        // Returns the id as text, defaulting to "0"; clearAccount does not reset it.
        return mContext.getSharedPreferences("user",
                Context.MODE_PRIVATE).getString("account_id", "0");
    }


    /**
     * Rebuilds a LoginModel from the profile keys only, mirroring the save mapping: nickname comes
     * from account_full_name and fullName from account_nick; the flag keys are not read back.
     */
    public static LoginModel getAccountInfo(Context mContext) {
        LoginModel accountmodel = new LoginModel();
        SharedPreferences sp = mContext.getSharedPreferences("user",
                Context.MODE_PRIVATE);
        // The id was stored as String.valueOf(model.id), so parsing it back yields the same int;
        // the default "0" gives 0.
        accountmodel.id =  Integer.valueOf(sp.getString("account_id", "0"));
        accountmodel.nickname = String.valueOf(sp.getString("account_full_name", ""));
        accountmodel.shipagentCompanyName = String.valueOf(sp.getString("account_company", ""));
        accountmodel.mobile = String.valueOf(sp.getString("account_mobile", ""));
        accountmodel.fullName = String.valueOf(sp.getString("account_nick", ""));
        accountmodel.tel = String.valueOf(sp.getString("account_tel", ""));
        accountmodel.avatarUrl = String.valueOf(sp.getString("account_avatar", ""));
        accountmodel.fullName = String.valueOf(sp.getString("account_nick", ""));
        // Gender comes back as the normalised decimal string that the save methods wrote, "0" by
        // default.
        String genser = String.valueOf(sp.getString("account_gener", "0"));
        accountmodel.gender =  genser;
        return accountmodel;
    }


    public static String getHeadToken(Context mContext) {
        // Returns "" when no token was stored; getAccountType treats "" as not logged in.
        return mContext.getSharedPreferences("user",
                Context.MODE_PRIVATE).getString("login_header_token", "");
    }


    public static String getHeadKey(Context mContext) {
        return mContext.getSharedPreferences("user",
                Context.MODE_PRIVATE).getString("login_header_key", "");
    }

    /**
     * Stores the header token and key together but skips an empty or null argument, so passing ""
     * for one keeps its previous value rather than clearing it.
     */
    public static void  setHeadTokenKey(Context mContext, String token, String key) {
        SharedPreferences sp = mContext.getSharedPreferences("user",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor accountEditor = sp.edit();
        if(!TextUtils.isEmpty(token))
            accountEditor.putString("login_header_token", token );
        if(!TextUtils.isEmpty(key))
            accountEditor.putString("login_header_key",key);
        accountEditor.commit();
    }

    public static String getUserType(Context mContext) {
        SharedPreferences sp = mContext.getSharedPreferences("user",
                Context.MODE_PRIVATE);
        // Defaults to "cd", the same value saveAccount writes; after clearAccount the stored "" is
        // returned instead.
        String type = sp.getString("login_header_status", "cd");
        return type;
    }


    /**
     * Shows a modal notice with a single neutral button that only dismisses it; as with any
     * AlertDialog the context must be able to host a window, such as an Activity.
     */
    public static void showAccountPermissionDialog(Context mContext) {
        new AlertDialog.Builder(mContext).setTitle(R.string.tips)
                .setMessage(R.string.dialog_status_tips)
                .setNeutralButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Refreshes the profile and flag keys from a LoginModel but, unlike saveAccount, leaves
     * account_id, login_status, the header status, account_status and the password hash untouched;
     * a null item writes nothing.
     */
    public static void saveLoginModel(Context mContext, LoginModel item) {
        if (item != null) {
            SharedPreferences sp = mContext.getSharedPreferences("user", Context.MODE_PRIVATE);
            SharedPreferences.Editor accountEditor = sp.edit();
            accountEditor.putString("account_full_name", item.nickname);
            accountEditor.putString("account_company", item.shipagentCompanyName);
            accountEditor.putString("account_mobile", item.mobile);
            accountEditor.putString("account_tel", item.tel);
            accountEditor.putString("account_avatar", item.avatarUrl);
            accountEditor.putString("account_nick", item.fullName);
            accountEditor.putString("account_gener", String.valueOf(!TextUtils.isEmpty(item.gender) ? Integer.valueOf(item.gender) : 0));
            if (!TextUtils.isEmpty(item.isNeedAuthCode))
                if(item.isNeedAuthCode.equals("true") || item.isNeedAuthCode.equals("1"))
                    accountEditor.putString("account_is_need_auth_code", "1");
                else
                    accountEditor.putString("account_is_need_auth_code", "0");

            // Same non-null rule as in saveAccount: a null flag field throws NullPointerException
            // and discards every edit made in this call.
            if(item.isCompanyAdmin.equals("true") || item.isCompanyAdmin.equals("1"))
                accountEditor.putString("account_is_company_admin", "1");
            else
                accountEditor.putString("account_is_company_admin", "0");


            if(item.isNeedEditPersionInfo.equals("true") || item.isNeedEditPersionInfo.equals("1"))
                accountEditor.putString("account_is_need_edit_persion_info", "1");
            else
                accountEditor.putString("account_is_need_edit_persion_info", "0");

            if(item.isNeedJoinCompany.equals("true") || item.isNeedJoinCompany.equals("1"))
                accountEditor.putString("account_is_need_join_company", "1");
            else
                accountEditor.putString("account_is_need_join_company", "0");


            if (!TextUtils.isEmpty(item.isNeedLogin))
            {
                if(item.isNeedLogin.equals("true") || item.isNeedLogin.equals("1"))
                    accountEditor.putString("login_header_is_need_login", "1");
                else
                    accountEditor.putString("login_header_is_need_login", "0");
            }

            if(item.isJoinCompanyFail.equals("true") || item.isJoinCompanyFail.equals("1"))
                accountEditor.putString("account_is_join_company_fail", "1");
            else
                accountEditor.putString("account_is_join_company_fail", "0");


            if(item.isJoinCompanySuccess.equals("true") || item.isJoinCompanySuccess.equals("1"))
                accountEditor.putString("account_is_join_company_success", "1");
            else
                accountEditor.putString("account_is_join_company_success", "0");


            if(!TextUtils.isEmpty(item.joinCompanyContactNumber))
                accountEditor.putString("account_join_company_contact_number", item.joinCompanyContactNumber);
            else
                accountEditor.putString("account_join_company_contact_number", "");

            if(!TextUtils.isEmpty(item.joinCompanyStatusMsg))
                accountEditor.putString("account_join_company_status_msg", item.joinCompanyStatusMsg);
            else
                accountEditor.putString("account_join_company_status_msg", "");

            if(!TextUtils.isEmpty(item.joinCompanyStatusName))
                accountEditor.putString("account_join_company_status_name", item.joinCompanyStatusName);
            else
                accountEditor.putString("account_join_company_status_name", "");
            accountEditor.commit();
        }
    }

    /**
     * A null cid is ignored, while an empty string is stored and overwrites the previous one.
     */
    public static void  saveCID(Context mContext, String account_cid) {
        if(account_cid!=null) {
            // MODE_PRIVATE is 0, so the XOR yields MODE_MULTI_PROCESS, which makes the platform
            // recheck the file on disk so a value written by another process is seen.
            SharedPreferences sp = mContext.getSharedPreferences("user",
                    Context.MODE_PRIVATE ^ Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor accountEditor = sp.edit();
            accountEditor.putString("account_cid", account_cid);
            accountEditor.commit();
        }
    }

    /**
     * 账户信息
     *
     * @param mContext
     * @param item
     */
    public static void saveAccountInfo(Context mContext, AccountModel item) {
        // Any exception, such as a null flag field or a non-numeric gender, skips commit, so the
        // pending edits are dropped and the stored account stays as it was.
        try {
            if (item != null) {
                SharedPreferences sp = mContext.getSharedPreferences("user", Context.MODE_PRIVATE);
                SharedPreferences.Editor accountEditor = sp.edit();
                accountEditor.putString("account_full_name", item.nickname);
                accountEditor.putString("account_company", item.shipagentCompanyName);
                accountEditor.putString("account_mobile", item.mobile);
                accountEditor.putString("account_tel", item.tel);
                accountEditor.putString("account_avatar", item.avatarUrl);
                accountEditor.putString("account_nick", item.fullName);
                accountEditor.putString("account_gener", String.valueOf(!TextUtils.isEmpty(item.gender) ? Integer.valueOf(item.gender) : 0));
                if (!TextUtils.isEmpty(item.isNeedAuthCode))
                    if(item.isNeedAuthCode.equals("true") || item.isNeedAuthCode.equals("1"))
                        accountEditor.putString("account_is_need_auth_code", "1");
                    else
                        accountEditor.putString("account_is_need_auth_code", "0");

                if(item.isCompanyAdmin.equals("true") || item.isCompanyAdmin.equals("1"))
                    accountEditor.putString("account_is_company_admin", "1");
                else
                    accountEditor.putString("account_is_company_admin", "0");


                if(item.isNeedEditPersionInfo.equals("true") || item.isNeedEditPersionInfo.equals("1"))
                    accountEditor.putString("account_is_need_edit_persion_info", "1");
                else
                    accountEditor.putString("account_is_need_edit_persion_info", "0");

                if(item.isNeedJoinCompany.equals("true") || item.isNeedJoinCompany.equals("1"))
                    accountEditor.putString("account_is_need_join_company", "1");
                else
                    accountEditor.putString("account_is_need_join_company", "0");

                if (!TextUtils.isEmpty(item.isNeedLogin))
                {
                    if(item.isNeedLogin.equals("true") || item.isNeedLogin.equals("1"))
                        accountEditor.putString("login_header_is_need_login", "1");
                    else
                        accountEditor.putString("login_header_is_need_login", "0");
                }


                if(item.isJoinCompanyFail.equals("true") || item.isJoinCompanyFail.equals("1"))
                    accountEditor.putString("account_is_join_company_fail", "1");
                else
                    accountEditor.putString("account_is_join_company_fail", "0");


                if(item.isJoinCompanySuccess.equals("true") || item.isJoinCompanySuccess.equals("1"))
                    accountEditor.putString("account_is_join_company_success", "1");
                else
                    accountEditor.putString("account_is_join_company_success", "0");


                if(!TextUtils.isEmpty(item.joinCompanyContactNumber))
                    accountEditor.putString("account_join_company_contact_number", item.joinCompanyContactNumber);
                else
                    accountEditor.putString("account_join_company_contact_number", "");

                if(!TextUtils.isEmpty(item.joinCompanyStatusMsg))
                    accountEditor.putString("account_join_company_status_msg", item.joinCompanyStatusMsg);
                else
                    accountEditor.putString("account_join_company_status_msg", "");

                if(!TextUtils.isEmpty(item.joinCompanyStatusName))
                    accountEditor.putString("account_join_company_status_name", item.joinCompanyStatusName);
                else
                    accountEditor.putString("account_join_company_status_name", "");
                accountEditor.commit();
            }
        } catch (Exception e) {
            // malformed account data is ignored
        }
    }

    /**
     * 获取cid
     *
     * @param mContext
     * @return
     */
    public static String getCID(Context mContext) {
        // Opened with the same multi-process mode as saveCID so a cid written by another process
        // is picked up; "" when none is stored.
        return mContext.getSharedPreferences("user", Context.MODE_PRIVATE ^ Context.MODE_MULTI_PROCESS).getString("account_cid", "");
    }

    /**
     * 设置登出状态(true: 登出，false: 登入)
     */
    public static void setLogout(Context mContext, boolean isLogout) {
        // Kept in its own "logout" file, so clearAccount does not reset it and this flag is not
        // tied to the need-login flag that isLogined reads.
        mContext.getSharedPreferences("logout", Context.MODE_PRIVATE ^ Context.MODE_MULTI_PROCESS)
                .edit().putBoolean("logout", isLogout).commit();
    }

    /**
     * 获取登出状态
     *
     * @param mContext
     * @return
     */
    public static boolean isLogout(Context mContext) {
        // A null context yields false instead of throwing, as does a flag that was never written.
        return (mContext != null) ? mContext.getSharedPreferences("logout", Context.MODE_PRIVATE ^ Context.MODE_MULTI_PROCESS).getBoolean("logout", false) : false;
    }

    /**
     * 是否登录
     *
     * @param mContext
     * @return
     */
    public static boolean isLogined(Context mContext) {
        // Logged in means any stored need-login value other than "1"; with the default "1" a fresh
        // install or a cleared account reads as logged out.
        String isNeedLogin =  String.valueOf(mContext.getSharedPreferences("user", Context.MODE_PRIVATE).getString("login_header_is_need_login", "1"));
        if(!isNeedLogin.equals("1"))
            return true;
        else
            return false;
    }

    /**
     * 设置是否接收消息推送的状态
     *
     * @param mContext
     * @param isAccept
     */
    public static void setIsAccpetPush(Context mContext, boolean isAccept) {
        // Push settings live in the separate "login" file, so clearAccount leaves them as they
        // are.
        mContext.getSharedPreferences("login", Context.MODE_PRIVATE ^ Context.MODE_MULTI_PROCESS)
                .edit().putBoolean("is_accept_push", isAccept).commit();
    }

    /**
     * 获取是否要接收消息推送的状态
     *
     * @param mContext
     * @return
     */
    public static boolean getIsAccpetPush(Context mContext) {
        return mContext.getSharedPreferences("login", Context.MODE_PRIVATE ^ Context.MODE_MULTI_PROCESS).getBoolean("is_accept_push", false);
    }

    /**
     * 设置未接收消息推送的状态数量
     *
     * @param mContext
     * @param count
     */
    public static void setUnAccpetPushCount(Context mContext, int count) {
        // Stores the count as given; getUnAccpetPushCount returns 0 until this is called.
        mContext.getSharedPreferences("login", Context.MODE_PRIVATE ^ Context.MODE_MULTI_PROCESS)
                .edit().putInt("unaccept_push_count", count).commit();
    }

    /**
     * 获取未接收消息推送的状态数量
     *
     * @param mContext
     * @return
     */
    public static int getUnAccpetPushCount(Context mContext) {
        return mContext.getSharedPreferences("login", Context.MODE_PRIVATE ^ Context.MODE_MULTI_PROCESS).getInt("unaccept_push_count", 0);
    }




}
