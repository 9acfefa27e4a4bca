/*
 * Sends an AgentModel's fields to the saveAgentOrder API call on an IO thread and reports the
 * outcome to the view on the main thread. A result whose isSuccess is true goes to success and any
 * other result goes to fail, both with the server message; the end of the stream calls complete,
 * and a thrown error is shown through NetUtils instead.
 */
package com.zensabex.cdt.ui.mine.agent.add;

import android.support.annotation.Nullable;

import com.zensabex.cdt.api.Api;
import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.model.ApiResult;
import com.zensabex.cdt.ui.mine.agent.model.AgentModel;
import com.zensabex.cdt.util.NetUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddAgentPresenter implements AddAgentContract.Presenter {
    private AddAgentContract.View mView;

    public AddAgentPresenter(AddAgentContract.View view) {
        this.mView = view;
    }

    @Nullable
    @Override
    public BasePresenter.ValidateResult validate(int validCode, @Nullable Object data) {
        // Returns null for every code, so this presenter produces no validation result.
        return null;
    }

    @Override
    public void submit(AgentModel agentModel) {

        Api.get().haixun().saveAgentOrder(agentModel.id, agentModel.agentOrderSn, agentModel.agentOrderType, agentModel.shipId,
                agentModel.voyageNumber, agentModel.cargoIds, agentModel.cargoVolume, agentModel.estimatedArrivalTime, agentModel.loadPortId, agentModel.unloadPortId,
                agentModel.contactName, agentModel.contactPhone, agentModel.invoiceTitle, agentModel.comments)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<String>>() {
                    @Override
                    public void onCompleted() {
                        mView.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view must be an AddAgentActivity for this cast to work; complete is
                        // not called after an error, because an RxJava stream ends through onError
                        // alone.
                        NetUtils.errorMsg(((AddAgentActivity)mView), e.getMessage());
                    }

                    @Override
                    public void onNext(ApiResult<String> apiResult) {
                        if(apiResult.isSuccess()){
                            mView.success(apiResult.message);
                        }else {
                            mView.fail(apiResult.message);
                        }
                    }
                });
    }
}
