/*
 * Fetches agent orders from the remote service for the view, either a page filtered by status or a
 * single order's details. Both requests subscribe on the IO scheduler and deliver results on the
 * main thread. A list request reports problems through fail. A detail request reports transport
 * errors and unsuccessful results as toasts instead.
 */
package com.zensabex.cdt.ui.mine.agent;

import android.support.annotation.Nullable;

import com.zensabex.cdt.api.Api;
import com.zensabex.cdt.model.AgentPageModel;
import com.zensabex.cdt.model.ApiResult;
import com.zensabex.cdt.ui.mine.agent.model.AgentModel;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AgentPresenter implements AgentContract.Presenter {

    private AgentContract.View mView;

    public AgentPresenter(AgentContract.View mView) {
        this.mView = mView;
    }

    /**
     * On a transport error only fail is called, with an empty message, because Rx does not call
     * onCompleted after onError. Otherwise success or fail comes first and complete follows.
     */
    @Override public void getAgentList(int pageIndex,String status) {
        Api.get().haixun().getAgentOrderList(pageIndex,status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<AgentPageModel>>() {
                    @Override public void onCompleted() {
                        mView.complete();
                    }
                    @Override public void onError(Throwable e) {
                        mView.fail("");
                    }
                    @Override public void onNext(ApiResult<AgentPageModel> apiResult) {
                        // A result with a success flag but null data counts as a failure, and its
                        // server message is passed to fail.
                        if(apiResult.isSuccess() && apiResult.data != null){
                            AgentPageModel pageModel = apiResult.data;
                            mView.success(pageModel);
                        }else{
                            mView.fail(apiResult.message);
                        }
                    }
                });
    }

    @Override public void getAgentDetail(int orderId) {
        Api.get().haixun().getAgentDetail(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<AgentModel>>() {
                    // For detail requests, completion causes no view callback.
                    // Transport errors reach the view as a toast.
                    @Override public void onCompleted() {
                    }
                    @Override public void onError(Throwable e) {
                        mView.toast(0, e.getMessage());
                    }
                    @Override public void onNext(ApiResult<AgentModel> apiResult) {
                        // Same rule as the list: a success flag with null data shows the server
                        // message as a toast instead of calling success.
                        if(apiResult.isSuccess() && apiResult.data != null){
                            mView.success(apiResult.data);
                        }else {
                            mView.toast(0, apiResult.message);
                        }
                    }
                });
    }

    @Nullable @Override public ValidateResult validate(int msgId, @Nullable Object data) {
        return null;
    }

}
