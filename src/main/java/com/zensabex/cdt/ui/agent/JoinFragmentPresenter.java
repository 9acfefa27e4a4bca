/*
 * Sends a request to join a shipping agency company and reports the outcome to the join screen.
 * The call runs on the io scheduler and answers on the main thread; one subscription field holds
 * it, so a new request or destory cancels the previous one.
 */
package com.zensabex.cdt.ui.agent;

import android.support.annotation.Nullable;

import com.zensabex.cdt.api.Api;
import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.model.ApiResult;
import com.zensabex.cdt.util.NetUtils;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JoinFragmentPresenter implements JoinFragmentContract.Presenter {

    private JoinFragmentContract.View mView;
    private Subscription mSubscribeFindShip;

    public JoinFragmentPresenter(JoinFragmentContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void destory() {
        if (mSubscribeFindShip != null && !mSubscribeFindShip.isUnsubscribed()) {
            mSubscribeFindShip.unsubscribe();
        }
    }

    @Override
    public void joinShipAgentCompany(String companyId) {
        // Cancels an earlier request that is still running, so only the latest one reaches the
        // view.
        if (mSubscribeFindShip != null && !mSubscribeFindShip.isUnsubscribed()) {
            mSubscribeFindShip.unsubscribe();
        }
        mSubscribeFindShip = Api.get().haixun().joinShipAgentCompany(companyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Needs the view to be a JoinFragment attached to an activity to show the
                        // error; the screen stays open on error.
                        NetUtils.errorMsg(((JoinFragment) mView).getActivity(), e.getMessage());
                    }

                    @Override
                    public void onNext(ApiResult<String> joinResult) {
                        // Both outcomes show the server message, and the screen then closes
                        // whether or not the join succeeded.
                        if (joinResult.isSuccess()) {
                            mView.toast(0, joinResult.message);
                        } else {
                            mView.toast(0, joinResult.message);
                        }
                        mView.finsh();
                    }
                });
    }

    @Nullable
    @Override
    public ValidateResult validate(int type, @Nullable Object value) {
        return null;
    }
}
