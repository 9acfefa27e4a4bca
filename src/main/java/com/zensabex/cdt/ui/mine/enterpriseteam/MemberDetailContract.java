/*
 * Declares the contract between the member detail screen and its presenter: the presenter runs
 * fetch, quit, handover and remove requests and answers through updateInfo, fail or successInfo.
 */
package com.zensabex.cdt.ui.mine.enterpriseteam;

import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.base.BaseView;
import com.zensabex.cdt.ui.mine.enterpriseteam.model.AdministratorEnterpriseModel;

/**
 * 成员详情
 */

public class MemberDetailContract {

    public interface Presenter extends BasePresenter {
        void getMemberInfo(String id);

        void quitCompany();

        void handoverManage(String id);

        void removeMember(String id);

        void destory();
    }

    public interface View extends BaseView<Presenter> {
        void updateInfo(AdministratorEnterpriseModel model);

        void fail();     // 失败

        /**
         * The presenter passes type "1", "2" or "3" to say which request succeeded.
         */
        void successInfo(String str, boolean refresh, String type);
    }
}
