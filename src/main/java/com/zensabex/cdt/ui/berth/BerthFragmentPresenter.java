/*
 * Loads one page of berths for a wharf and begin date through the API on an IO thread and delivers
 * the result on the main thread. It keeps at most one request: each new getBerthList and each
 * destory call cancels the previous one, so an older page never reaches the view. A successful
 * body goes to success with its page number; a failed body or an error goes to fail.
 */
package com.zensabex.cdt.ui.berth;

import android.support.annotation.Nullable;

import com.zensabex.cdt.api.Api;
import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.model.ApiPageResult;
import com.zensabex.cdt.ui.berth.model.BerthModel;
import com.zensabex.cdt.util.NetUtils;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BerthFragmentPresenter implements BerthFragmentContract.Presenter {

    private BerthFragmentContract.View mView;
    /**
     * The subscription of the current request, kept so it can be cancelled.
     */
    private Subscription mSubscribeBerth;

    public BerthFragmentPresenter(BerthFragmentContract.View view) {
        mView = view;
    }

    @Override
    @Nullable
    public BasePresenter.ValidateResult validate(int op, @Nullable Object args) {
        // No validation is done; this returns null for every operation.
        return null;
    }


    @Override
    public void destory() {
        if (mSubscribeBerth != null && !mSubscribeBerth.isUnsubscribed()) mSubscribeBerth.unsubscribe();
    }


    @Override
    public void getBerthList(int pageSize, int pageNo, String wharfId, String beginDate) {
        // Cancelling first means that a fast refresh followed by a scroll load delivers only the
        // later request.
        if (mSubscribeBerth != null && !mSubscribeBerth.isUnsubscribed()) {
            mSubscribeBerth.unsubscribe();
        }
        mSubscribeBerth = Api.get()
                .haixun()
                .getBerthList(pageSize, pageNo, wharfId, beginDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiPageResult<BerthModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view is cast to BerthFragment to get an Activity for the error
                        // message, so this presenter works only with that fragment.
                        NetUtils.errorMsg(((BerthFragment) mView).getActivity(), e.getMessage());
                        mView.fail();
                    }

                    @Override
                    public void onNext(ApiPageResult<BerthModel> body) {
                        // A null body or one that does not report success is treated like a
                        // network failure.
                        if (body != null && body.isSuccess()) {
                            mView.success(pageNo, body);
                        } else mView.fail();
                    }
                });
    }
}
