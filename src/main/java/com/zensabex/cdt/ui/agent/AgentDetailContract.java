package com.zensabex.cdt.ui.agent;

import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.base.BaseView;

/**
 * Contract for the agent detail screen: the presenter fetches or changes one agent by id and
 * cancels work in destory, and the view gets a typed result, a failure message, a refresh request
 * or closure.
 */
public class AgentDetailContract {

    public interface Presenter extends BasePresenter {

        void destory();

        void getAgentDetail(String id);

        void getAllAgentDetail(String id);

        void agreeEntrust(String id);

        void closeAgent(String id);

        void reSetAudit(String id);
    }

    public interface View<T> extends BaseView<Presenter> {

        void success(T t);

        void fail(String message);

        void changeData();

        void closeAgentOK();

    }
}
