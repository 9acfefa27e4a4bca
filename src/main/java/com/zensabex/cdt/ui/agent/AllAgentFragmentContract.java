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
         * Receives the page position and size that were requested together with that page's
         * agents.
         */
        void success(int currPage, int pageSize, List<AllAgentModel> allAgentModels);
        void fail();

        //新的只需要更新置顶状态
        void setTopFresh(String sone);

        //配置变更回来重新刷新
        void reloadData();
    }

    public interface Presenter extends BasePresenter {
        void getAgentList(int currPage, int pageSize, String token, Map<String, String> map);
        void getMyAgentList(int currPage, int pageSize, String token);

        /**
         * Both calls identify the ship by its numeric id.
         */
        void setTop(int shipId);

        void cancleTop(int shipId);

        void destory();
    }
}
