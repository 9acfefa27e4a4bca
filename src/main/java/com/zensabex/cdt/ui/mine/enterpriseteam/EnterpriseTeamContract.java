/*
 * Pairs the view and presenter interfaces for the enterprise team screen. The presenter fetches
 * team data, and the view receives the parsed model through success, or receives fail.
 */
package com.zensabex.cdt.ui.mine.enterpriseteam;

import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.base.BaseView;
import com.zensabex.cdt.ui.mine.enterpriseteam.model.EnterpriseTeamInfoModel;

public class EnterpriseTeamContract {

    public interface View extends BaseView<Presenter> {

        void success(EnterpriseTeamInfoModel body);

        void fail();

    }

    public interface Presenter extends BasePresenter {

        void getCompanyTeamInitData();

    }


}
