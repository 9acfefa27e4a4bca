/*
 * Pairs the agent-history screen with its presenter. The view asks the presenter for tabs, for a
 * page of history filtered by a string map, or for search options. The presenter replies through
 * getTabSuccess, success with the total page count, fail, or showDrawer.
 */
package com.zensabex.cdt.ui.agent;

import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.base.BaseView;
import com.zensabex.cdt.ui.agent.model.AllAgentModel;
import com.zensabex.cdt.ui.agent.model.SearchDataModel;
import com.zensabex.cdt.ui.agent.model.TabModel;

import java.util.List;
import java.util.Map;

public interface AgentHistoryContract {

    interface Presenter extends BasePresenter {

        void destory();

        void getAgentHistoryTab();

        void getHistoryAgentList(Map<String, String> map);

        void getSearchData();


    }


    interface View extends BaseView<Presenter> {

        void getTabSuccess(TabModel model);

        void success(List<AllAgentModel> models, int totalPages);

        void fail();

        void showDrawer(List<SearchDataModel> models);


    }


}
