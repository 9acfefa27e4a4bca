/*
 * Runs the member-management network calls for the fragment on an IO thread and delivers the
 * results on the main thread. Every request method first cancels whatever request is held in the
 * single shared subscription field, so only the latest call can reach the view; destory cancels it
 * as well. Most calls turn the activity's loading indicator on, and every error path turns it off.
 * Successful replies go to the view, with "1", "2" or "3" marking quit, removal and handover.
 */
package com.zensabex.cdt.ui.mine.enterpriseteam;

import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.zensabex.cdt.api.Api;
import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.model.ApiResult;
import com.zensabex.cdt.ui.account.model.AccountModel;
import com.zensabex.cdt.ui.mine.enterpriseteam.model.AdministratorEnterpriseModel;
import com.zensabex.cdt.ui.mine.enterpriseteam.model.ThroughModel;
import com.zensabex.cdt.util.NetUtils;

import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 管理员管理页面
 */

public class AdministratorEnterpriseFragmentPresenter implements AdministratorEnterpriseFragmentContract.Presenter {
    /**
     * This must be an AdministratorEnterpriseFragment, since the constructor and several error
     * paths cast it to that type.
     */
    private AdministratorEnterpriseFragmentContract.View mView;
    /**
     * Taken from the fragment at construction. When it is null, the loading-indicator calls are
     * skipped and every onNext handler passes nothing to the view.
     */
    private AdministratorEnterpriseActivity mActivity;
    /**
     * A single slot shared by all requests, so starting any request cancels the previous one and
     * two overlapping calls cannot both report.
     */
    private Subscription mSubscribeAdministratorEnterprise;

    public AdministratorEnterpriseFragmentPresenter(AdministratorEnterpriseFragmentContract.View view) {
        mView = view;
        // The casts throw ClassCastException unless the view is an AdministratorEnterpriseFragment
        // hosted in AdministratorEnterpriseActivity, and getActivity returns null before the
        // fragment is attached.
        mActivity = (AdministratorEnterpriseActivity) (((AdministratorEnterpriseFragment) mView).getActivity());
    }

    @Override
    public void destory() {
        // Only a live subscription is unsubscribed, so calling this twice, or before any request,
        // does nothing.
        if (mSubscribeAdministratorEnterprise != null && !mSubscribeAdministratorEnterprise.isUnsubscribed()) {
            mSubscribeAdministratorEnterprise.unsubscribe();
        }
    }

    @Nullable
    @Override
    public BasePresenter.ValidateResult validate(int resId, @Nullable Object value) {
        // No input validation is done here; callers always get null.
        return null;
    }

    @Override
    public void getShipAgentList(final int pageNo, final int pageSize, String keyword) {
        // Cancelling first means a quick second page request drops the first reply, so pages
        // cannot be delivered out of order.
        if (mSubscribeAdministratorEnterprise != null && !mSubscribeAdministratorEnterprise.isUnsubscribed()) {
            mSubscribeAdministratorEnterprise.unsubscribe();
        }

        if (mActivity != null) {
            mActivity.setStartLoad();
        }
        mSubscribeAdministratorEnterprise = Api.get().haixun().getShipAgentList(pageNo, pageSize, keyword)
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
                        // The activity is fetched again from the fragment here, while the error
                        // path of getWaitingApprovalNum uses mActivity directly.
                        NetUtils.errorMsg(((AdministratorEnterpriseFragment) mView).getActivity(), e.getMessage());
                        mView.fail();
                    }

