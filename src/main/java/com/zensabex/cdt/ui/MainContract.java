/*
 * Declares the main screen's view-presenter pair. Presenter methods start work such as version
 * checks, splash data, notices, search data, the city code and client ID updates, and the view's
 * methods receive the results.
 */
package com.zensabex.cdt.ui;

import android.content.Context;

import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.base.BaseView;
import com.zensabex.cdt.model.NewNoticeModel;
import com.zensabex.cdt.model.SystemInfoModel;
import com.zensabex.cdt.ui.agent.model.SearchDataModel;
import com.zensabex.cdt.ui.mine.settings.about.VersionModel;

import java.util.List;

/**
 * @说明 主页契约中心
 */

public interface MainContract {

    /**
     * 主页视图
     */
    interface View extends BaseView<Presenter> {

        void success(VersionModel data);

        void fail();
        void initDrawer(List<SearchDataModel> data);

        /**
         * Takes the same SystemInfoModel type as the launch screen's update callback.
         */
        void update(SystemInfoModel result);

        /**
         * 刷新新通知
         */
        void refreshNewNotice(NewNoticeModel newNotice);

        void resultCityCode(String cityCode);

    }

    /**
     * 主页数据获取
     */
    interface Presenter extends BasePresenter {
        void checkVersion();
        void getInitData();
        void WelcomeData();
        void destroy();

        void updateNewNotice();

        void updateCID(String cid);

        void getSearchData();

        void reLogin(Context context);

        void getCityCode(String d);
    }
}
