/*
 * Runs the screen's three network calls through Api on the io scheduler and delivers each result
 * to the View on the Android main thread. All three share one Subscription field, so starting any
 * call first unsubscribes the one before it, and destory cancels whatever is pending. A list page
 * ends in success or fail. An agree or refuse answer ends in a toast and, on success, reloadData,
 * and agree also asks about permissions. Errors reach NetUtils.errorMsg through the view cast to
 * CheckAdministratorEnterpriseFragment, so the view must be that fragment.
 */
package com.zensabex.cdt.ui.mine.enterpriseteam;

import android.support.annotation.Nullable;

import com.zensabex.cdt.api.Api;
import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.model.ApiPageResult;
import com.zensabex.cdt.model.ApiResult;
import com.zensabex.cdt.ui.mine.enterpriseteam.model.AdministratorEnterpriseModel;
import com.zensabex.cdt.util.NetUtils;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CheckAdministratorEnterpriseFragmentPresenter implements CheckAdministratorEnterpriseFragmentContract.Presenter {

    private CheckAdministratorEnterpriseFragmentContract.View mView;

    private Subscription mSubscribeAdministratorEnterprise;

    public CheckAdministratorEnterpriseFragmentPresenter(CheckAdministratorEnterpriseFragmentContract.View view){
        mView = view;
    }
    /**
     * Makes no checks and returns null for every action.
     */
    @Nullable
    @Override
    public BasePresenter.ValidateResult validate(int action, @Nullable Object value) {
        return null;
    }

    /**
     * pageNo is final so the observer can pass the requested page back to success, which treats
     * page 1 as a reload and any other page as an append.
     */
    @Override
    public void getCheckShipAgentList(int pageSize, final int pageNo) {
        // Cancelling the previous subscription means only the latest request reports back. A
        // cancelled call reaches neither success nor fail.
        if(mSubscribeAdministratorEnterprise != null && !mSubscribeAdministratorEnterprise.isUnsubscribed()){
            mSubscribeAdministratorEnterprise.unsubscribe();
        }

        mSubscribeAdministratorEnterprise = Api.get().haixun().getCheckShipAgentList(pageSize,pageNo,true)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new Observer<ApiPageResult<AdministratorEnterpriseModel>>() {
                                                    @Override
                                                    public void onCompleted() {

                                                    }

                                                    @Override
                                                    public void onError(Throwable e) {
                                                     // Both onError and a non-success result end in fail,
                                                     // but only onError also shows the error message.
                                                     NetUtils.errorMsg(((CheckAdministratorEnterpriseFragment)mView).getActivity(),e.getMessage());
                                                        mView.fail();
                                                    }

                                                    @Override
                                                    public void onNext(ApiPageResult<AdministratorEnterpriseModel> result) {
                                                        if(result.isSuccess() && result != null){
                                                            mView.success(pageNo,result);
                                                        }else{
                                                            mView.fail();
                                                        }
                                                    }
                                                });
    }

    @Override
    public void agreeJoinCompany(final String id) {
        // Because the field is shared, this also cancels a list page that is still loading.
        if(mSubscribeAdministratorEnterprise != null && !mSubscribeAdministratorEnterprise.isUnsubscribed()){
            mSubscribeAdministratorEnterprise.unsubscribe();
        }
        mSubscribeAdministratorEnterprise = Api.get().haixun().agreeJoinCompany(id)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new Observer<ApiResult<String>>() {
                                                    @Override
                                                    public void onCompleted() {

                                                    }

                                                    @Override
                                                    public void onError(Throwable e) {
                                                        NetUtils.errorMsg(((CheckAdministratorEnterpriseFragment)mView).getActivity(),e.getMessage());
                                                        mView.fail();
                                                    }

                                                    @Override
                                                    public void onNext(ApiResult<String> result) {
                                                        // On success the order is toast, page-1 reload, then
                                                        // the permission dialog for the same id; a failure
                                                        // only shows the server's message. The list request
                                                        // made by reloadData replaces this subscription in
                                                        // the shared field.
                                                        if(result.isSuccess() && result != null){
                                                            mView.toast(0,result.message);
                                                            mView.reloadData();
                                                            mView.isSetPermission(id);
                                                        }else {
                                                            mView.toast(0,result.message);
                                                        }
                                                    }
                                                });
    }

    @Override
    public void refuseJoinCompany(String id) {
        if(mSubscribeAdministratorEnterprise != null && !mSubscribeAdministratorEnterprise.isUnsubscribed()){
            mSubscribeAdministratorEnterprise.unsubscribe();
        }
        mSubscribeAdministratorEnterprise = Api.get().haixun().refuseJoinCompany(id)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new Observer<ApiResult<String>>() {
                                                    @Override
                                                    public void onCompleted() {

                                                    }

                                                    @Override
                                                    public void onError(Throwable e) {
                                                        NetUtils.errorMsg(((CheckAdministratorEnterpriseFragment)mView).getActivity(),e.getMessage());
                                                        mView.fail();
                                                    }

                                                    @Override
                                                    public void onNext(ApiResult<String> result) {
                                                        // Same as agree, but without the permission dialog.
                                                        if(result.isSuccess() && result != null) {
                                                            mView.toast(0,result.message);
                                                            mView.reloadData();
                                                        }else {
                                                            mView.toast(0,result.message);
                                                        }
                                                    }
                                                });
    }
    /**
     * The fragment calls this from onDestroyView, so no pending result reaches the destroyed view.
     */
    @Override
    public void destory() {
        if(mSubscribeAdministratorEnterprise != null && !mSubscribeAdministratorEnterprise.isUnsubscribed()){
            mSubscribeAdministratorEnterprise.unsubscribe();
        }

    }
}
