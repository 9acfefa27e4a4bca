/*
 * Sends one refusal with its comments through the API and reports back to the view. A successful
 * result goes to success and completion goes to complete; an error ends the loading state and
 * shows a message.
 */
package com.zensabex.cdt.ui.agent;

import android.support.annotation.Nullable;

import com.zensabex.cdt.api.Api;
import com.zensabex.cdt.model.ApiResult;
import com.zensabex.cdt.util.NetUtils;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Sends the refusal of an entrusted agent order with its reason.
 */
public class RefuseAgentPresenter implements RefuseAgentContract.Presenter {
    private RefuseAgentContract.View mView;
    private RefuseAgentActivity mActivity;
    private Subscription mSubscription;

    public RefuseAgentPresenter(RefuseAgentContract.View view) {
        mView = view;
        // The view must be a RefuseAgentActivity, because any other view fails this cast with a
        // ClassCastException.
        mActivity = (RefuseAgentActivity) view;
    }

    @Nullable
    @Override
    public ValidateResult validate(int msgId, @Nullable Object extra) {
        // No input checks are done here, and every call returns null.
        return null;
    }

    @Override
    public void submit(String id, String comments) {
        // A new submit cancels one still in flight, so only the latest refusal reports back.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        mActivity.setStartLoad();
        mSubscription = Api.get().haixun().refuseEntrust(id, comments)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<String>>() {
                    @Override
                    public void onCompleted() {
                        mView.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mActivity.setFinishLoad();
                        NetUtils.errorMsg(mActivity, e.getMessage());
                    }

                    @Override
                    public void onNext(ApiResult<String> result) {
                        // A result that the activity doesn't count as successful reaches neither
                        // success nor an error message here.
                        if (mActivity.isSuccessResult(result)) {
                            mView.success(result.message);
                        }
                    }
                });
    }
}
