/*
 * Pairs the permission screen's view callbacks with the presenter requests that trigger them; the
 * clicked ImageView goes into setPermissions and comes back in setPermissionResult, so the view
 * can update that exact button.
 */
package com.zensabex.cdt.ui.mine.enterpriseteam;

import android.widget.ImageView;

import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.base.BaseView;
import com.zensabex.cdt.model.ApiResult;
import com.zensabex.cdt.ui.mine.enterpriseteam.model.PermissionInfoModel;

import java.util.List;

/**
 * 权限设置
 */
public class PermissionSettingContract {

    public interface View extends BaseView {

        void success(List<PermissionInfoModel.ShipAgentPermissionListBean> list);

        void setPermissionResult(ImageView ivButton, ApiResult result);

        /**
         * Called on a network error for a toggle so the view can release its click lock.
         */
        void setPermissionFail();

    }

    public interface Presenter extends BasePresenter {
        /**
         * 权限设置
         *
         * @param shipAgentId
         */
        void getPermissionInfo(int shipAgentId);

        /**
         * 企业团队  权限设置修改
         *
         * @param shipAgentId
         * @param permissionCode
         * @param isOpen
         */
        void setPermissions(ImageView ivButton, int shipAgentId, String permissionCode, boolean isOpen);

        /**
         * Called from the view's onDestroy to cancel outstanding work.
         */
        void destory();

    }

}
