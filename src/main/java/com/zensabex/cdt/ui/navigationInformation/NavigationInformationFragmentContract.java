/*
 * Pairs the two sides of the list screen. The presenter fetches one page by size and number, and
 * the view receives either fail or success with the requested page number passed back.
 */
package com.zensabex.cdt.ui.navigationInformation;

import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.base.BaseView;
import com.zensabex.cdt.model.ApiPageResult;
import com.zensabex.cdt.ui.navigationInformation.model.NavigationInformationModel;

/**
 * Description:菜单栏信息页面
 */

public class NavigationInformationFragmentContract {
    public interface Presenter extends BasePresenter {
        void getNavigationInformationList(int pageSize, int pageNo);

        void destory();
    }

    public interface View extends BaseView<Presenter> {
        void fail();

        void success(int pageNo,ApiPageResult<NavigationInformationModel> data);
    }
}
