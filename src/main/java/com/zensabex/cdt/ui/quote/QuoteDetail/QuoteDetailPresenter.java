/*
 * Fetches one quote detail from the API and hands the parsed model to the view. getQuoteDetail
 * starts the request on an IO thread, observes it on the main thread, and keeps its Subscription
 * so that a repeated call or destory can cancel it. The activity reference taken from the view
 * drives the loading indicator, the error messages and the result check.
 */
package com.zensabex.cdt.ui.quote.QuoteDetail;

import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.zensabex.cdt.api.Api;
import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.model.ApiResult;
import com.zensabex.cdt.ui.quote.model.QuoteDetailModel;
import com.zensabex.cdt.util.NetUtils;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 报价详情
 */
public class QuoteDetailPresenter implements QuoteDetailContract.Presenter {
    private com.zensabex.cdt.ui.quote.QuoteDetail.QuoteDetailContract.View mView;

    private Subscription mSubscribeQuoteFragment;
    private Subscription mSubscribeAdministratorEnterprise;
    private QuoteDetailActivity mActivity;

    public QuoteDetailPresenter(com.zensabex.cdt.ui.quote.QuoteDetail.QuoteDetailContract.View view) {
        mView = view;
        // The cast requires the view to be a QuoteDetailActivity; any other implementation throws
        // ClassCastException here.
        mActivity = (QuoteDetailActivity) mView;
    }


    @Nullable
    @Override
    public BasePresenter.ValidateResult validate(int valId, @Nullable Object extra) {
        return null;
    }

    @Override
    public void destory() {
        if (null != mSubscribeAdministratorEnterprise && !mSubscribeAdministratorEnterprise.isUnsubscribed()) {
            mSubscribeAdministratorEnterprise.unsubscribe();
        }
    }

    @Override
    public void getQuoteDetail(int id) {
        // Only one request runs at a time: an unfinished earlier one is cancelled, so its response
        // is never delivered once a newer request has started.
        if (null != mSubscribeAdministratorEnterprise && !mSubscribeAdministratorEnterprise.isUnsubscribed()) {
            mSubscribeAdministratorEnterprise.unsubscribe();
        }
        if (mActivity != null) {
            mActivity.setStartLoad();
        }
        // The request runs on the IO scheduler, and results are observed on the main thread
        // because success writes straight into views.
        mSubscribeAdministratorEnterprise = Api.get().haixun()
                .getQuoteDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mActivity != null) {
                            NetUtils.errorMsg(mActivity, e.getMessage());
                            mActivity.setFinishLoad();
                        }
                    }

                    @Override
                    public void onNext(ApiResult<String> s) {
                        // The data field is a JSON string, and it is parsed into QuoteDetailModel
                        // only when isSuccessResult accepts the result.
                        if (mActivity != null && mActivity.isSuccessResult(s)) {
                            QuoteDetailModel model = JSON.parseObject(s.data, QuoteDetailModel.class);
                            mView.success(model);
                        }
                    }
                });
    }
}
