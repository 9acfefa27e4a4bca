/*
 * Fetches agent lists, search-drawer data and paged search results from the haixun service and
 * passes them to the search result view. Each request is subscribed on the RxJava io scheduler and
 * delivered on the Android main thread. The response is then mapped to searchSuccess, showDrawer,
 * fail or a jump to the main activity on the view. All three requests share one Subscription
 * field, so starting any of them cancels whichever request is still pending, even one of a
 * different kind. destory cancels the last one when the screen is torn down.
 */
package com.zensabex.cdt.ui.agent;

import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.zensabex.cdt.api.Api;
import com.zensabex.cdt.api.HaixunService;
import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.model.ApiPageResult;
import com.zensabex.cdt.model.ApiResult;
import com.zensabex.cdt.ui.agent.model.AllAgentModel;
import com.zensabex.cdt.ui.agent.model.SearchDataModel;
import com.zensabex.cdt.util.NetUtils;

import java.util.List;
import java.util.Map;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchResultPresenter implements SearchResultContract.Presenter {
    private SearchResultContract.View mView;
    private HaixunService mHaixunService;
    /**
     * Single slot for the pending request. Each request method overwrites it, so only the most
     * recently started request can reach the view.
     */
    private Subscription mSubscribeAllAgentFragment;

    public SearchResultPresenter(SearchResultContract.View view) {
        mHaixunService = Api.get().haixun();
        this.mView = view;
    }

    @Override
    public void destory() {
        // Call this when the view goes away. Without it, a response that arrives later would still
        // call back into the finished view.
        if (mSubscribeAllAgentFragment != null && !mSubscribeAllAgentFragment.isUnsubscribed()) {
            mSubscribeAllAgentFragment.unsubscribe();
        }
    }

    @Override
    public void getAgentList(Map<String, String> map) {
        // Cancels the previous request first, so a slow earlier response cannot overwrite the
        // result of this newer one.
        if (mSubscribeAllAgentFragment != null && !mSubscribeAllAgentFragment.isUnsubscribed()) {
            mSubscribeAllAgentFragment.unsubscribe();
        }
        mSubscribeAllAgentFragment = Api.get().haixun().getAgentList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ApiResult<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Casts mView to SearchResultActivity, so any other View implementation throws
                // ClassCastException here. In this method no fail callback follows the error
                // message.
                NetUtils.errorMsg((SearchResultActivity) mView, e.getMessage());
            }

            @Override
            public void onNext(ApiResult<String> result) {
                // Dispatches on the server code: 1000 carries data, 1200 calls toMainActivity, and
                // any other code is dropped without a view callback.
                switch (result.code) {
                    case 1000:

                        // data arrives as a JSON array string that fastjson parses into a list. A
                        // null or empty parse result goes to fail with the server message instead
                        // of showing an empty list.
                        final List<AllAgentModel> allAgentModels = JSON.parseArray(result.data, AllAgentModel.class);
                        if (allAgentModels != null && allAgentModels.size() > 0) {
                            mView.searchSuccess(allAgentModels, result.totalPages);
                        } else {
                            mView.fail(result.message);
                        }

                        break;
                    case 1200:
                        ((SearchResultActivity) mView).toMainActivity();
                        break;
                    default:
                        break;
                }
            }
        });

    }

    @Override
    public void getSearchData() {
        if (mSubscribeAllAgentFragment != null && !mSubscribeAllAgentFragment.isUnsubscribed()) {
            mSubscribeAllAgentFragment.unsubscribe();
        }
        mSubscribeAllAgentFragment = Api.get().haixun().getSearchData().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ApiResult<List<SearchDataModel>>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                NetUtils.errorMsg((SearchResultActivity) mView, e.getMessage());
                // fail gets null because the error text has already been passed to
                // NetUtils.errorMsg.
                mView.fail(null);

            }

            @Override
            public void onNext(ApiResult<List<SearchDataModel>> apiResult) {
                // A successful result hands its list to showDrawer. Any unsuccessful result goes
                // to fail with no message.
                if (apiResult.isSuccess() && apiResult != null) {
                    mView.showDrawer(apiResult.data);

                } else {
                    mView.fail(null);
                }
            }
        });

    }

    @Override
    public void getSearchResult(Map<String, String> map) {
        if (mSubscribeAllAgentFragment != null && !mSubscribeAllAgentFragment.isUnsubscribed()) {
            mSubscribeAllAgentFragment.unsubscribe();
        }
        // The response is already typed as a page of AllAgentModel, so no manual JSON parsing is
        // needed, and the page count comes from getTotalPages().
        mSubscribeAllAgentFragment = Api.get().haixun().getSearchResult(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ApiPageResult<AllAgentModel>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                NetUtils.errorMsg((SearchResultActivity) mView, e.getMessage());
                mView.fail(null);
            }

            @Override
            public void onNext(ApiPageResult<AllAgentModel> result) {
                if (result.isSuccess() && result != null) {
                    // An empty data list still counts as success here, whereas getAgentList sends
                    // an empty list to fail.
                    mView.searchSuccess(result.data, result.getTotalPages());
                } else {
                    mView.fail(result.message);
                }
            }
        });
    }


    @Override
    @Nullable
    public BasePresenter.ValidateResult validate(int validateCode, @Nullable Object data) {
        // No validation rules: null is returned for every validateCode and data.
        return null;
    }
}
