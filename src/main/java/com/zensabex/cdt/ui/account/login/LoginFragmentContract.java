/*
 * Defines the two sides of the login screen. The Presenter is called by the fragment to log in,
 * send a code or open the forgot-password and register screens. The View is how the presenter
 * reads the phone, password and captcha inputs and drives toasts, the captcha, saving of the login
 * result and screen changes.
 */
package com.zensabex.cdt.ui.account.login;

import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.base.BaseView;
import com.zensabex.cdt.ui.account.login.model.LoginModel;

public interface LoginFragmentContract {

    interface Presenter extends BasePresenter {

        void login();

        void sendCode();

        void toForgotPasswordView();

        void toRegisterView();

    }

    /**
     * LoginFragmentPresenter calls these getters each time it checks or submits rather than once,
     * so they should return the fields' current contents.
     */
    interface View extends BaseView<Presenter>{

        /**
         * 判断当前界面是否需要输入验证码。
         */
        boolean isCaptchaNeeded();

        /**
         * 结束界面
         */
        void finish();

        /**
         * 登录主界面
         */
        void changeMainView();

        /**
         * 起始activity界面
         */
        void startActivityView(Class target);

        /**
         * 保存用户登录状态等信息
         */
        void saveLoginStatus(LoginModel loginModel);

        /**
         * 初始化验证界面
         */
        void initCaptcha();

        /**
         * 取消验证界面
         */
        void deinitCaptcha();

        /**
         * 刷新验证码
         */
        void refreshCaptcha();

        /**
         * 获得输入的电话号码
         */
        String getPhone();

        /**
         * 获得输入的密码
         */
        String getPassWord();

        /**
         * 获得输入的验证码
         */
        String getAuthCode();

    }
}
