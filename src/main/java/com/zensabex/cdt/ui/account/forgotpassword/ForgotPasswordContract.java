/*
 * Defines both sides of the forgot-password screen. The View exposes form values and result
 * callbacks, and the Presenter takes the user's actions and drives validation, network calls and
 * navigation.
 */
package com.zensabex.cdt.ui.account.forgotpassword;

import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.base.BaseView;

public interface ForgotPasswordContract {

    interface View extends BaseView<Presenter> {

        String getPhone();

        String getPassWord();

        String getAuthCode();

        String getConfirmPassWord();

        /**
         * This matches Activity.finish, so an activity that implements View already has it. The
         * presenter calls it after a successful reset.
         */
        void finish();

        void performCodeSuccess();

        void performCodeFail();

        void startActivityView(Class activityClass);
    }

    interface Presenter extends BasePresenter {

        void forgotPassword();

        void sendCode(String imageAuthCode);

        void toLoginView();

        void toRegisterView();
    }
}
