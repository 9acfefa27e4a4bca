/*
 * Sends ship schedule delete, detail, paged list and save requests through the haixun API and
 * reports each outcome to the view given to the constructor. Every request runs on the IO
 * scheduler and delivers results on the Android main thread, so view callbacks may touch the UI. A
 * reply whose success flag is false becomes fail with the server message, and a stream error
 * becomes fail with an empty string. Under the RxJava Observer contract onCompleted does not
 * follow onError, so complete is called only after a normal finish and a view must also handle
 * fail to end any loading state.
 */
package com.zensabex.cdt.ui.mine.schedule;

import android.support.annotation.Nullable;

import com.zensabex.cdt.api.Api;
import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.model.ApiResult;
import com.zensabex.cdt.model.SchedulePageModel;
import com.zensabex.cdt.ui.mine.schedule.model.ScheduleModel;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SchedulePresenter implements ScheduleContract.Presenter {

    /**
     * Raw view type, so success(data, msg) carries a ScheduleModel from the detail request and a
     * SchedulePageModel from the list request through the same callback; the view must tell them
     * apart.
     */
    private ScheduleContract.View mView;

    public SchedulePresenter(ScheduleContract.View view) {
        mView = view;
    }

    @Nullable
    @Override
    public ValidateResult validate(int type, @Nullable Object value) {
        // Applies no validation rules and returns null for every type and value.
        return null;
    }

    //删除船舶排期
    @Override
    public void deleteSchedule(String id) {
        Api.get().haixun().deleteShipSchedule(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<String>>() {
                    @Override
                    public void onCompleted() {
                        mView.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The throwable is dropped and no server message exists here, so the view
                        // gets an empty string and must supply its own error text.
                        mView.fail("");
                    }

                    @Override
                    public void onNext(ApiResult<String> model) {
                        // Delete needs no payload, so only the flag decides the outcome and the
                        // view receives just the message.
                        if (model.isSuccess()) {
                            mView.success(model.message);
                        } else {
                            mView.fail(model.message);
                        }
                    }
                });
    }

    //排期详情
    @Override
    public void getShipScheduleDetail(int id) {
        Api.get().haixun().getShipScheduleDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<ScheduleModel>>() {
                    @Override
                    public void onCompleted() {
                        mView.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.fail("");
                    }

                    @Override
                    public void onNext(ApiResult<ScheduleModel> model) {
                        // A success flag with null data is reported as fail, so success(data, msg)
                        // is never called with null.
                        if (model.isSuccess() && model.data != null) {
                            mView.success(model.data, model.message);
                        } else {
                            mView.fail(model.message);
                        }
                    }
                });
    }

    //船舶排期列表
    @Override
    public void getShipScheduleList(int nextPage, String condition) {
        Api.get().haixun().getShipScheduleList(nextPage, condition)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<SchedulePageModel>>() {
                    @Override
                    public void onCompleted() {
                        mView.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.fail("");
                    }

                    @Override
                    public void onNext(ApiResult<SchedulePageModel> model) {
                        // Same null guard as the detail request: a page is passed to the view only
                        // when the flag is set and data is present.
                        if (model.isSuccess() && model.data != null) {
                            mView.success(model.data, model.message);
                        } else {
                            mView.fail(model.message);
                        }
                    }
                });
    }

    //添加编辑船舶排期
    @Override
    public void saveShipScheduleDetail(ScheduleModel entity) {
        // An id of 0 is sent as null, so entity.id 0 goes out as null while entity.id 12 goes out
        // as 12, matching the add-or-edit use of this call.
        Integer id = entity.id != 0 ? entity.id : null;
        // Fields are passed by position, so this order must match saveScheduleDetail's parameter
        // order or values land in the wrong request fields.
        Api.get().haixun().saveScheduleDetail(id,
                entity.shipId,
                entity.EmptyPortId,
                entity.destPortId,
                entity.emptyBeginDate,
                entity.availableCargo,
                entity.contactName,
                entity.contactPhone,
                entity.details,
                entity.intentionShipment,
                entity.topThreeCargo,
                entity.targetRouteId) //目的航线
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<String>>() {
                    @Override
                    public void onCompleted() {
                        mView.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.fail("");
                    }

                    @Override
                    public void onNext(ApiResult<String> model) {
                        // Like delete, a save reports only the server message on success.
                        if(model.isSuccess()){
                            mView.success(model.message);
                        }else{
                            mView.fail(model.message);
                        }
                    }
                });
    }
}
