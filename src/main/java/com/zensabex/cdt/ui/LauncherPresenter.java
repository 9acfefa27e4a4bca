/*
 * Fetches splash data and version information for LauncherActivity through the Api service. Each
 * request runs on the IO scheduler and delivers its result on the main thread to the view's
 * update, success or fail callback.
 */
package com.zensabex.cdt.ui;

import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.util.Log;

import com.zensabex.cdt.api.Api;
import com.zensabex.cdt.api.HaixunService;
import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.model.ApiResult;
import com.zensabex.cdt.model.SystemInfoModel;
import com.zensabex.cdt.ui.mine.settings.about.VersionModel;
import com.zensabex.cdt.util.NetUtils;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LauncherPresenter implements LauncherContract.Presenter {

    @Nullable
    private LauncherContract.View mView;

    private HaixunService mHaixunService;

    /**
     * Both requests store their subscription here, so this field holds only the one started last.
     */
    private Subscription mSubscribeMain;


    LauncherPresenter(LauncherContract.View view) {
        this.mView = view;


        mHaixunService = Api.get().haixun();
    }

    @Nullable
    @Override
    public ValidateResult validate(@IdRes int id, @Nullable Object input) {
        return null;
    }


    @Override
    public void WelcomeData() {
        mSubscribeMain = mHaixunService.getSplashInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<SystemInfoModel>>() {
                    @Override
                    public void onCompleted() {

                    }



                    @Override
                    public void onError(Throwable e) {
                        // A splash request error shows its message and then calls update(null),
                        // which sends the launcher to LoginActivity; the cast requires the view to
                        // be a LauncherActivity.
                        if (mView != null) {
                            NetUtils.errorMsg((LauncherActivity) mView, e.getMessage());
                            mView.update(null);
                        }
                    }




                    @Override
                    public void onNext(ApiResult<SystemInfoModel> data) {
                        if (mView != null) {
                            Log.i("weclome",String.valueOf(data.data));
                            // Only a successful result with non-null data reaches the view; any
                            // other result makes no callback.
                            if (data.isSuccess()) {
                                if (data.data != null) {
                                    mView.update(data.data);
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void checkVersion() {
        // Passes the fixed values 18 and android to the version endpoint.
        mSubscribeMain = mHaixunService.checkVersion(18, "android")//获取参数
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<VersionModel>>() {
                    @Override
                    public void onCompleted() {

                    }



                    @Override
                    public void onError(Throwable e) {
                        // An error shows its message through the LauncherActivity cast and then
                        // reports fail().
                        NetUtils.errorMsg((LauncherActivity) mView, e.getMessage());

                        mView.fail();
                    }




                    @Override
                    public void onNext(ApiResult<VersionModel> data) {
                        if (data.isSuccess()) {
                            if (data.data != null) {



                                mView.success(data.data);
                            }
                        }
                    }
                });
    }



}
