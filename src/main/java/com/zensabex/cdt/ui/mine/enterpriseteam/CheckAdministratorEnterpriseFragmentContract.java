/*
 * Declares both sides of the screen. The Presenter fetches pages and sends agree or refuse
 * answers. The View takes success or fail per page, reloads after an answer and asks about
 * permissions.
 */
package com.zensabex.cdt.ui.mine.enterpriseteam;

import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.base.BaseView;
import com.zensabex.cdt.model.ApiPageResult;
import com.zensabex.cdt.ui.mine.enterpriseteam.model.AdministratorEnterpriseModel;

/**
 * 审核管理员的企业
 */
public class CheckAdministratorEnterpriseFragmentContract {

    public interface Presenter extends BasePresenter {
        void getCheckShipAgentList(int pageSize, int pageNo);

        void agreeJoinCompany(String id);

        void refuseJoinCompany(String id);
        void destory();
    }

    public interface View extends BaseView<Presenter> {
        /**
         * 成功
         *
         * @param pageNo 页码
         * @param result 结果
         */
        void success(int pageNo, ApiPageResult<AdministratorEnterpriseModel> result);

        void fail();

        void reloadData();

        /**
         * Receives the id that was just agreed to.
         */
        void isSetPermission(String shipAgentId);
    }
}
