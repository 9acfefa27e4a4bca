/*
 * Presenter for the main screen. Most methods start one request on the HaixunService, run it on
 * the io scheduler and deliver the result on the Android main thread, where it is passed to a
 * MainContract.View method. Each such subscription goes into one CompositeSubscription, so
 * destroy() can end them all at once after clearing the view. reLogin instead uses an enqueued
 * Retrofit Call that is not tracked there. Error paths cast the view to MainActivity for
 * NetUtils.errorMsg, so the view given to the constructor has to be a MainActivity.
 */
package com.zensabex.cdt.ui;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.zensabex.cdt.R;
import com.zensabex.cdt.api.Api;
import com.zensabex.cdt.api.HaixunService;
import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.model.ApiResult;
import com.zensabex.cdt.model.NewNoticeModel;
import com.zensabex.cdt.model.SystemInfoModel;
import com.zensabex.cdt.ui.account.login.model.LoginModel;
import com.zensabex.cdt.ui.agent.model.AgentInfoModel;
import com.zensabex.cdt.ui.agent.model.SearchDataModel;
import com.zensabex.cdt.ui.mine.settings.about.VersionModel;
import com.zensabex.cdt.util.AccountUtil;
import com.zensabex.cdt.util.MD5;
import com.zensabex.cdt.util.NetUtils;
import com.zensabex.cdt.util.SharedPreferencesUtil;
import com.zensabex.cdt.util.ToastUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MainPresenter implements MainContract.Presenter {

    /**
     * Target of every callback. It is set once in the constructor and set to null by destroy().
     */
    private MainContract.View mView;

    /**
     * Holds the subscription from each Rx request. Once destroy() has unsubscribed it, RxJava 1
     * unsubscribes anything added later at once, so a destroyed presenter cannot start new Rx
     * requests.
     */
    private final CompositeSubscription mSubscribeMain = new CompositeSubscription();

    /**
     * Taken once from Api.get() here. getInitData, getSearchData, reLogin, updateCID and
     * updateNewNotice call Api.get().haixun() again instead of using this field.
     */
    private HaixunService mHaixunService;

    /**
     * Package-private, so only code in this package creates the presenter. It binds the presenter
     * to a single view for its whole life.
     */
    MainPresenter(MainContract.View view) {
        this.mView = view;
        mHaixunService = Api.get().haixun();
    }


    /**
     * Loads the splash/system info. Only a result that reports success and has non-null data
     * reaches mView.update. Network errors are shown only through NetUtils.errorMsg.
     */
    @Override
    public void WelcomeData() {
        mSubscribeMain.add(mHaixunService.getSplashInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<SystemInfoModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        NetUtils.errorMsg((MainActivity) mView, e.getMessage());
                        if (mView != null) {

                        }
                    }

                    @Override
                    public void onNext(ApiResult<SystemInfoModel> systemInfoModelApiResult) {
                        if (mView != null) {
                            Log.i("weclome", systemInfoModelApiResult.data.toString());
                            if (systemInfoModelApiResult.isSuccess()) {
                                SystemInfoModel systemInfoModel = systemInfoModelApiResult.data;
                                if (systemInfoModel != null) {
                                    mView.update(systemInfoModel);
                                }
                            }
                        }
                    }
                }));
    }

    /**
     * Asks the server about updates, sending the fixed value 18 and the device string "android". A
     * successful result with data goes to mView.success, and a thrown error goes to mView.fail. An
     * unsuccessful result triggers neither.
     */
    @Override
    public void checkVersion() {
        int version = 18;
        String device = "android";
        mSubscribeMain.add(mHaixunService.checkVersion(version, device)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<VersionModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        NetUtils.errorMsg((MainActivity) mView, e.getMessage());
                        mView.fail();
                    }

                    @Override
                    public void onNext(ApiResult<VersionModel> versionModelApiResult) {
                        if (versionModelApiResult.isSuccess()) {
                            if (versionModelApiResult.data != null)
                                mView.success(versionModelApiResult.data);
                        }
                    }
                }));
    }

    @Override
    public void destroy() {
        mView = null;
        mSubscribeMain.unsubscribe();
    }

    /**
     * Resolves a city name to a code, which the view receives through resultCityCode.
     */
    @Override
    public void getCityCode(String cityName) {
        // TextUtils.isEmpty is already true for both null and "". Either way the request falls
        // back to the fixed default city name below.
        if (TextUtils.isEmpty(cityName) || cityName.equals("")) {
            cityName = "泉州";
        }
        mSubscribeMain.add(mHaixunService.getCityCode(cityName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        // On error the view gets fail() first and then an empty code. Any code
                        // waiting on resultCityCode is still called, but with "".
                        mView.fail();
                        mView.resultCityCode("");
                        NetUtils.errorMsg((MainActivity) mView, e.getMessage());
                    }

                    @Override
                    public void onNext(ApiResult<String> s) {
                        if (s.isSuccess()) {
                            if (s.data != null) {
                                mView.resultCityCode(s.data);
                            }
                        }
                    }
                }));
    }

    /**
     * Requests the initial agent data. Only failure outcomes reach the view: a thrown error or an
     * unsuccessful result calls fail(). The data of a successful result is not passed on.
     */
    @Override
    public void getInitData() {
        mSubscribeMain.add(Api.get()
                .haixun()
                .getInitData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<AgentInfoModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        NetUtils.errorMsg((MainActivity) mView, e.getMessage());
                        mView.fail();
                    }

                    @Override
                    public void onNext(ApiResult<AgentInfoModel> agentInfoModelApiResult) {
                        if (!agentInfoModelApiResult.isSuccess()) {
                            mView.fail();
                        }
                    }
                }));
    }

    /**
     * Fetches the search data. On success the whole list is passed to initDrawer; otherwise the
     * view gets fail().
     */
    @Override
    public void getSearchData() {
        mSubscribeMain.add(Api.get()
                .haixun()
                .getSearchData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<List<SearchDataModel>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        NetUtils.errorMsg((MainActivity) mView, e.getMessage());
                        mView.fail();
                    }

                    @Override
                    public void onNext(ApiResult<List<SearchDataModel>> listApiResult) {
                        if (listApiResult.isSuccess() && listApiResult != null) {
                            mView.initDrawer(listApiResult.data);
                        } else {
                            mView.fail();
                        }
                    }
                }));
    }


    /**
     * Logs in again with the mobile number and password stored through AccountUtil, passing "" as
     * the third login argument. The request runs through Call.enqueue rather than Rx, so destroy()
     * does not cancel it.
     */
    @Override
    public void reLogin(final Context context) {
        Log.i("reLogin==========", "");

        final String phone = AccountUtil.getAccountMobile(context);
        // The stored password is MD5-hashed before it is sent.
        final String pwd = MD5.getMD5Str(AccountUtil.getAccountPwd(context));

        Call<ApiResult<LoginModel>> call = Api.get().haixun().login(phone, pwd, "");
        call.enqueue(new Callback<ApiResult<LoginModel>>() {
            @Override
            public void onFailure(Call<ApiResult<LoginModel>> call, Throwable t) {
                NetUtils.errorMsg((MainActivity) mView, t.getMessage());
                // On network failure, and on an empty response body, the stored
                // "login_header_token" is reset to "".
                SharedPreferencesUtil.setValue(context, "login_header_token", "");
            }

            @Override
            public void onResponse(Call<ApiResult<LoginModel>> call, Response<ApiResult<LoginModel>> response) {
                LoginModel result;

                ApiResult apiResult = response.body();
                if (apiResult != null) {
                    switch (apiResult.getCode()) {
                        case OK:
                            result = (LoginModel) apiResult.data;
                            break;
                        default:
                            break;
                    }
                } else {
                    ToastUtils.toastShow(context, R.string.toast_system_error);
                    SharedPreferencesUtil.setValue(context, "login_header_token", "");
                }
            }
        });
    }

    /**
     * Sends the given cid to the server and only logs the outcome. Neither path touches the view,
     * so this call still works when mView is null.
     */
    @Override
    public void updateCID(final String cid) {
        mSubscribeMain.add(Api.get().haixun()
                .updateCID(cid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "send CID fail: " + cid);
                    }

                    @Override
                    public void onNext(String s) {
                        Log.e("TAG", "send CID success: " + cid);
                    }
                }));
    }

    /**
     * Fetches the new-notice state. On success the data goes to refreshNewNotice; on an
     * unsuccessful result or an error the view gets fail().
     */
    @Override
    public void updateNewNotice() {
        mSubscribeMain.add(Api.get().haixun()
                .updateNewNotice()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<NewNoticeModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        NetUtils.errorMsg((MainActivity) mView, e.getMessage());
                        mView.fail();
                    }

                    @Override
                    public void onNext(ApiResult<NewNoticeModel> newNoticeModelApiResult) {
                        if (newNoticeModelApiResult.isSuccess() && newNoticeModelApiResult != null) {
                            mView.refreshNewNotice(newNoticeModelApiResult.data);
                        } else {
                            mView.fail();
                        }
                    }
                }));
    }

    /**
     * Always returns null for any view id and data, so this presenter performs no input
     * validation.
     */
    @Nullable
    @Override
    public BasePresenter.ValidateResult validate(@IdRes int viewId, @Nullable Object data) {
        return null;
    }

}
