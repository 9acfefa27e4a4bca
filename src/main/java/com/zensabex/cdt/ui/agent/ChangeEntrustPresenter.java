/*
 * Serves ChangeEntrustActivity by fetching member pages and submitting transfers through the
 * haixun service. Network work runs on the IO scheduler, and replies are handled on the main
 * thread. Both calls share one Subscription, so a new call or destory cancels the pending one.
 * Page results go to success or fail, while transfer replies go to transferOK and refreshButton.
 */
package com.zensabex.cdt.ui.agent;

import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.zensabex.cdt.api.Api;
import com.zensabex.cdt.api.HaixunService;
import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.model.ApiResult;
import com.zensabex.cdt.ui.agent.model.PermissionMemberModel;
import com.zensabex.cdt.util.NetUtils;

import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangeEntrustPresenter implements ChangeEntrustContract.Presenter {

    private ChangeEntrustContract.View mView;
    private ChangeEntrustActivity mActivity;
    private Subscription mSubscribeAllAgentFragment;
    private HaixunService mHaixunService;

    /**
     * 构造器
     *
     * @param view
     */
    public ChangeEntrustPresenter(ChangeEntrustContract.View view) {
        this.mHaixunService = Api.get().haixun();
        this.mView = view;
        // The view must be a ChangeEntrustActivity, otherwise this cast throws ClassCastException.
        // mActivity and mView are then the same object.
        mActivity = (ChangeEntrustActivity) mView;
    }

    @Nullable
    @Override
    public ValidateResult validate(int dataCode, @Nullable Object data) {
        // No validation is done: every input gets a null result.
        return null;
    }

    @Override
    public void destory() {
        if(mSubscribeAllAgentFragment != null && !mSubscribeAllAgentFragment.isUnsubscribed()){
            mSubscribeAllAgentFragment.unsubscribe();
        }
    }

    @Override
    public void getPermissionMemberList(int pageSize, int currPage) {
        //停止上个请求
        if(mSubscribeAllAgentFragment != null && !mSubscribeAllAgentFragment.isUnsubscribed()){
            mSubscribeAllAgentFragment.unsubscribe();
        }
        if(mActivity != null){
            mActivity.setStartLoad();
        }
        // The page size and page number are passed through unchanged, so the activity decides
        // which page to ask for.
        mSubscribeAllAgentFragment = Api.get().haixun().getAllList(pageSize,currPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // setFinishLoad is called only here, on error.
                        if(mActivity != null){
                            mActivity.setFinishLoad();
                        }
                        //错误的处理
                        NetUtils.errorMsg((ChangeEntrustActivity)mView,e.getMessage());
                        mView.fail();
                    }

                    @Override
                    public void onNext(ApiResult<String> apiResult) {
                        if(mActivity != null){
                            if(mActivity.isSuccessResult(apiResult)){
                                // An empty list still goes to success, and the activity decides
                                // whether it means no more data.
                                List<PermissionMemberModel> models = JSON.parseArray(apiResult.data,PermissionMemberModel.class);
                                // A null parse result, or a reply that is not a success, reaches
                                // fail, so the view ends its loading state.
                                if(models != null){
                                    mView.success(models,apiResult.totalPages);
                                }else{
                                    mView.fail();
                                }
                            }else{
                                mView.fail();
                            }
                        }
                    }
                });
    }

    @Override
    public void transfer(String id, String shipAgentId) {
        //停止上个请求
        if(mSubscribeAllAgentFragment != null && !mSubscribeAllAgentFragment.isUnsubscribed()){
            mSubscribeAllAgentFragment.unsubscribe();
        }
        if(mActivity != null){
            mActivity.setStartLoad();
        }
        mSubscribeAllAgentFragment = Api.get().haixun().transfer(id,shipAgentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(mActivity != null){
                            mActivity.setFinishLoad();
                        }
                        //错误的处理
                        NetUtils.errorMsg((ChangeEntrustActivity)mView,e.getMessage());
                        // Re-enables submit after a network error so the user can try again.
                        mView.refreshButton();
                    }

                    @Override
                    public void onNext(ApiResult<String> apiResult) {
                        if(mActivity != null){
                            // A reply that is not a success does not call transferOK.
                            if(mActivity.isSuccessResult(apiResult)){
                                mView.transferOK();
                            }
                        }

                        // Runs after every reply, success or not. transferOK only schedules the
                        // navigation, so the button becomes clickable again while the success
                        // dialog is still showing.
                        mView.refreshButton();
                    }
                });
    }
}
