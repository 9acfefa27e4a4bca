/*
 * Defines both halves of the profile-completion screen. View is what the activity implements to
 * show fetched data, react to avatar uploads and saves, and report whether it came from
 * registration. Presenter fetches, saves and uploads for it.
 */
package com.zensabex.cdt.ui.account.perfect;

import android.net.Uri;

import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.base.BaseView;
import com.zensabex.cdt.ui.account.model.AccountModel;

import java.io.InputStream;

/**
 * 完善信息
 */
public interface PerfectInfoContract {
  interface View extends BaseView<Presenter> {


    void notifyDataSetChanged();

    /**
     * 刷新界面数据
     */
    void refreshUI(AccountModel resp);


    void updateAccountInfo();

    /**
     * 更新头像
     *
     * @param filename 文件名称
     * @param path     文件路径
     */
    void updateAvatar(String filename, String path);

    void checkLogin();

    boolean isFromRegister();

    /**
     * Declared so that code holding only a View can close the screen; the activity's override sets
     * RESULT_OK unless it was opened from registration.
     */
    void finish();
  }

  interface Presenter extends BasePresenter {


    void getData();

    /**
     * The activity passes the shown sex label as gender and its phone field as mobile.
     */
    void save(int accountType, String nickname, String fullName, String gender, String QQ,String mobile,String email, String portraitName);

    /**
     * 图片上传
     *
     * @param is       文件流
     * @param uriImage 文件路径
     */
    void uploadImage(InputStream is, Uri uriImage);

    /**
     * 设置用户数据模型
     *
     * @param mAccount 对象
     */
    void setAccountModel(AccountModel mAccount);
  }
}
