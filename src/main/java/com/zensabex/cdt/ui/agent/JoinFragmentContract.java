/*
 * Pairs the join screen, which can close itself, with a presenter that sends and cancels a join
 * request for a company id.
 */
package com.zensabex.cdt.ui.agent;

import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.base.BaseView;

public class JoinFragmentContract {

    public interface View extends BaseView<Presenter> {

        void finsh();
    }

    public interface Presenter extends BasePresenter {
        void joinShipAgentCompany(String companyId);
        void destory();
    }

}
