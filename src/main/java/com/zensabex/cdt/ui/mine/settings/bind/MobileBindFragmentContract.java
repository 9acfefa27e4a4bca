/*
 * Defines both sides of the new-phone binding step: the view supplies the phone and the entered
 * code and shows outcomes, and the presenter sends codes and advances.
 */
package com.zensabex.cdt.ui.mine.settings.bind;

import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.base.BaseView;

/**
 * 新手机绑定
 */
public interface MobileBindFragmentContract {

	interface View extends BaseView<Presenter>{

		String getPhone();

		String getAuthCode();	//获取验证码

		void performCodeSuccess();

		void performCodeFail();

		void next();

		void finish();
	}

	interface Presenter extends BasePresenter{

		void next();

		void sendCode(String authCode);
	}
}
