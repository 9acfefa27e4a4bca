/*
 * Runs the member detail screen's four network requests and reports their results back to the
 * view. Every request first cancels the previous one through a single shared Subscription, then
 * shows loading and subscribes on the io scheduler. Results are delivered on the main thread, so
 * view callbacks may touch widgets. Successful results are screened by the activity's
 * isSuccessResult and then passed to updateInfo or successInfo. Errors go to NetUtils.errorMsg and
 * fail. destory cancels whatever request is still pending.
 */
package com.zensabex.cdt.ui.mine.enterpriseteam;

import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.zensabex.cdt.api.Api;
import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.model.ApiResult;
import com.zensabex.cdt.ui.account.model.AccountModel;
import com.zensabex.cdt.ui.mine.enterpriseteam.model.AdministratorEnterpriseModel;
import com.zensabex.cdt.util.NetUtils;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 成员详情
 */

public class MemberDetailPresenter implements MemberDetailContract.Presenter {
    private MemberDetailContract.View mView;
    /**
     * Shared by all four requests, so starting one cancels another in flight. For example,
     * removeMember called while getMemberInfo is pending means the fetch result is never
     * delivered.
     */
    private Subscription mSubscribeAdministratorEnterprise;
    private MemberDetailActivity mActivity;

    public MemberDetailPresenter(MemberDetailContract.View view) {
        mView = view;
        // The view must be a MemberDetailActivity; any other View implementation makes this cast
        // throw ClassCastException.
        mActivity = (MemberDetailActivity) view;
    }

    @Override
    public void getMemberInfo(String id) {
        // Cancels a still-running earlier request so that only the newest one reports to the view.
        if (null != mSubscribeAdministratorEnterprise && !mSubscribeAdministratorEnterprise.isUnsubscribed()) {
            mSubscribeAdministratorEnterprise.unsubscribe();
        }

        if (null != mActivity) {
            mActivity.setStartLoad();
        }

        // The request runs on the io scheduler, and its callbacks are delivered on the Android
        // main thread.
        mSubscribeAdministratorEnterprise = Api.get().haixun().getMemberInfo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != mActivity) {
                            mActivity.setFinishLoad();
                        }

                        NetUtils.errorMsg((MemberDetailActivity) mView, e.getMessage());
                        mView.fail();
                    }

                    @Override
                    public void onNext(ApiResult<String> apiResult) {
                        if (null != mActivity) {
                            // Any result rejected by isSuccessResult ends here; with no activity
                            // nothing reaches the view at all.
                            if (!mActivity.isSuccessResult(apiResult)) return;
                        } else {
                            return;
                        }

                        // The data field is a JSON string that fastjson maps into the model. The
                        // view is updated only when the result is successful and parsing produced
                        // an object; otherwise the server message is toasted.
                        AdministratorEnterpriseModel adminInfo = JSON.parseObject(apiResult.data, AdministratorEnterpriseModel.class);
                        if (apiResult.isSuccess() && null != adminInfo) {
                            mView.updateInfo(adminInfo);
                        } else {
                            mView.toast(0, apiResult.message);
                        }
                    }
                });
    }

    /**
     * 退出企业
     */
    @Override
    public void quitCompany() {
        if (null != mSubscribeAdministratorEnterprise && !mSubscribeAdministratorEnterprise.isUnsubscribed()) {
            mSubscribeAdministratorEnterprise.unsubscribe();
        }

        if (null != mActivity) {
            mActivity.setStartLoad();
        }

        mSubscribeAdministratorEnterprise = Api.get().haixun().quitCompany()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != mActivity) {
                            mActivity.setFinishLoad();
                        }

                        NetUtils.errorMsg((MemberDetailActivity) mView, e.getMessage());
                        mView.fail();
                    }

                    @Override
                    public void onNext(ApiResult<String> apiResult) {
                        if (null != mActivity) {
                            if (!mActivity.isSuccessResult(apiResult)) return;
                        } else {
                            return;
                        }

                        // Type "1" makes the activity open the main screen.
                        mView.successInfo(apiResult.message, true, "1");
                    }
                });
    }

    /**
     * 移交管理员
     */
    @Override
    public void handoverManage(String id) {
        if (null != mSubscribeAdministratorEnterprise && !mSubscribeAdministratorEnterprise.isUnsubscribed()) {
            mSubscribeAdministratorEnterprise.unsubscribe();
        }

        if (null != mActivity) {
            mActivity.setStartLoad();
        }

        mSubscribeAdministratorEnterprise = Api.get().haixun().handoverManage(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<AccountModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != mActivity) {
                            mActivity.setFinishLoad();
                        }

                        NetUtils.errorMsg((MemberDetailActivity) mView, e.getMessage());
                        mView.fail();
                    }

                    @Override
                    public void onNext(ApiResult<AccountModel> apiResult) {
                        if (null != mActivity) {
                            if (!mActivity.isSuccessResult(apiResult)) return;
                        } else {
                            return;
                        }

                        // Type "3" makes the activity store "0" as the account's company flag and
                        // then close.
                        mView.successInfo(apiResult.message, true, "3");
                    }
                });
    }

    /**
     * 删除成员
     */
    @Override
    public void removeMember(String id) {
        if (null != mSubscribeAdministratorEnterprise && !mSubscribeAdministratorEnterprise.isUnsubscribed()) {
            mSubscribeAdministratorEnterprise.unsubscribe();
        }

        if (null != mActivity) {
            mActivity.setStartLoad();
        }

        mSubscribeAdministratorEnterprise = Api.get().haixun().removeMember(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<AccountModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != mActivity) {
                            mActivity.setFinishLoad();
                        }

                        NetUtils.errorMsg((MemberDetailActivity) mView, e.getMessage());
                        mView.fail();
                    }

                    @Override
                    public void onNext(ApiResult<AccountModel> apiResult) {
                        if (null != mActivity) {
                            if (!mActivity.isSuccessResult(apiResult)) return;
                        } else {
                            return;
                        }

                        // Type "2" makes the activity close the detail screen.
                        mView.successInfo(apiResult.message, true, "2");
                    }
                });
    }

    @Override
    public void destory() {
        // Only stops the request that is currently pending; a later call to any request method
        // still starts a new one.
        if (null != mSubscribeAdministratorEnterprise && !mSubscribeAdministratorEnterprise.isUnsubscribed()) {
            mSubscribeAdministratorEnterprise.unsubscribe();
        }
    }

    @Nullable
    @Override
    public BasePresenter.ValidateResult validate(int command, @Nullable Object object) {
        // Always returns null; this presenter does no command validation.
        return null;
    }
}
