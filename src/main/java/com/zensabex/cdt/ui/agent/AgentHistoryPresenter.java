/*
 * Loads the agent-history screen's tabs, paged list and search-drawer options from the backend
 * through RxJava. Network calls run on the io scheduler and results arrive on the main thread.
 * Each load shows or hides the host AgentHistoryActivity's loader and passes parsed results to the
 * view. destory cancels whichever of the two subscriptions is still open.
 */
package com.zensabex.cdt.ui.agent;

import android.content.Intent;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.zensabex.cdt.api.Api;
import com.zensabex.cdt.api.HaixunService;
import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.model.ApiPageResult;
import com.zensabex.cdt.model.ApiResult;
import com.zensabex.cdt.ui.NoPermissionActivity;
import com.zensabex.cdt.ui.agent.model.AllAgentModel;
import com.zensabex.cdt.ui.agent.model.SearchDataModel;
import com.zensabex.cdt.ui.agent.model.TabModel;
import com.zensabex.cdt.util.NetUtils;
import com.zensabex.cdt.util.ToastUtils;

import java.util.List;
import java.util.Map;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The tab and list requests share one subscription. Starting either cancels the one in flight, so
 * only the latest response reaches the view. The search data request has its own subscription.
 */
public class AgentHistoryPresenter implements AgentHistoryContract.Presenter {

    private HaixunService mHaixunService;
    private AgentHistoryContract.View mView;
    private Subscription mSubscribeAgentHistory;
    private Subscription mSubscribeSearchData;
    private AgentHistoryActivity mActivity;

    /**
     * The view must be an AgentHistoryActivity. This cast supplies the loader calls, error
     * messages and navigation used below.
     */
    public AgentHistoryPresenter(AgentHistoryContract.View view) {
        mHaixunService = Api.get().haixun();
        mView = view;
        mActivity = (AgentHistoryActivity) mView;
    }

    @Override
    public void destory() {
        if (mSubscribeAgentHistory != null && !mSubscribeAgentHistory.isUnsubscribed()) {
            mSubscribeAgentHistory.unsubscribe();
        }
        if (mSubscribeSearchData != null && !mSubscribeSearchData.isUnsubscribed()) {
            mSubscribeSearchData.unsubscribe();
        }

    }

    @Override
    public void getAgentHistoryTab() {
        if (mSubscribeAgentHistory != null && !mSubscribeAgentHistory.isUnsubscribed()) {
            mSubscribeAgentHistory.unsubscribe();
        }
        if (mActivity != null) {
            mActivity.setStartLoad();
        }
        mSubscribeAgentHistory = Api.get().haixun().getAgentHistoryTab()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(mActivity!=null) {
                            mActivity.setFinishLoad();
                        }

                        NetUtils.errorMsg(mActivity, e.getMessage());
                    }

                    @Override
                    public void onNext(ApiResult<String> apiResult) {
                        if (mActivity == null) {
                            return;
                        }

                        // Tab data comes back as a JSON string in apiResult.data, and fastjson
                        // parses it into a TabModel. A result the activity does not judge
                        // successful is dropped.
                        if (mActivity.isSuccessResult(apiResult)) {
                            TabModel tabModel = JSON.parseObject(apiResult.data, TabModel.class);
                            mView.getTabSuccess(tabModel);

                        }
                    }
                });

    }

    @Override
    public void getHistoryAgentList(Map<String, String> map) {
        if (mSubscribeAgentHistory != null && !mSubscribeAgentHistory.isUnsubscribed()) {
            mSubscribeAgentHistory.unsubscribe();
        }
        // A list load issued while an indicator is already showing does not start a second one.
        if (mActivity != null && !mActivity.isLoading()) {
            mActivity.setStartLoad();
        }

        mSubscribeAgentHistory = Api.get().haixun().getHistoryAgentList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiPageResult<AllAgentModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(mActivity!=null) {
                            mActivity.setFinishLoad();
                        }
                        NetUtils.errorMsg(mActivity, e.getMessage());
                        mView.fail();
                    }

                    @Override
                    public void onNext(ApiPageResult<AllAgentModel> apiResult) {
                        if(mActivity!=null) {
                            mActivity.setFinishLoad();
                        }
                        // A success hands the rows and totalPages to the view. Code 1200 is split
                        // by businessCode: 40 reports failure, opens NoPermissionActivity and
                        // closes this screen; 20 or 30 goes to the main screen; any other value
                        // toasts the server message and reports failure. Other unsuccessful codes
                        // only stop the loader.
                        if (apiResult.isSuccess()) {
                            mView.success(apiResult.data, apiResult.totalPages);
                        } else if (apiResult.code == 1200 && mActivity != null) {
                            if (apiResult.businessCode == 40) {//权限判断
                                mView.fail();
                                mActivity.startActivity(new Intent(mActivity, NoPermissionActivity.class));
                                mActivity.finish();
                            } else if (apiResult.businessCode == 20 || apiResult.businessCode == 30) {
                                mActivity.toMainActivity();
                            } else {
                                ToastUtils.toastShow(mActivity, apiResult.message);
                                mView.fail();
                            }
                        }
                    }
                });
    }

    @Override
    public void getSearchData() {
        if (mSubscribeSearchData != null && !mSubscribeSearchData.isUnsubscribed()) {
            mSubscribeSearchData.unsubscribe();
        }
        // Search options have their own subscription and start no loader, so they can load
        // alongside a tab or list request. Errors still stop the loader and show the message.
        mSubscribeSearchData = Api.get().haixun().getHistorySearchData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<List<SearchDataModel>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(mActivity!=null) {
                            mActivity.setFinishLoad();
                        }
                        NetUtils.errorMsg(mActivity, e.getMessage());
                    }

                    @Override
                    public void onNext(ApiResult<List<SearchDataModel>> result) {
                        // Only a successful result fills the drawer. A failure reported in the
                        // body is ignored without any message.
                        if (result.isSuccess() && result != null) {
                            mView.showDrawer(result.data);
                        }

                    }
                });
    }


    /**
     * No input is validated, so null is returned for every request code.
     */
    @Override
    @Nullable
    public BasePresenter.ValidateResult validate(int requestCode, @Nullable Object value) {
        return null;
    }
}
