/*
 * Loads team info for the enterprise team screen. getCompanyTeamInitData starts the loading state
 * and runs the API call on an io thread. It handles the reply on the main thread, parsing the
 * string data of a successful ApiResult as JSON into EnterpriseTeamInfoModel and handing it to the
 * view. Both onNext and onError end the loading state.
 */
package com.zensabex.cdt.ui.mine.enterpriseteam;

import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.zensabex.cdt.api.Api;
import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.model.ApiResult;
import com.zensabex.cdt.ui.mine.enterpriseteam.model.EnterpriseTeamInfoModel;
import com.zensabex.cdt.util.NetUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EnterpriseTeamPresenter implements EnterpriseTeamContract.Presenter {

    private EnterpriseTeamContract.View mView;
    private EnterpriseTeamActivity mActivity;

    public EnterpriseTeamPresenter(EnterpriseTeamContract.View view) {
        mView = view;
        // The view must be an EnterpriseTeamActivity; any other implementation makes this cast
        // throw ClassCastException.
        mActivity = (EnterpriseTeamActivity) mView;

    }

    @Override
    public void getCompanyTeamInitData() {
        if (mActivity != null) {
            mActivity.setStartLoad();
        }
        // The subscription is not stored, so calls from onResume and from the broadcast each run
        // their own request independently.
        Api.get().haixun()
                .getCompanyTeamInitData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        NetUtils.errorMsg(mActivity, e.getMessage());
                        if (mActivity != null) {
                            mActivity.setFinishLoad();
                        }
                    }

                    @Override
                    public void onNext(ApiResult<String> result) {
                        // Loading ends before the result is inspected, so a null or rejected
                        // result still clears the indicator.
                        if (mActivity != null) {
                            mActivity.setFinishLoad();
                        }
                        if (result != null) {
                            // A result that isSuccessResult rejects gets no callback from this
                            // branch.
                            if (mActivity != null && mActivity.isSuccessResult(result)) {
                                EnterpriseTeamInfoModel body = JSON.parseObject(result.data, EnterpriseTeamInfoModel.class);
                                if (body != null) {
                                    mView.success(body);   //成功
                                } else {
                                    // When parsing yields null, the server's message is shown as a
                                    // toast instead.
                                    mView.toast(0, result.message);  //body为空返回错误信息
                                }
                            }
                        }

                    }
                });
    }

    @Nullable
    @Override
    public BasePresenter.ValidateResult validate(int requestCode, @Nullable Object param) {
        return null;
    }
}
