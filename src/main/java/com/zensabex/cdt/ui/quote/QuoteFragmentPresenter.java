/*
 * Fetches pages of quotes for the view. getQuoteList cancels any earlier request, turns on the
 * host activity's loading indicator, runs the API call on the IO scheduler and delivers results on
 * the main thread. On a successful result, the JSON data is parsed into QuoteModel objects and
 * passed to success with the total page count. A failed call stops the indicator, shows the error
 * message and calls fail.
 */
package com.zensabex.cdt.ui.quote;

import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.zensabex.cdt.api.Api;
import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.model.ApiResult;
import com.zensabex.cdt.ui.MainActivity;
import com.zensabex.cdt.ui.quote.model.QuoteModel;
import com.zensabex.cdt.util.NetUtils;

import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QuoteFragmentPresenter implements QuoteFragmentContract.Presenter {
    private QuoteFragmentContract.View mView;
    private Subscription mSubscribeAdministratorEnterprise, mSubscribeQuoteFragment;
    private MainActivity mActivity;

    public QuoteFragmentPresenter(QuoteFragmentContract.View view){
        this.mView=view;
        // The view must be a QuoteFragment. If getActivity returns null, the null checks below
        // skip the loading and error indicators.
        this.mActivity = (MainActivity) ((QuoteFragment)view).getActivity();
    }

    @Override
    public void destory() {
        // Unsubscribes the same field getQuoteList assigns, so only the current request is
        // cancelled.
        if (mSubscribeAdministratorEnterprise != null && !mSubscribeAdministratorEnterprise.isUnsubscribed())
            mSubscribeAdministratorEnterprise.unsubscribe();
    }

    @Nullable
    @Override
    public BasePresenter.ValidateResult validate(final int actionId, @Nullable final Object data) {
        return null;
    }

    @Override
    public void getQuoteList(int type, String keyword, int SIZE, int PAGE) {
        // Only the newest request stays subscribed, so a quick series of searches delivers just
        // the last response.
        if (mSubscribeAdministratorEnterprise != null && !mSubscribeAdministratorEnterprise.isUnsubscribed())
            mSubscribeAdministratorEnterprise.unsubscribe();

        if (mActivity != null) {
            mActivity.setStartLoad();
        }

        mSubscribeAdministratorEnterprise = Api.get().haixun()
                .getQuoteList(type, keyword, SIZE, PAGE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<String>>() {
                    public void onCompleted() {}

                    public void onError(Throwable e) {
                        if (mActivity != null) {
                            mActivity.setFinishLoad();
                        }
                        if (mActivity != null) {
                            NetUtils.errorMsg(mActivity, e.getMessage());
                        }
                        // fail runs after the indicator is stopped and the error message is shown.
                        mView.fail();
                    }


                    public void onNext(ApiResult<String> result) {
                       // When the activity judges the result unsuccessful, neither success nor
                       // fail is called from here.
                       if(mActivity.isSuccessResult(result)){
                           // fastjson maps each element of the JSON array in result.data to a
                           // QuoteModel.
                           List<QuoteModel> jsonArray = JSON.parseArray(result.data, QuoteModel.class);
                           mView.success(jsonArray, result.totalPages);
                       }
                    }
                });

    }
}
