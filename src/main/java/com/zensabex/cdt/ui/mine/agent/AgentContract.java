/*
 * Links the agent-order screen and its presenter. The presenter fetches a page of orders by page
 * index and status, or one order's details by id. It reports back through two overloaded success
 * callbacks, through fail with a message, and through complete when a list request ends.
 */
package com.zensabex.cdt.ui.mine.agent;

import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.base.BaseView;
import com.zensabex.cdt.model.AgentPageModel;
import com.zensabex.cdt.ui.mine.agent.model.AgentModel;

public class AgentContract {
    public interface View extends BaseView<AgentContract.Presenter> {
        void success(AgentPageModel mode);
        void success(AgentModel mode);
        void fail(String err);
        void complete();
    }

    public interface Presenter extends BasePresenter {
        void getAgentList(int pageIndex,String status);
        void getAgentDetail(int orderId);
    }
}
