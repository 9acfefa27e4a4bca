package com.zensabex.cdt.ui.agent;

import android.app.Activity;

import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.base.BaseView;
import com.zensabex.cdt.ui.account.model.AccountModel;

/**
 * Contract for the agent screen: the presenter refreshes account info and opens settings from a
 * given activity, and the view shows an AccountModel and starts an activity by class.
 */
public interface AgentContract {

    /**
     * 代办View持有账户信息，并获取账户信息 View中有Presenter的引用
     */
    interface Presenter extends BasePresenter {

        void updateUserInfo();

        void toSettingsView(Activity activity);

    }

    /**
     * 控制 代办 View的UI，当账户信息发生变化时，更新代办中的账户信息
     */
    interface View extends BaseView<AgentContract.Presenter> {


        void updateUserInfo(AccountModel model);

        void startActivityView(Class activity);

    }

}
