/*
 * Sends invitation and mobile-status requests on behalf of an InvitationContract.View. Both
 * requests share one Subscription field, so starting either one cancels whichever is still
 * running, and only the latest request reports back. Replies are handled on the main thread. A
 * failed ApiResult goes to success with false and its message, while a thrown error goes to fail.
 * destory cancels the active request.
 */
package com.zensabex.cdt.ui.mine.enterpriseteam;

import android.support.annotation.Nullable;

import com.zensabex.cdt.api.Api;
import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.model.ApiResult;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InvitationPresenter implements InvitationContract.Presenter {

    private InvitationContract.View mView;
    /**
     * Holds the single in-flight request, whether an invitation or a status check.
     */
    private Subscription mSubscribe;

    public InvitationPresenter(InvitationContract.View view) {
        mView = view;
    }


    @Override
    public void invitation(String name, String tel) {
        // Unsubscribing first means an earlier request's reply can no longer reach the view after
        // this one starts.
        if (mSubscribe != null && !mSubscribe.isUnsubscribed()) {
            mSubscribe.unsubscribe();
        }
        mSubscribe = Api.get().haixun()
                .invitation(name, tel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.fail();
                    }

                    @Override
                    public void onNext(ApiResult<String> result) {
                        // On success, data is passed with true. Otherwise the server message is
                        // passed with false, through the same success callback.
                        if (result.isSuccess()) {
                            mView.success(result.data, true); //成功
                        } else {
                            mView.success(result.message, false);  //不成功
                        }
                    }
                });
    }

    @Override
    public void getMobileStatus(String mobile) {
        if (mSubscribe != null && !mSubscribe.isUnsubscribed()) {
            mSubscribe.unsubscribe();
        }
        mSubscribe = Api.get().haixun()
                .getMobileStatus(mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.fail();
                    }

                    @Override
                    public void onNext(ApiResult<String> result) {
                        // A successful reply with null data takes the else branch and is reported
                        // exactly like a failure: the message with false.
                        if (result.isSuccess() && result.data != null) {
                            mView.getMobileStatusSuccess(result.data);
                        } else {
                            mView.success(result.message,false);
                        }
                    }
                });
    }



    @Override
    public void destory() {
        if (mSubscribe != null && !mSubscribe.isUnsubscribed()) {
            mSubscribe.unsubscribe();
        }
    }

    @Nullable
    @Override
    public BasePresenter.ValidateResult validate(int requestCode, @Nullable Object param) {
        return null;
    }
}
