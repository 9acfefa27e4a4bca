/*
 * Runs the search screen's network calls through RxJava. Each request subscribes on the io
 * scheduler, delivers on the Android main thread and passes the ApiResult on to the view.
 * Suggestion search keeps its own Subscription, and starting a search cancels the previous one.
 * History lookup and history deletion share a second Subscription, so starting either one cancels
 * whichever of the two is still pending. destory unsubscribes both. Network errors go to
 * NetUtils.errorMsg with the view cast to AgentSearchActivity, so the view must be that activity.
 */
package com.zensabex.cdt.ui.agent;

import android.support.annotation.Nullable;

import com.zensabex.cdt.api.Api;
import com.zensabex.cdt.api.HaixunService;
import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.model.ApiPageResult;
import com.zensabex.cdt.model.ApiResult;
import com.zensabex.cdt.ui.agent.model.SearchInfoModel;
import com.zensabex.cdt.util.NetUtils;

import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AgentSearchPresenter implements AgentSearchContract.Presenter {
        private AgentSearchContract.View mView;
        private HaixunService mHaixunService = Api.get().haixun();

        //注册的订阅
        private Subscription mSubscribeAllAgentFragment;
        //搜索的订阅
        private Subscription mSubscribeSearch;

        public AgentSearchPresenter(AgentSearchContract.View view) {
                mView = view;
        }

        @Override
        public void destory() {
                // Both checks skip subscriptions that were never started or are already finished,
                // so a repeated call does nothing more.
                if (mSubscribeAllAgentFragment != null && !mSubscribeAllAgentFragment.isUnsubscribed()) {
                        mSubscribeAllAgentFragment.unsubscribe();
                }
                if (mSubscribeSearch != null && !mSubscribeSearch.isUnsubscribed()) {
                        mSubscribeSearch.unsubscribe();
                }
        }

        @Override
        public void getSearchInfo(String keyword, int currpage, int pageSize) {
                //注册的订阅
                if (mSubscribeSearch != null && !mSubscribeSearch.isUnsubscribed()) {
                        // Cancelling the previous search keeps a slower earlier response from
                        // overwriting suggestions for newer text. For example, results for "a"
                        // arriving after those for "ab" are dropped.
                        mSubscribeSearch.unsubscribe();
                }
                // currpage and pageSize go straight to the service. The search screen sends 0 and
                // 100.
                Observable<ApiPageResult<SearchInfoModel>> observable = Api.get().haixun().getSearchInfo(keyword, currpage, pageSize);
                mSubscribeSearch = observable
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<ApiPageResult<SearchInfoModel>>() {
                                                                @Override
                                                                public void onCompleted() {
                                                                }

                                                                @Override
                                                                public void onError(Throwable e) {
                                                                                NetUtils.errorMsg((AgentSearchActivity) mView, e.getMessage());
                                                                }

                                                                @Override
                                                                public void onNext(ApiPageResult<SearchInfoModel> tApiPageResult) {
                                                                                // A successful result replaces the suggestions.
                                                                                // Otherwise fail ends the view's loading state and
                                                                                // the server message is toasted.
                                                                                if (tApiPageResult.isSuccess() && tApiPageResult != null) {
                                                                                                mView.refreshSearch(tApiPageResult.data);
                                                                                } else {
                                                                                                mView.fail();
                                                                                                mView.toast(0, tApiPageResult.message);
                                                                                }
                                                                }
                                                });
        }


        @Override
        public void deleteAllHistorySearchKeyword() {
                //注册的订阅
                if (mSubscribeAllAgentFragment != null && !mSubscribeAllAgentFragment.isUnsubscribed()) {
                        mSubscribeAllAgentFragment.unsubscribe();
                }
                Observable<ApiResult<String>> observable = Api.get().haixun().deleteAllHistorySearchKeyword();
                mSubscribeAllAgentFragment = observable
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<ApiResult<String>>() {
                                                                @Override
                                                                public void onCompleted() {
                                                                }

                                                                @Override
                                                                public void onError(Throwable e) {
                                                                                NetUtils.errorMsg((AgentSearchActivity) mView, e.getMessage());
                                                                }

                                                                @Override
                                                                public void onNext(ApiResult<String> stringApiResult) {
                                                                                // On success, passing null clears the history chips.
                                                                                // The server message is toasted whether the call
                                                                                // succeeded or failed, unlike in the other two
                                                                                // requests.
                                                                                if (stringApiResult.isSuccess() && stringApiResult != null) {
                                                                                                mView.updataHistory(null);
                                                                                } else {
                                                                                                mView.fail();
                                                                                }
                                                                                mView.toast(0, stringApiResult.message);
                                                                }
                                                });
        }

        @Override
        public void findHistorySearchKeyword() {
                //注册的订阅
                if (mSubscribeAllAgentFragment != null && !mSubscribeAllAgentFragment.isUnsubscribed()) {
                        mSubscribeAllAgentFragment.unsubscribe();
                }
                Observable<ApiResult<List<String>>> observable = Api.get().haixun().findHistorySearchKeyword();
                mSubscribeAllAgentFragment = observable
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<ApiResult<List<String>>>() {
                                                                @Override
                                                                public void onCompleted() {

                                                                }

                                                                @Override
                                                                public void onError(Throwable e) {
                                                                                NetUtils.errorMsg((AgentSearchActivity) mView, e.getMessage());
                                                                }

                                                                @Override
                                                                public void onNext(ApiResult<List<String>> listApiResult) {

                                                                                // Successful results rebuild the history chips. On
                                                                                // failure, fail ends the loading state and the
                                                                                // message is toasted.
                                                                                if (listApiResult.isSuccess() && listApiResult != null) {
                                                                                                mView.updataHistory(listApiResult.data);
                                                                                } else {
                                                                                                mView.fail();
                                                                                                mView.toast(0, listApiResult.message);
                                                                                }
                                                                }
                                                });
        }

        @Nullable
        @Override
        public BasePresenter.ValidateResult validate(int what, @Nullable Object object) {
                // No validation is defined for this presenter, so callers get null for every what.
                return null;
        }
}
