/*
 * Fetches one page of the quote history list for a keyword and hands it to the activity. The
 * single Subscription field holds the pending request: each new call unsubscribes it first and
 * destory cancels it, so only the newest page request can deliver a result. The request runs on
 * the io scheduler and reports on the main thread. Errors show the message, end loading and call
 * fail. An accepted response is parsed as a JSON array of QuoteModel and passed on together with
 * the server's totalPages.
 */
package com.zensabex.cdt.ui.quote.QuoteHistory;

import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.zensabex.cdt.api.Api;
import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.model.ApiResult;
import com.zensabex.cdt.ui.quote.model.QuoteModel;
import com.zensabex.cdt.util.NetUtils;

import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QuoteHistoryPresenter implements QuoteHistoryContract.Presenter {
    private QuoteHistoryContract.View mView;
    private Subscription mSubscribeAdministratorEnterprise;
    private Subscription mSubscribeQuoteFragment;
    private QuoteHistoryActivity mActivity;

    /**
     * The view must be a QuoteHistoryActivity, or the cast throws ClassCastException.
     */
    public QuoteHistoryPresenter(QuoteHistoryContract.View mView) {
        this.mView = mView;
        this.mActivity = (QuoteHistoryActivity) mView;
    }

    @Override
    public void destory() {
        if (mSubscribeAdministratorEnterprise != null && !mSubscribeAdministratorEnterprise.isUnsubscribed()) {
            mSubscribeAdministratorEnterprise.unsubscribe();
        }
    }

    @Override
    @Nullable
    public BasePresenter.ValidateResult validate(int id, @Nullable Object param) {
        // No validation is done for this screen; every call returns null.
        return null;
    }

    @Override
    public void getQuoteHistoryList(String keyword, int pageSize, int pageIndex) {
        if (mSubscribeAdministratorEnterprise != null && !mSubscribeAdministratorEnterprise.isUnsubscribed()) {
            mSubscribeAdministratorEnterprise.unsubscribe();
        }
        if (null != mActivity) {
            // Shows the activity's loading state before the request is issued.
            mActivity.setStartLoad();
        }
        mSubscribeAdministratorEnterprise = Api.get().haixun().getQuoteHistoryList(keyword, pageSize, pageIndex)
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
                        // fail goes through mView, so the activity closes its refresh and
                        // load-more indicators even when mActivity is null.
                        mView.fail();
                    }

                    @Override
                    public void onNext(ApiResult<String> content) {
                        if (null != mActivity) {
                            if (mActivity.isSuccessResult(content)) {
                                // data holds a JSON array. totalPages becomes success's total,
                                // which the activity compares with its page counter.
                                List<QuoteModel> result = JSON.parseArray(content.data, QuoteModel.class);
                                mView.success(result, content.totalPages);
                            }
                        }
                    }
                });
    }
}
