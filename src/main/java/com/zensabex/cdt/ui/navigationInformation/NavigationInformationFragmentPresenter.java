/*
 * Fetches one page of navigation information from the API on an IO thread and delivers it to the
 * view on the main thread. At most one request is live, because a new call or destory unsubscribes
 * the previous one, and so a superseded page never reaches the view. Network errors, null
 * responses and unsuccessful responses end in fail. Any other response goes to success along with
 * the page number of the call.
 */
package com.zensabex.cdt.ui.navigationInformation;

import android.support.annotation.Nullable;

import com.zensabex.cdt.api.Api;
import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.model.ApiPageResult;
import com.zensabex.cdt.ui.navigationInformation.model.NavigationInformationModel;
import com.zensabex.cdt.util.NetUtils;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NavigationInformationFragmentPresenter implements NavigationInformationFragmentContract.Presenter {
    private NavigationInformationFragmentContract.View mView;
    private Subscription mSubscribeNavigationInformation;
    public NavigationInformationFragmentPresenter(NavigationInformationFragmentContract.View view) {
        mView = view;
    }
    @Override
    @Nullable
    public BasePresenter.ValidateResult validate(int action, @Nullable Object extra) {

        // This screen does no validation and returns null for every action.
        return null;
    }

    @Override
    public void destory() {
        if (mSubscribeNavigationInformation != null && !mSubscribeNavigationInformation.isUnsubscribed()) {
            mSubscribeNavigationInformation.unsubscribe();
        }
    }
    @Override
    public void getNavigationInformationList(int pageSize, int pageNo) {
        if (mSubscribeNavigationInformation != null && !mSubscribeNavigationInformation.isUnsubscribed()) {
            mSubscribeNavigationInformation.unsubscribe();
        }
        mSubscribeNavigationInformation = Api.get().haixun().getNavigationInformationList(pageSize, pageNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiPageResult<NavigationInformationModel>>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The view is cast to NavigationInformationFragment to get an activity for
                        // the error message, so this presenter works only with that view type.
                        NetUtils.errorMsg(((NavigationInformationFragment) mView).getActivity(), throwable.getMessage());
                        mView.fail();


                    }

                    @Override
                    public void onNext(ApiPageResult<NavigationInformationModel> navigationInformationModel) {
                        if (navigationInformationModel == null || !navigationInformationModel.isSuccess()){
                            mView.fail();
                        }else {
                            // pageNo is this call's argument, captured by the observer, so success
                            // knows which page the data belongs to.
                            mView.success(pageNo,navigationInformationModel);
                        }
                    }
                });
    }
}
