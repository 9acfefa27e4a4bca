package com.zensabex.cdt.ui.agent;

import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.base.BaseView;
import com.zensabex.cdt.ui.agent.model.AllAgentModel;

import java.util.List;
import java.util.Map;

/**
 * 全部代理mvp
 */

public class AllAgentFragmentContract {

    public interface View extends BaseView<Presenter> {
        /**
         * Receives the page number that was requested and the server's page count, together with
         * that page's agents.
         */
        void success(int currPage, int pageCount, List<AllAgentModel> allAgentModels);
        void fail();

        //新的只需要更新置顶状态
        void setTopFresh(String message);

        //配置变更回来重新刷新
        void reloadData();
    }

    public interface Presenter extends BasePresenter {
        void getAgentList(int pageSize, int currPage, String keyword, Map<String, String> map);
        void getMyAgentList(int pageSize, int currPage, String keyword);

        /**
         * Both calls identify the ship by its numeric id.
         */
        void setTop(int shipId);

        void cancleTop(int shipId);

        void destory();
    }
}