                    @Override
                    public void onNext(ApiResult<String> result) {
                        // Only a successful reply is parsed: data is a JSON array string turned
                        // into models, and a null parse result is dropped.
                        if (mActivity != null&&mActivity.isSuccessResult(result)) {
                            List<AdministratorEnterpriseModel> data = JSON.parseArray(result.data, AdministratorEnterpriseModel.class);
                            if (data != null) {
                                // pageSize is echoed from the request, not counted from data, and
                                // totalPages comes straight from the reply.
                                mView.success(pageSize, result.totalPages, data);
                            }

                        }
                    }
                });
    }

    @Override
    public void getWaitingApprovalNum() {
        if (mSubscribeAdministratorEnterprise != null && !mSubscribeAdministratorEnterprise.isUnsubscribed()) {
            mSubscribeAdministratorEnterprise.unsubscribe();
        }


        // Sharing the slot means this count request cancels any list, handover, quit or removal
        // call still in flight, and the reverse.
        mSubscribeAdministratorEnterprise = Api.get().haixun().getThroughInitData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<ThroughModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mActivity != null) {
                            mActivity.setFinishLoad();
                        }
                        NetUtils.errorMsg(mActivity, e.getMessage());
                        mView.fail();
                    }

                    @Override
                    public void onNext(ApiResult<ThroughModel> result) {
                        if (mActivity != null&&mActivity.isSuccessResult(result)) {
                            mView.updateWaitingApprovalNum(result.data);
                        } else {
                            mView.fail();
                        }
                    }
                });


    }

    @Override
    public void handoverManage(String userId) {
        // Handover, quit and removal follow the same pattern of cancel, show loader and subscribe;
        // only the service call, the reply type and the type code differ.
        if (mSubscribeAdministratorEnterprise != null && !mSubscribeAdministratorEnterprise.isUnsubscribed()) {
            mSubscribeAdministratorEnterprise.unsubscribe();
        }

        if (mActivity != null) {
            mActivity.setStartLoad();
        }

        mSubscribeAdministratorEnterprise = Api.get().haixun().handoverManage(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<AccountModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mActivity != null) {
                            mActivity.setFinishLoad();
                        }
                        NetUtils.errorMsg(((AdministratorEnterpriseFragment) mView).getActivity(), e.getMessage());
                        mView.fail();
                    }

                    @Override
                    public void onNext(ApiResult<AccountModel> result) {
                        if (mActivity != null&& mActivity.isSuccessResult(result)) {
                            // "3" marks a handover, and the view receives the server's message.
                            mView.successInfo(result.message, true, "3");
                        }
                    }
                });


    }

    @Override
    public void quitCompany() {
        if (mSubscribeAdministratorEnterprise != null && !mSubscribeAdministratorEnterprise.isUnsubscribed()) {
            mSubscribeAdministratorEnterprise.unsubscribe();
        }

        if (mActivity != null) {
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
                        if (mActivity != null) {
                            mActivity.setFinishLoad();
                        }
                        NetUtils.errorMsg(((AdministratorEnterpriseFragment) mView).getActivity(), e.getMessage());
                        mView.fail();
                    }

                    @Override
                    public void onNext(ApiResult<String> result) {
                        if (mActivity != null&& mActivity.isSuccessResult(result)) {
                            AccountModel data = JSON.parseObject(result.data, AccountModel.class);
                            // "1" marks a quit, and the view receives the server's message.
                            mView.successInfo(result.message, true, "1");
                        }
                    }
                });


    }

    @Override
    public void removeMember(String userId) {
        if (mSubscribeAdministratorEnterprise != null && !mSubscribeAdministratorEnterprise.isUnsubscribed()) {
            mSubscribeAdministratorEnterprise.unsubscribe();
        }

        if (mActivity != null) {
            mActivity.setStartLoad();
        }

        mSubscribeAdministratorEnterprise = Api.get().haixun().removeMember(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<AccountModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mActivity != null) {
                            mActivity.setFinishLoad();
                        }
                        NetUtils.errorMsg(((AdministratorEnterpriseFragment) mView).getActivity(), e.getMessage());
                        mView.fail();
                    }

                    @Override
                    public void onNext(ApiResult<AccountModel> result) {
                        if (mActivity != null&& mActivity.isSuccessResult(result)) {
                            // "2" marks a removal, and userId is passed straight to the service
                            // with no check here.
                            mView.successInfo(result.message, true, "2");
                        }
                    }
                });
    }
}
