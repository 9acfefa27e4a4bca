/*
 * Runs the agent list screen. It requests a paged agent list, a list of the user's own agents, and
 * the set-top and cancel-top actions through the haixun service. Network work runs on the IO
 * scheduler and results arrive on the Android main thread. All four requests share one
 * Subscription field, so starting any request cancels whichever one is still pending, and destory
 * does the same on teardown. Each request first calls setStartLoad on the host MainActivity, and
 * the outcome reaches the view as success, setTopFresh with toast, or fail.
 */
package com.zensabex.cdt.ui.agent;

import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.zensabex.cdt.api.Api;
import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.model.ApiResult;
import com.zensabex.cdt.ui.MainActivity;
import com.zensabex.cdt.ui.agent.model.AllAgentModel;
import com.zensabex.cdt.util.NetUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AllAgentFragmentPresenter implements AllAgentFragmentContract.Presenter {
    private AllAgentFragmentContract.View mView;
    private MainActivity mActivity;
    /**
     * The one subscription shared by every request. It is replaced on each call, so at most one
     * request is live, and a reply to a request that was cancelled is never delivered.
     */
    private Subscription mSubscribeAllAgentFragment;

    /**
     * 构造器
     *
     * @param view
     */
    public AllAgentFragmentPresenter(AllAgentFragmentContract.View view) {
        this.mView = view;
        // The view must be an AllAgentFragment hosted by a MainActivity, otherwise this cast
        // throws ClassCastException. getActivity returns null when the fragment is not attached,
        // which is why every later use checks mActivity for null.
        mActivity = (MainActivity) (((AllAgentFragment) mView).getActivity());
    }

    @Override
    public void cancleTop(int id) {
        //停止上个请求
        if (mSubscribeAllAgentFragment != null && !mSubscribeAllAgentFragment.isUnsubscribed()) {
            mSubscribeAllAgentFragment.unsubscribe();
        }
        if (mActivity != null) {
            mActivity.setStartLoad();
        }
        // On a successful reply the view refreshes its top state and toasts the server message.
        // Any other reply calls fail. On error, only the loading state is ended and the message is
        // shown.
        mSubscribeAllAgentFragment = Api.get().haixun().cancleTop(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mActivity != null) {
                            mActivity.setFinishLoad();
                        }
                        //错误的处理
                        NetUtils.errorMsg(mActivity, e.getMessage());
                    }

                    @Override
                    public void onNext(ApiResult<String> recieveRecordApiResult) {
                        // When mActivity is null the reply falls through to fail rather than being
                        // dropped.
                        if (mActivity != null && mActivity.isSuccessResult(recieveRecordApiResult)) {
                            //设置更新
                            mView.setTopFresh(recieveRecordApiResult.message);
                            mView.toast(0, recieveRecordApiResult.message);

                        } else {
                            mView.fail();
                        }
                    }
                });
    }

    @Override
    public void destory() {
        if (mSubscribeAllAgentFragment != null && !mSubscribeAllAgentFragment.isUnsubscribed()) {
            mSubscribeAllAgentFragment.unsubscribe();
        }
    }

    @Override
    public void getAgentList(int pageSize, int currPage, String keyword, Map<String,String> map) {
        //停止上个请求
        if (mSubscribeAllAgentFragment != null && !mSubscribeAllAgentFragment.isUnsubscribed()) {
            mSubscribeAllAgentFragment.unsubscribe();
        }
        if (mActivity != null) {
            mActivity.setStartLoad();
        }
        // A null map is replaced with a new one. A map the caller passes in is changed in place,
        // and its pageSize, currPage and keyword entries are overwritten.
        if(map == null){
            map = new HashMap<>();
        }
        map.put("pageSize",String.valueOf(pageSize));
        map.put("currPage",String.valueOf(currPage));
        // String.valueOf on a null keyword yields the text "null", so that text is what gets sent.
        map.put("keyword",String.valueOf(keyword));
        mSubscribeAllAgentFragment = Api.get().haixun().getAgentList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mActivity != null) {
                            mActivity.setFinishLoad();
                        }
                        //错误的处理
                        NetUtils.errorMsg(mActivity, e.getMessage());
                        mView.fail();
                    }

                    @Override
                    public void onNext(ApiResult<String> recieveRecordApiResult) {
                        // With no activity, nothing is called on the view, so the view stays in
                        // its loading state.
                        if (mActivity != null) {
                            if (mActivity.isSuccessResult(recieveRecordApiResult)) {
                                // The data field holds a JSON array that fastjson maps to
                                // AllAgentModel items. A null result and an empty list both go to
                                // fail, so an empty page is treated as a failure here.
                                List<AllAgentModel> models = JSON.parseArray(recieveRecordApiResult.data, AllAgentModel.class);
                                if (models != null && models.size() > 0) {
                                    mView.success(currPage, recieveRecordApiResult.totalPages, models);

                                } else {
                                    mView.fail();
                                }
                            } else {
                                mView.fail();
                            }
                        }
                    }
                });
    }

    @Override
    public void getMyAgentList(int pageSize, int currPage, String keyword) {
        //停止上个请求
        if (mSubscribeAllAgentFragment != null && !mSubscribeAllAgentFragment.isUnsubscribed()) {
            mSubscribeAllAgentFragment.unsubscribe();
        }
        if (mActivity != null) {
            mActivity.setStartLoad();
        }
        // The fourth argument is always "1" for this list.
        mSubscribeAllAgentFragment = Api.get().haixun().getMyAgentList(pageSize, currPage, keyword,"1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mActivity != null) {
                            mActivity.setFinishLoad();
                        }
                        //错误的处理
                        NetUtils.errorMsg(mActivity, e.getMessage());
                        mView.fail();
                    }

                    @Override
                    public void onNext(ApiResult<String> recieveRecordApiResult) {
                        if (mActivity != null) {
                            if (mActivity.isSuccessResult(recieveRecordApiResult)) {
                                List<AllAgentModel> models = JSON.parseArray(recieveRecordApiResult.data, AllAgentModel.class);
                                // Unlike getAgentList, an empty list still reaches success. A
                                // reply that is not a success calls nothing on the view.
                                if (models != null ) {
                                    mView.success(currPage, recieveRecordApiResult.totalPages, models);

                                } else {
                                    mView.fail();
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void setTop(int id) {
        //停止上个请求
        if (mSubscribeAllAgentFragment != null && !mSubscribeAllAgentFragment.isUnsubscribed()) {
            mSubscribeAllAgentFragment.unsubscribe();
        }
        if (mActivity != null) {
            mActivity.setStartLoad();
        }
        // Mirrors cancleTop, except that an error here also calls fail on the view.
        mSubscribeAllAgentFragment = Api.get().haixun().setTop(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mActivity != null) {
                            mActivity.setFinishLoad();
                        }
                        //错误的处理
                        NetUtils.errorMsg(mActivity, e.getMessage());
                        mView.fail();
                    }

                    @Override
                    public void onNext(ApiResult<String> recieveRecordApiResult) {
                        if (mActivity != null && mActivity.isSuccessResult(recieveRecordApiResult)) {
                            //设置更新
                            mView.setTopFresh(recieveRecordApiResult.message);

                            mView.toast(0, recieveRecordApiResult.message);
                        } else {
                            mView.fail();
                        }
                    }
                });
    }

    @Nullable
    @Override
    public ValidateResult validate(int dataCode, @Nullable Object data) {
        // No validation is done: every input gets a null result.
        return null;
    }
}
