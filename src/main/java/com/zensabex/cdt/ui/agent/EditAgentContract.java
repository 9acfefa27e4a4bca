/*
 * Declares the contracts for editing an agent. The presenter fetches an agent's detail by id and
 * submits an edited DataBean. The view receives raw JSON on success, a failure message, the parsed
 * detail, completion, and load start and finish calls.
 */
package com.zensabex.cdt.ui.agent;

import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.base.BaseView;
import com.zensabex.cdt.ui.agent.model.AgentEditModel;

public class EditAgentContract {
    public interface View extends BaseView<Presenter> {
        void success(String json);

        void fail(String msg);

        void successInfo(AgentEditModel model);

        void complete();

        void loadStart();

        void loadFinish();

    }

    public interface Presenter extends BasePresenter {

        void submit(AgentEditModel.DataBean dataBean);

        void getAgentDetail(String id);

        void destory();
    }
}
