/*
 * Pairs the view and presenter contracts for the transfer screen. The presenter loads member pages
 * and submits a transfer. The view receives the pages, failure, transfer success and a call that
 * re-enables the submit button.
 */
package com.zensabex.cdt.ui.agent;

import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.base.BaseView;
import com.zensabex.cdt.ui.agent.model.PermissionMemberModel;

import java.util.List;

public class ChangeEntrustContract {
    public interface View extends BaseView<Presenter> {
        void fail();

        void success(List<PermissionMemberModel> models, int totalPage);

        void transferOK();
        /**
         * 恢复按钮状态
         */
        void refreshButton();
    }

    public interface Presenter extends BasePresenter {
        void getPermissionMemberList(int mPageSize, int mCurrPage);

        void transfer(String id, String shipAgentId);

        void destory();
    }
}
