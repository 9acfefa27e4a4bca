/*
 * Loads one ship schedule's detail and its trade appointments from the haixun API, running each
 * request on the IO scheduler and delivering the result on the Android main thread. Each request
 * keeps its Subscription in its own field, so destory can cancel whichever requests are still
 * running. A result that reports success and carries data goes to the view's success overload for
 * its type; any other result has its server message toasted. Transport errors go to
 * NetUtils.errorMsg, which requires the view to be a ShipDateDetailActivity because of the cast.
 */
package com.zensabex.cdt.ui.cargo;

import android.support.annotation.Nullable;

import com.zensabex.cdt.api.Api;
import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.model.ApiResult;
import com.zensabex.cdt.ui.mine.order.model.OrderModel;
import com.zensabex.cdt.ui.mine.schedule.model.ScheduleModel;
import com.zensabex.cdt.util.NetUtils;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShipDateDetailPresenter implements ShipDateDetailContract.Presenter {

  private ShipDateDetailContract.View mView;
  /**
   * Holds the latest detail request so destory can cancel it; stays null until
   * getShipScheduleDetail is first called.
   */
  private Subscription mSubscribeShipScheduleDetail;
  private Subscription mSubscribeTradeAppoint;

  public ShipDateDetailPresenter(ShipDateDetailContract.View view) {
    mView = view;
  }

  /**
   * Each subscription is unsubscribed only when it exists and is still live, so this is harmless
   * before any request starts or after both have finished.
   */
  @Override public void destory() {
    if (mSubscribeShipScheduleDetail != null) {
      if (!mSubscribeShipScheduleDetail.isUnsubscribed()) {
        mSubscribeShipScheduleDetail.unsubscribe();
      }
    }
    if (mSubscribeTradeAppoint != null) {
      if (!mSubscribeTradeAppoint.isUnsubscribed()) {
        mSubscribeTradeAppoint.unsubscribe();
      }
    }
  }

  /**
   * Performs no validation; callers always get null.
   */
  @Nullable @Override public BasePresenter.ValidateResult validate(int i, @Nullable Object o) {
    return null;
  }

  @Override public void getShipScheduleDetail(int shipScheduleId) {
    mSubscribeShipScheduleDetail = Api.get()
        .haixun()
        .getShipScheduleDetail(shipScheduleId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<ApiResult<ScheduleModel>>() {
          @Override public void onCompleted() {

          }

          @Override public void onError(Throwable e) {
            // The cast throws ClassCastException if the view was not a ShipDateDetailActivity.
            NetUtils.errorMsg((ShipDateDetailActivity) mView, e.getMessage());
          }

          @Override public void onNext(ApiResult<ScheduleModel> scheduleApiResult) {
            // A result flagged successful but with null data falls to the toast branch, so the
            // view's success callback never receives null.
            if (scheduleApiResult.isSuccess() && scheduleApiResult.data != null) {
              mView.success(scheduleApiResult.data);
            } else {
              mView.toast(0, scheduleApiResult.message);
            }
          }
        });
  }

  @Override public void getTradeAppoint(int shipScheduleId, int pageNum) {
    mSubscribeTradeAppoint = Api.get().haixun().getTradeAppoint(shipScheduleId, pageNum)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<ApiResult<OrderModel>>() {
          @Override public void onCompleted() {

          }

          @Override public void onError(Throwable e) {
            NetUtils.errorMsg((ShipDateDetailActivity) mView, e.getMessage());
          }

          @Override public void onNext(ApiResult<OrderModel> scheduleApiResult) {
            if (scheduleApiResult.isSuccess() && scheduleApiResult.data != null) {
              // Goes to the success overload taking an OrderModel, not the ScheduleModel one used
              // for the detail request.
              mView.success(scheduleApiResult.data);
            } else {
              mView.toast(0, scheduleApiResult.message);
            }
          }
        });
  }
}
