/*
 * Pairs the launch screen with its presenter: the presenter runs the version check and the
 * splash-data request, and the view receives the results through success, fail and update.
 */
package com.zensabex.cdt.ui;

import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.base.BaseView;
import com.zensabex.cdt.model.SystemInfoModel;
import com.zensabex.cdt.ui.mine.settings.about.VersionModel;

/**
 * @说明 闪屏契约中心
 */

public interface LauncherContract {

    /**
     * 闪屏视图
     */
    interface View extends BaseView<LauncherContract.Presenter> {

        void success(VersionModel data);

        void fail();

        void update(SystemInfoModel result);
    }

    /**
     * 检查版本并获取闪屏数据
     */
    interface Presenter extends BasePresenter {
        void checkVersion();
        void WelcomeData();

    }
}
