/*
 * Fetches the home module list from the service and passes it to the view. start runs the request
 * on the io scheduler and delivers callbacks on the main thread. onNext and onError both end the
 * loading state, and only a successful result is pushed to the view. destroy nulls the view and
 * unsubscribes, and each callback checks the view for null, so a result arriving after destroy
 * changes nothing.
 */
package com.zensabex.cdt.ui.home;

import android.support.annotation.IdRes;
import android.support.annotation.Nullable;

import com.zensabex.cdt.api.Api;
import com.zensabex.cdt.api.HaixunService;
import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.model.ApiResult;
import com.zensabex.cdt.ui.home.model.HomeModule;
import com.zensabex.cdt.util.NetUtils;

import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomePresenter implements HomeContract.Presenter{

    private HaixunService mHaixunService;
    private HomeContract.View mView;
    private Subscription mModuleListSubscription;

    HomePresenter(HomeContract.View view){
        mView = view;
        mHaixunService = Api.get().haixun();
    }


    @Override
    public void start() {

        // The request runs on an io thread, and the Observer callbacks run on the main thread,
        // where views may be touched.
        mModuleListSubscription = mHaixunService.getHomeMain()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<List<HomeModule>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(mView!=null){
                            // The view is cast to HomeFragment to reach its activity for the error
                            // message, so this presenter needs that concrete view type.
                            NetUtils.errorMsg(((HomeFragment)mView).getActivity(),e.getMessage());
                            mView.updateLoadingState(false);
                        }
                    }

                    @Override
                    public void onNext(ApiResult<List<HomeModule>> listApiResult) {
                        if(mView!=null){
                            // Loading ends before the success check, so a null or failed result
                            // stops the spinner but leaves the modules already shown unchanged.
                            mView.updateLoadingState(false);
                            if(listApiResult!=null && listApiResult.isSuccess()){
                                List<HomeModule> data = listApiResult.data;
                                mView.update(data);
                            }
                        }
                    }
                });


    }

    @Nullable
    @Override
    public BasePresenter.ValidateResult validate(@IdRes int field, @Nullable Object value) {
        // Returns null for every field and value.
        return null;
    }

    @Override
    public void destroy() {
        mView = null;
        if(mModuleListSubscription!=null && !mModuleListSubscription.isUnsubscribed()){
            mModuleListSubscription.unsubscribe();
        }
    }
}
