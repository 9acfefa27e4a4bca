/*
 * Declares both sides of the registration screen: a View that supplies the trimmed form input and
 * carries out UI reactions, and a Presenter with the register and send-code actions.
 * RegisterFragment implements the View and creates its presenter in onViewCreated.
 */
package com.zensabex.cdt.ui.account.register;

import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.base.BaseView;
import com.zensabex.cdt.ui.account.login.model.LoginModel;

public interface RegisterFragmentContract {

    interface View extends BaseView<Presenter> {

        void defaultSendBtn();

        void finish();

        String getAuthCode();

        String getConfirmPassWord();

        String getPassWord();

        String getPhone();

        void performCodeFail();

        void performCodeSuccess();

        void reSetRegister();

        void registerOK();

        void saveLoginStatus(LoginModel loginModel, String userId);

        void saveRegisterStatus();

        /**
         * 跳转
         */
        void startActivityView(Class clz);

        void toMainActivity();
    }

    interface Presenter extends BasePresenter {

        void register();


        /**
         * authCode is the image code typed into ImageAuthCodeDialog, not the SMS code.
         */
        void sendCode(String authCode);
    }
}
