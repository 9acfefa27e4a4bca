/*
 * Pairs the presenter and view interfaces for submitting an agent order: the presenter takes an
 * AgentModel, and the view receives success, failure and completion callbacks.
 */
package com.zensabex.cdt.ui.mine.agent.add;

import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.base.BaseView;
import com.zensabex.cdt.ui.mine.agent.model.AgentModel;

public class AddAgentContract {

    public interface Presenter extends BasePresenter {
        void submit(AgentModel agentModel);
    }

    public interface View extends BaseView<Presenter> {
        void success(String message);

        void fail(String message);

        void complete();
    }
}
