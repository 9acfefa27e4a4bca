/*
 * Pairs the refusal screen, which reacts to complete, success and fail, with a presenter that
 * submits a record id and its refusal comments.
 */
package com.zensabex.cdt.ui.agent;

import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.base.BaseView;

public class RefuseAgentContract {

    public interface View extends BaseView<Presenter>{
        void complete();
        void success(String msg);
        void fail(String msg);
    }

    public interface Presenter extends BasePresenter {
        void submit(String id, String comments);
    }
}
