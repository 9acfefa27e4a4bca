/*
 * Declares the view and presenter for inviting a member. The presenter checks a mobile number or
 * sends an invitation, and destory cancels pending work. The view receives success with a flag,
 * fail, or the mobile status.
 */
package com.zensabex.cdt.ui.mine.enterpriseteam;

import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.base.BaseView;

public class InvitationContract {

    public interface View extends BaseView<Presenter> {

        void success(String body, boolean isResult);
        void fail();
        void getMobileStatusSuccess(String body);

    }

    public interface Presenter extends BasePresenter {
        void getMobileStatus(String mobile);
        void invitation(String name, String tel);
        void destory();

    }


}
