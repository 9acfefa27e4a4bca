/*
 * Fetches one page of certificates from the haixun API on the IO scheduler and reports it on the
 * main thread through the view's success or fail callbacks. Unlike the ship schedule presenter, it
 * keeps no Subscription, so nothing here can cancel a running request.
 */
package com.zensabex.cdt.ui.cargo.certificate;

import android.support.annotation.Nullable;

import com.zensabex.cdt.api.Api;
import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.model.ApiResult;
import com.zensabex.cdt.model.CertificatePageModel;
import com.zensabex.cdt.util.NetUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CertificatePresenter implements CertificateContract.Presenter {
  private CertificateContract.View mView;

  public CertificatePresenter(CertificateContract.View view) {
    mView = view;
  }

  @Nullable @Override public BasePresenter.ValidateResult validate(int i, @Nullable Object o) {
    return null;
  }

  @Override public void getCertificateList(int pageNum) {

    Api.get()
        .haixun()
        .getCertificateList(pageNum)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<ApiResult<CertificatePageModel>>() {
          @Override public void onCompleted() {
            // RxJava calls onCompleted only after a normal finish; when onError fires, complete is
            // never called, so the view must end any loading state in its error path too.
            mView.complete();
          }

          @Override public void onError(Throwable e) {
            NetUtils.errorMsg((CertificateActivity) mView, e.getMessage());
          }

          @Override public void onNext(ApiResult<CertificatePageModel> apiResult) {
            // Both the success flag and non-null data are required; otherwise the server message
            // goes to fail.
            if (apiResult.isSuccess() && apiResult.data != null) {
              mView.success(apiResult.data);
            } else {
              mView.fail(apiResult.message);
            }
          }
        });
  }
}
