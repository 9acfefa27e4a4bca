/*
 * Ties the home screen's view to its presenter. The presenter's start requests modules, and the
 * view receives them through update and updateLoadingState. destroy releases what the presenter
 * holds.
 */
package com.zensabex.cdt.ui.home;

import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.base.BaseView;
import com.zensabex.cdt.ui.home.model.HomeModule;

import java.util.List;

public interface HomeContract {

    interface View extends BaseView<Presenter> {

        /**
         * 更新首页模块列表
         *
         * @param moduleList 模块列表
         */
        void update(List<HomeModule> moduleList);

        /**
         * 更新加载状态
         *
         * @param isLoading 标志
         */
        void updateLoadingState(boolean isLoading);
    }

    interface Presenter extends BasePresenter {

        /**
         * 向服务器请求首页模块数据
         */
        void start();

        /**
         * 释放相关资源
         */
        void destroy();
    }
}
