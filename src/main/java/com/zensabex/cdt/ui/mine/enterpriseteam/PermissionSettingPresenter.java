/*
 * Presenter that runs the permission list and toggle requests on the io scheduler and delivers
 * their results on the Android main thread. Both requests share one Subscription field, so
 * starting either cancels whichever request is still running, and destory cancels the last one.
 * Accepted responses go to the view's success or setPermissionResult; errors show a network
 * message and, for toggles, also call setPermissionFail.
 */
package com.zensabex.cdt.ui.mine.enterpriseteam;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.zensabex.cdt.api.Api;
import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.model.ApiResult;
import com.zensabex.cdt.ui.mine.enterpriseteam.model.PermissionInfoModel;
import com.zensabex.cdt.util.NetUtils;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 权限设置
 */
public class PermissionSettingPresenter implements PermissionSettingContract.Presenter {

    private PermissionSettingContract.View mView;
    private PermissionSettingActivity mActivity;
    private Subscription mSubscribeAdministratorEnterprise;

    public PermissionSettingPresenter(PermissionSettingContract.View view) {
        this.mView = view;
        // The view must be a PermissionSettingActivity or this cast throws; the activity is used
        // for loading state and result checks.
        mActivity = (PermissionSettingActivity) mView;
    }

    @Override
    public void destory() {
        if (mSubscribeAdministratorEnterprise != null && !mSubscribeAdministratorEnterprise.isUnsubscribed()) {
            mSubscribeAdministratorEnterprise.unsubscribe();
        }
    }

    @Nullable
    @Override
    public BasePresenter.ValidateResult validate(int key, @Nullable Object value) {
        // No input is validated here, so callers always get null.
        return null;
    }

    @Override
    public void getPermissionInfo(int shipAgentId) {
        // Cancels a previous request so that only one response stream feeds the view at a time.
        if (mSubscribeAdministratorEnterprise != null && !mSubscribeAdministratorEnterprise.isUnsubscribed()) {
            mSubscribeAdministratorEnterprise.unsubscribe();
        }
        if (mActivity != null) {
            mActivity.setStartLoad();
        }
        mSubscribeAdministratorEnterprise = Api.get().haixun().getPermissionInfo(shipAgentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<PermissionInfoModel>>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mActivity != null) {
                            mActivity.setFinishLoad();
                        }
                        // Only the error message is surfaced; no success callback runs, so the
                        // list is not built.
                        NetUtils.errorMsg((PermissionSettingActivity) mView, e.getMessage());
                    }

                    @Override
                    public void onNext(ApiResult<PermissionInfoModel> response) {
                        // Responses rejected by isSuccessResult are dropped here and do not reach
                        // the view.
                        if (mActivity != null && mActivity.isSuccessResult(response)) {
                            mView.success(response.data.getShipAgentPermissionList());
                        }
                    }
                });
    }

    @Override
    public void setPermissions(final ImageView ivButton, int shipAgentId, String permissionCode, boolean isOpen) {
        if (mSubscribeAdministratorEnterprise != null && !mSubscribeAdministratorEnterprise.isUnsubscribed()) {
            mSubscribeAdministratorEnterprise.unsubscribe();
        }
        if (mActivity != null) {
            mActivity.setStartLoad();
        }
        mSubscribeAdministratorEnterprise = Api.get().haixun().setPermissions(shipAgentId, permissionCode, isOpen)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<String>>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mActivity != null) {
                            mActivity.setFinishLoad();
                        }
                        NetUtils.errorMsg((PermissionSettingActivity) mView, e.getMessage());
                        // Lets the view clear its click lock after the delay, since
                        // setPermissionResult will not run.
                        mView.setPermissionFail();
                    }

                    @Override
                    public void onNext(ApiResult<String> response) {
                        // Only a response accepted by isSuccessResult flips the button; isOpen is
                        // the state the view asked for after the change.
                        if (mActivity != null && mActivity.isSuccessResult(response)) {
                            mView.setPermissionResult(ivButton, response);
                        }
                    }
                });
    }
}
