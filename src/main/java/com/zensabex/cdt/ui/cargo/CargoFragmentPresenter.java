/*
 * Fetches cargo pages and empty-ship pages through Api on an IO thread and delivers them to the
 * view on the main thread. Each list type keeps its own Subscription. A new request of one type
 * cancels only the earlier request of that same type, and destory cancels both. An error, a false
 * success flag or missing data ends in view.fail(). A good result goes to the success overload
 * that matches its type, along with the page number that was requested.
 */
package com.zensabex.cdt.ui.cargo;

import android.support.annotation.Nullable;

import com.zensabex.cdt.api.Api;
import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.model.ApiResult;
import com.zensabex.cdt.model.PalletPageModel;
import com.zensabex.cdt.model.SchedulePageModel;
import com.zensabex.cdt.util.NetUtils;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CargoFragmentPresenter implements CargoFragmentContract.Presenter {
    private CargoFragmentContract.View mView;
    /**
     * Holds the latest cargo request; each getCargoList call replaces it.
     */
    private Subscription mSubscribeFindCargo;
    private Subscription mSubscribeFindShip;

    public CargoFragmentPresenter(CargoFragmentContract.View view) {
        this.mView = view;
    }


    @Override
    @Nullable
    public BasePresenter.ValidateResult validate(int validateCode, @Nullable Object target) {
        // This presenter has no validation rules, so it always returns null.
        return null;
    }

    @Override
    public void destory() {
        if (mSubscribeFindCargo != null && !mSubscribeFindCargo.isUnsubscribed()) {
            mSubscribeFindCargo.unsubscribe();
        }
        if (mSubscribeFindShip != null && !mSubscribeFindShip.isUnsubscribed()) {
            mSubscribeFindShip.unsubscribe();
        }
    }

    @Override
    public void getCargoList(int pageSize, int currPage, String portId, String startDate, String endDate
            , String start_goodsId, String goal_goodsId, String startPortSn) {

        // Cancels the previous cargo request first, so a slow earlier page cannot arrive after the
        // new one. For example, a late page 1 reply would otherwise land after page 2 was
        // requested.
        if (mSubscribeFindCargo != null && !mSubscribeFindCargo.isUnsubscribed()) mSubscribeFindCargo.unsubscribe();

        // subscribeOn(io) runs the network call off the main thread. observeOn(mainThread) lets
        // the callbacks update views.
        mSubscribeFindCargo = Api.get().haixun().getCargoList(pageSize, currPage, portId, startDate, endDate, start_goodsId, goal_goodsId, startPortSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<PalletPageModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Casts the view to CargoFragment to get its activity for the error
                        // message. This means the view given to the constructor must be a
                        // CargoFragment.
                        NetUtils.errorMsg(((CargoFragment) mView).getActivity(), e.getMessage());
                        //请求失败
                        mView.fail();
                    }

                    @Override
                    public void onNext(ApiResult<PalletPageModel> result) {
                        // currPage is the argument captured at request time, not a value read from
                        // the response.
                        PalletPageModel resultData = result.data;
                        // Requires both the success flag and non-null data. A successful result
                        // with null data is reported as a failure.
                        if (result.isSuccess() && resultData != null) {
                            mView.success(currPage, resultData);
                        } else {
                            //请求失败
                            mView.fail();
                        }
                    }
                });
    }

    @Override
    public void getEmptyShipList(int pageSize, int currPage, String portId, String startDate, String endDate, String start_goodsId, String goal_goodsId, String startPortSn) {
        // Uses its own subscription, so an empty-ship request never cancels a pending cargo
        // request, and the reverse is also true.
        if (mSubscribeFindShip != null && !mSubscribeFindShip.isUnsubscribed()) mSubscribeFindShip.unsubscribe();

        mSubscribeFindShip = Api.get().haixun().getEmptyShipList(pageSize, currPage, portId, startDate, endDate, start_goodsId, goal_goodsId, startPortSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<SchedulePageModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        NetUtils.errorMsg(((CargoFragment) mView).getActivity(), e.getMessage());
                        //请求失败
                        mView.fail();
                    }

                    @Override
                    public void onNext(ApiResult<SchedulePageModel> result) {
                        // Applies the same rule as the cargo result: the success flag and non-null
                        // data are both required before success is called.
                        SchedulePageModel resultData = result.data;
                        if (result.isSuccess() && resultData != null) {
                            mView.success(currPage, resultData);
                        } else {
                            //请求失败
                            mView.fail();
                        }
                    }
                });
    }
}
