/*
 * Defines the two sides of the reset-password screen: the View supplies the phone, trimmed inputs
 * and navigation, while the Presenter validates them and issues the code and reset requests.
 */
package com.zensabex.cdt.ui.mine.settings.change;

import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.base.BaseView;

/**
 * 重置密码
 */
public interface ChangePasswordContract {

    interface View extends BaseView<Presenter> {

        void finish();

        String getPhone();
        String getPassWord();
        String getConfirmPassWord();
        String getAuthCode();
        void clearAccount();
        void startActivityView(Class clx);
        void performCodeSuccess();
        void performCodeFail();
    }

    interface Presenter extends BasePresenter {
        void changePassword();
        void sendCode(String imgCode);
    }


}
