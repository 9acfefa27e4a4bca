/*
 * Loads one quote for editing, loads a past revision of it, and submits an edited set of amounts.
 * Each is a single request run on the RxJava io scheduler, with its callbacks delivered on the
 * Android main thread. All three share one Subscription field, so starting any of them first
 * unsubscribes whichever request is still pending, and destory cancels the last one. Every request
 * shows the activity's loading state before it starts. Errors report the message through NetUtils,
 * end loading and call fail, while accepted responses are parsed with fastjson and passed to the
 * view.
 */
package com.zensabex.cdt.ui.quote.QuoteEdit;

import android.support.annotation.Nullable;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.zensabex.cdt.api.Api;
import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.model.ApiResult;
import com.zensabex.cdt.ui.quote.model.QuoteEditModel;
import com.zensabex.cdt.util.NetUtils;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QuoteEditPresenter implements QuoteEditContract.Presenter {
    private QuoteEditContract.View mView;
    /**
     * Holds the one in-flight request for every call in this class. Unsubscribing it before each
     * replacement stops an older response from reaching the view after a newer request has
     * started.
     */
    private Subscription mSubscribeAdministratorEnterprise;
    private Subscription mSubscribeQuoteFragment;
    private QuoteEditActivity mActivity;

    /**
     * The view must be a QuoteEditActivity or the cast throws ClassCastException. mActivity is
     * then the same object as mView: loading, error and result-check calls go to the activity,
     * while results go through the view interface.
     */
    public QuoteEditPresenter(QuoteEditContract.View mView) {
        this.mView = mView;
        this.mActivity = (QuoteEditActivity) mView;
    }

    /**
     * Cancels the pending request, if any, so no callback reaches the view after the screen is
     * torn down. The null and isUnsubscribed checks make a repeated call, or a call before any
     * request, do nothing.
     */
    @Override
    public void destory() {
        if (mSubscribeAdministratorEnterprise != null && !mSubscribeAdministratorEnterprise.isUnsubscribed()) {
            mSubscribeAdministratorEnterprise.unsubscribe();
        }
    }

    /**
     * No checks are made for this screen; every id and parameter yields null.
     */
    @Override
    @Nullable
    public BasePresenter.ValidateResult validate(int id, @Nullable Object param) {
        return null;
    }

    @Override
    public void getQuoteEdit(int quoteInquireId) {
        // Cancels a previous load or submit before starting a new one, so only one response path
        // is live.
        if (mSubscribeAdministratorEnterprise != null && !mSubscribeAdministratorEnterprise.isUnsubscribed()) {
            mSubscribeAdministratorEnterprise.unsubscribe();
        }
        if (null != mActivity) {
            mActivity.setStartLoad();
        }
        // subscribeOn moves the network call to the io scheduler, and observeOn brings every
        // callback back to the main thread, where the view can be updated.
        mSubscribeAdministratorEnterprise = Api.get().haixun().getQuoteEdit(quoteInquireId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != mActivity) {
                            // e.getMessage() can be null for exceptions created without a message.
                            NetUtils.errorMsg(mActivity, e.getMessage());
                            mActivity.setFinishLoad();

                        }
                        // fail goes through mView, so it is called even when mActivity is null.
                        mView.fail();
                    }

                    @Override
                    public void onNext(ApiResult<String> content) {
                        if (null != mActivity) {
                            // Only a response that isSuccessResult accepts is parsed; its data is
                            // a JSON string that fastjson maps onto QuoteEditModel.
                            if (mActivity.isSuccessResult(content)) {
                                QuoteEditModel result = JSON.parseObject(content.data, QuoteEditModel.class);
                                mView.success(result);
                            }
                        }
                    }
                });
    }

    @Override
    public void getQuoteHistoryEdit(int quoteInquireId, int historyId) {
        if (mSubscribeAdministratorEnterprise != null && !mSubscribeAdministratorEnterprise.isUnsubscribed()) {
            mSubscribeAdministratorEnterprise.unsubscribe();
        }
        if (null != mActivity) {
            mActivity.setStartLoad();
        }
        // The API method receives historyId first and quoteInquireId second, the reverse of this
        // method's parameter order.
        mSubscribeAdministratorEnterprise = Api.get().haixun().getQuoteHistoryEdit(historyId, quoteInquireId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != mActivity) {
                            NetUtils.errorMsg(mActivity, e.getMessage());
                            mActivity.setFinishLoad();
                        }
                        mView.fail();
                    }

                    @Override
                    public void onNext(ApiResult<String> content) {
                        if (null != mActivity) {
                            if (mActivity.isSuccessResult(content)) {
                                QuoteEditModel result = JSON.parseObject(content.data, QuoteEditModel.class);
                                mView.success(result);
                            }
                        }
                    }
                });
    }


    /**
     * Sends every edited amount plus the cancel note in one request. The USD and CNY values are
     * passed through unchanged in the listed order, with no rounding or range checks here.
     */
    @Override
    public void submit(int inquireId, double OceanFreightUSD, double extraEBSSurchargeUSD, double declareFeeUSD,
                       double agentFeeUSD, double feeUSD, double containerReturnCNY, double containerSwapCNY,
                       double totalCNY, double insuranceUSD, double totalUSD, String cancelInquireNote) {
        if (mSubscribeAdministratorEnterprise != null && !mSubscribeAdministratorEnterprise.isUnsubscribed()) {
            mSubscribeAdministratorEnterprise.unsubscribe();
        }
        if (null != mActivity) {
            mActivity.setStartLoad();
        }
        mSubscribeAdministratorEnterprise = Api.get().haixun()
                .submitQuoteEdit(inquireId, OceanFreightUSD, extraEBSSurchargeUSD, declareFeeUSD, agentFeeUSD, feeUSD,
                        containerReturnCNY, containerSwapCNY, totalCNY, insuranceUSD, totalUSD, cancelInquireNote)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != mActivity) {
                            NetUtils.errorMsg(mActivity, e.getMessage());
                            mActivity.setFinishLoad();
                        }
                        mView.fail();
                    }

                    @Override
                    public void onNext(ApiResult<String> content) {
                        if (null != mActivity) {
                            if (mActivity.isSuccessResult(content)) {
                                // No response body is parsed on submit: the server's message text
                                // is shown as a short toast, then submitSuccess is called.
                                mView.toast(Toast.LENGTH_SHORT, content.message);
                                mView.submitSuccess();
                            }
                        }
                    }
                });
    }
}
