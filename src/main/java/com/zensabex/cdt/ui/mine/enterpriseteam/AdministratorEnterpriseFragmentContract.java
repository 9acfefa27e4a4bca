/*
 * Defines the two-way contract between the member-management fragment and its presenter. The
 * presenter starts member listing, pending-approval counting, handover, quit and removal requests,
 * and reports back through the view's success, updateWaitingApprovalNum, successInfo and fail
 * callbacks.
 */
package com.zensabex.cdt.ui.mine.enterpriseteam;

import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.base.BaseView;
import com.zensabex.cdt.ui.mine.enterpriseteam.model.AdministratorEnterpriseModel;
import com.zensabex.cdt.ui.mine.enterpriseteam.model.ThroughModel;

import java.util.List;

public class AdministratorEnterpriseFragmentContract {

    public interface Presenter extends BasePresenter {
        //获取用户数据
        void getShipAgentList(int pageNo, int pageSize, String keyword);

        //获取待审核数量
        void getWaitingApprovalNum();

        //管理移交
        void handoverManage(String userId);

        //退出企业
        void quitCompany();

        //移出成员
        void removeMember(String userId);

        void destory();
    }

    public interface View extends BaseView<Presenter> {
        void success(int pageSize, int totalPage, List<AdministratorEnterpriseModel> data);

        //更新待审核数量
        void updateWaitingApprovalNum(ThroughModel resultData);

        /**
         * type tells the view which action finished: the presenter passes "1" for quit, "2" for
         * removal and "3" for handover.
         */
        void successInfo(String message, boolean success, String type);

        void fail();
    }
}
