/*
 * Loads one agent record for editing and saves the edited fields back through the haixun service,
 * reporting progress and results to the edit screen. getAgentDetail and submit share one
 * subscription field, so starting either one cancels any request of the other that is still
 * running, and destory cancels the last one when the screen goes away. Both run the network call
 * on the io scheduler and deliver results on the main thread, where loadStart is matched by
 * loadFinish in onNext or onError. The view passed in must be an EditAgentActivity, since it is
 * cast to one for navigation, error messages and result checks.
 */
package com.zensabex.cdt.ui.agent;

import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.zensabex.cdt.api.Api;
import com.zensabex.cdt.api.HaixunService;
import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.model.ApiResult;
import com.zensabex.cdt.ui.agent.model.AgentEditModel;
import com.zensabex.cdt.util.NetUtils;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EditAgentPresenter implements EditAgentContract.Presenter {

    private EditAgentContract.View mView;
    /**
     * Same object as mView, held as the activity type so submit can call its isSuccessResult
     * check.
     */
    private EditAgentActivity mActivity;

    private HaixunService mHaixunService = Api.get().haixun();
    /**
     * Single slot shared by both requests; it holds whichever request was started last.
     */
    private Subscription mSubscribeAllAgentFragment;


    public EditAgentPresenter(EditAgentContract.View mView) {
        this.mView = mView;
        // The cast throws ClassCastException unless the view is an EditAgentActivity.
        this.mActivity = (EditAgentActivity) this.mView;
    }

    @Override
    public void destory() {
        // Only a live request is unsubscribed; calling this when nothing was started or the
        // request already ended does nothing.
        if (mSubscribeAllAgentFragment != null && !mSubscribeAllAgentFragment.isUnsubscribed()){
            mSubscribeAllAgentFragment.unsubscribe();
        }
    }

    @Override
    @Nullable
    public ValidateResult validate(final int type, @Nullable Object value) {
        // Returns null for every type and value.
        return null;
    }

    @Override
    public void getAgentDetail(String id) {
        // 取消尚未结束的订阅
        if (mSubscribeAllAgentFragment != null && !mSubscribeAllAgentFragment.isUnsubscribed()){
            mSubscribeAllAgentFragment.unsubscribe();
        }
        // Matched by loadFinish in onNext or onError; onCompleted does nothing for this request.
        mView.loadStart();
        mSubscribeAllAgentFragment = mHaixunService.getAllAgentDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<String>>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        mView.loadFinish();
                        NetUtils.errorMsg((EditAgentActivity)mView, e.getMessage());
                    }

                    @Override
                    public void onNext(ApiResult<String> apiResult) {
                        mView.loadFinish();
                        // Routes by result code: 1000 parses data into an AgentEditModel and shows
                        // it only when isSuccess also holds and parsing gave a non-null model,
                        // otherwise it toasts the server message; 1200 sends the user to the main
                        // activity; any other code only ends loading.
                        switch (apiResult.code){
                            case 1000:
                                AgentEditModel agentEditModel = JSON.parseObject(apiResult.data, AgentEditModel.class);
                                if (apiResult.isSuccess() && agentEditModel != null) {
                                    mView.successInfo(agentEditModel);
                                }else {
                                    mView.toast(0, apiResult.message);
                                }
                                break;
                            case 1200:
                                ((EditAgentActivity)mView).toMainActivity();
                                break;
                        }
                    }
                });
    }

    @Override
    public void submit(AgentEditModel.DataBean entity) {
        // 取消尚未结束的订阅
        if (mSubscribeAllAgentFragment != null && !mSubscribeAllAgentFragment.isUnsubscribed()){
            mSubscribeAllAgentFragment.unsubscribe();
        }
        mView.loadStart();
        // Id fields equal to 0 are sent as null, others as decimal strings: actualBerthId 0 is
        // sent as null, 57 as "57", and the same holds for actualTerminalId, planBerthId and
        // planTerminalId. The argument order must match saveAgent's parameter list.
        mSubscribeAllAgentFragment = mHaixunService.saveAgent(entity.id, entity.actualBerthId != 0 ? String.valueOf(entity.actualBerthId):null, entity.actualTerminalId != 0 ? String.valueOf(entity.actualTerminalId):null,
                entity.berthingPlanStatus,entity.berthingPlanTime, entity.berthingTime, entity.cargoHandleBeginTime,
                entity.cargoHandleComments, entity.cargoHandleSpeed, entity.cargoHandleStatus, entity.cargoHandleVolume, entity.cargoShipVolume,
                entity.estimatedHandleEndTime, entity.formalitiesReportStatus, entity.formalitiesReportTime, entity.hoseConnectedTime,
                entity.hoseDisconnectedTime, entity.isBerthing, entity.isSureBerthingPlanTime, entity.isSureEstimatedHandleEndTime,
                entity.isUnberthing, entity.planBerthId != 0 ? String.valueOf(entity.planBerthId):null, entity.planTerminalId != 0 ? String.valueOf(entity.planTerminalId):null,
                entity.unberthingTime, entity.cargoHandleEndTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<String>>() {
                    @Override
                    public void onCompleted() {
                        // Runs after onNext only when the request ends normally; the onError path
                        // never reaches complete.
                        mView.complete();
                    }
                    @Override
                    public void onError(Throwable e) {
                        mView.loadFinish();
                        NetUtils.errorMsg((EditAgentActivity)mView, e.getMessage());
                    }

                    @Override
                    public void onNext(ApiResult<String> apiResult) {
                        mView.loadFinish();
                        if (mActivity != null) {
                            // success or fail is shown only when the activity's isSuccessResult
                            // check accepts the result; otherwise loading just ends.
                            if (mActivity.isSuccessResult(apiResult)) {
                                if (apiResult.isSuccess()) {
                                    mView.success(apiResult.message);
                                }else {
                                    mView.fail(apiResult.message);
                                }
                            }
                        }
                    }
                });
    }
}
