/*
 * Runs pallet list, detail, delete and save requests through the Api client on an IO thread and
 * delivers the results to the view on the Android main thread. Each method builds one Rx chain of
 * the same shape: a successful result with usable data goes to success, a server-reported failure
 * or a stream error goes to fail, and complete follows normal termination. The presenter keeps
 * only the view passed to its constructor and holds no other state.
 */
package com.zensabex.cdt.ui.mine.pallet;

import android.support.annotation.Nullable;

import com.zensabex.cdt.api.Api;
import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.model.ApiResult;
import com.zensabex.cdt.model.PalletPageModel;
import com.zensabex.cdt.ui.mine.pallet.model.PalletModel;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PalletPresenter implements PalletContract.Presenter {

    /**
     * Raw View type: success(T, String) accepts any object, so one view can receive
     * PalletPageModel from the list call and PalletModel from the detail call and must tell them
     * apart.
     */
    private PalletContract.View mView;

    public PalletPresenter(PalletContract.View view) {
        this.mView = view;
    }

    @Override
    public void deletePallet(int palletId) {
        // subscribeOn moves the request to the IO scheduler and observeOn posts every callback to
        // the main thread, so the view may touch UI widgets inside them.
        Api.get().haixun()
                .deletePallet(palletId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<String>>() {
                    @Override
                    public void onCompleted() {
                        mView.complete();
                    }

                    // In RxJava 1, onCompleted is not called after onError, so on a network or
                    // parse error each observer here gives the view fail with an empty message and
                    // no complete call.
                    @Override
                    public void onError(Throwable e) {
                        mView.fail("");
                    }

                    @Override
                    public void onNext(ApiResult<String> result) {
                        // Delete returns only a message, so success is judged by isSuccess alone
                        // and the message-only overload is used.
                        if (result.isSuccess()) {
                            mView.success(result.message);
                        } else {
                            mView.fail(result.message);
                        }
                    }
                });
    }

    @Override
    public void getPalletList(int palletType) {
        Api.get().haixun()
                .getPalletList(palletType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<PalletPageModel>>() {
                    @Override
                    public void onCompleted() {
                        mView.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.fail("");
                    }

                    @Override
                    public void onNext(ApiResult<PalletPageModel> result) {
                        // A success flag with null data is treated as a failure, so the view's
                        // data overload never receives null from this call.
                        if (result.isSuccess() && result.data != null) {
                            mView.success(result.data, result.message);
                        } else {
                            mView.fail(result.message);
                        }
                    }
                });
    }

    @Override
    public void getPalletModel(int palletId) {
        Api.get().haixun()
                .getPalletModel(palletId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<PalletModel>>() {
                    @Override
                    public void onCompleted() {
                        mView.complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.fail("");
                    }

                    @Override
                    public void onNext(ApiResult<PalletModel> result) {
                        if (result.isSuccess() && result.data != null) {
                            mView.success(result.data, result.message);
                        } else {
                            mView.fail(result.message);
                        }
                    }
                });
    }

    @Override
    public void savePallet(PalletModel m) {
        // Sends the model's fields as separate arguments in this exact order; a new PalletModel
        // field reaches the server only if it is added both here and to the API method.
        Api.get().haixun()
                .savePallet(
                        m.id,
                        m.contactName,
                        m.contactPhone,
                        m.loadingPortId,
                        m.dischargingPortId,
                        m.cargoId,
                        m.cargoVolume,
                        m.laycanBeginDate,
                        m.freightRate,
                        m.handlingDay,
                        m.details)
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
                    public void onNext(ApiResult<String> result) {
                        if (result.isSuccess()) {
                            mView.success(result.message);
                        } else {
                            mView.fail(result.message);
                        }
                    }
                });
    }

    @Nullable
    @Override
    public ValidateResult validate(int type, @Nullable Object extra) {
        return null;
    }
}
