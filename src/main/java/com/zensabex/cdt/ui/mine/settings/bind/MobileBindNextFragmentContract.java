/*
 * Contract between the new-phone binding screen and its presenter. The presenter drives validation
 * and network calls; the view supplies trimmed input and performs the resulting UI actions.
 */
package com.zensabex.cdt.ui.mine.settings.bind;

import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.base.BaseView;

public interface MobileBindNextFragmentContract {

    interface Presenter extends BasePresenter {

        /**
         * sendCode and checkMobile both take the image-captcha text; the presenter calls sendCode
         * only after checkMobile's server check returns OK.
         */
        void sendCode(String authCode);

        void checkMobile(String authCode);

        void next();
    }

    interface View extends BaseView<Presenter> {

        /**
         * 获取手机号码
         */
        String getPhone();

        /**
         * 获取输入的验证码
         */
        String getAuthCode();

        /**
         * 手机验证码发送成功
         */
        void performCodeSuccess();

        /**
         * 手机验证码发送失败
         */
        void performCodeFail();

        /**
         * 清空账户
         */
        void clearAccount();

        /**
         * 完成当前Activity
         */
        void finish();
    }
}
