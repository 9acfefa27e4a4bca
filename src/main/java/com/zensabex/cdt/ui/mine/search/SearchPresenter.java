/*
 * Loads lookup lists of Dic1Model entries from the haixun API for a search screen and passes the
 * outcome to a SearchContract.View. Each public method sends one request built from its string
 * arguments. The request runs on the RxJava io scheduler, and its callbacks arrive on the Android
 * main thread. Every method handles the result in the same three ways. A successful result with
 * non-null data goes to success. A failed result, or one with no data, gets a toast with the
 * server message plus fail. A transport error is reported through NetUtils together with fail. The
 * only shared state is the view given to the constructor.
 */
package com.zensabex.cdt.ui.mine.search;

import android.support.annotation.Nullable;

import com.zensabex.cdt.api.Api;
import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.model.ApiResult;
import com.zensabex.cdt.model.Dic1Model;
import com.zensabex.cdt.util.NetUtils;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchPresenter implements SearchContract.Presenter {

  /**
   * Set once in the constructor and read by every callback. It must also be a SearchActivity,
   * because each onError casts it to one before calling NetUtils.errorMsg; any other view
   * implementation throws ClassCastException on the main thread when a request errors.
   */
  private SearchContract.View mView;

  /**
   * The view is stored without a null check, so a null view fails with NullPointerException in the
   * first callback, not here.
   */
  public SearchPresenter(SearchContract.View view) {
    mView = view;
  }

  @Override
  @Nullable
  public BasePresenter.ValidateResult validate(int type, @Nullable Object data) {
    return null;
  }

  /**
   * Example of a normal run: the keyword goes unchanged to the ship list endpoint. A response with
   * isSuccess() true and three entries in data makes onNext hand those three entries to success.
   * onCompleted then calls complete, so the view sees success before complete.
   */
  @Override
  public void getShipList(final String keyword) {
    // subscribeOn moves the network call off the caller's thread, and observeOn brings every
    // callback back to the main thread. Without observeOn, the view methods would run on an io
    // thread.
    Api.get()
        .haixun()
        .getShipList(keyword)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new Observer<ApiResult<List<Dic1Model>>>() {
              // Under the RxJava 1 Observer contract, onCompleted follows only a normal
              // termination and never an onError. After a transport error the view therefore gets
              // fail but not complete.
              @Override
              public void onCompleted() {
                mView.complete();
              }

              @Override
              public void onError(Throwable e) {
                // e.getMessage() may be null for exceptions built without a message; it is passed
                // on unchanged.
                NetUtils.errorMsg((SearchActivity) mView, e.getMessage());
                mView.fail();
              }

              @Override
              public void onNext(ApiResult<List<Dic1Model>> listApiResult) {
                // Both checks must pass for success. A response with isSuccess() true but null
                // data takes the else branch, and so does one with isSuccess() false even if data
                // is filled. success therefore never receives null.
                if (listApiResult.isSuccess() && listApiResult.data != null) {
                  mView.success(listApiResult.data);
                } else {
                  // A rejected result is an ordinary emission, not an error, so the stream still
                  // completes afterwards. The view gets toast and fail here and then complete from
                  // onCompleted.
                  mView.toast(0, listApiResult.message);
                  mView.fail();
                }
              }
            });
  }

  /**
   * Same pipeline as getShipList, except that for a rejected result fail runs before the toast.
   * The view's fail handler therefore runs before the message is shown.
   */
  @Override
  public void getCargoList(String keyword) {
    Api.get()
        .haixun()
        .getCargoList(keyword)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new Observer<ApiResult<List<Dic1Model>>>() {
              @Override
              public void onCompleted() {
                mView.complete();
              }

              @Override
              public void onError(Throwable e) {
                NetUtils.errorMsg((SearchActivity) mView, e.getMessage());
                mView.fail();
              }

              @Override
              public void onNext(ApiResult<List<Dic1Model>> listApiResult) {
                if (listApiResult.isSuccess() && listApiResult.data != null) {
                  mView.success(listApiResult.data);
                } else {
                  mView.fail();
                  mView.toast(0, listApiResult.message);
                }
              }
            });
  }

  /**
   * Sends the keyword unchanged to the target pattern endpoint; a rejected result triggers fail
   * and then the toast.
   */
  @Override
  public void getTargetPatternList(String keyword) {
    Api.get()
        .haixun()
        .getTargetPatternList(keyword)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new Observer<ApiResult<List<Dic1Model>>>() {
              @Override
              public void onCompleted() {
                mView.complete();
              }

              @Override
              public void onError(Throwable e) {
                NetUtils.errorMsg((SearchActivity) mView, e.getMessage());
                mView.fail();
              }

              @Override
              public void onNext(ApiResult<List<Dic1Model>> listApiResult) {
                if (listApiResult.isSuccess() && listApiResult.data != null) {
                  mView.success(listApiResult.data);
                } else {
                  mView.fail();
                  mView.toast(0, listApiResult.message);
                }
              }
            });
  }

  /**
   * Sends the keyword unchanged to the classification society endpoint; a rejected result triggers
   * fail and then the toast.
   */
  @Override
  public void getClassificationSocietyList(String keyword) {
    Api.get()
        .haixun()
        .getClassificationSocietyList(keyword)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new Observer<ApiResult<List<Dic1Model>>>() {
              @Override
              public void onCompleted() {
                mView.complete();
              }

              @Override
              public void onError(Throwable e) {
                NetUtils.errorMsg((SearchActivity) mView, e.getMessage());
                mView.fail();
              }

              @Override
              public void onNext(ApiResult<List<Dic1Model>> listApiResult) {
                if (listApiResult.isSuccess() && listApiResult.data != null) {
                  mView.success(listApiResult.data);
                } else {
                  mView.fail();
                  mView.toast(0, listApiResult.message);
                }
              }
            });
  }

  /**
   * The json argument is forwarded as is; the presenter neither builds nor parses it, so its
   * format is whatever getContactRole on the API expects.
   */
  @Override
  public void getContactRole(String json) {
    Api.get()
        .haixun()
        .getContactRole(json)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new Observer<ApiResult<List<Dic1Model>>>() {
              @Override
              public void onCompleted() {
                mView.complete();
              }

              @Override
              public void onError(Throwable e) {
                NetUtils.errorMsg((SearchActivity) mView, e.getMessage());
                mView.fail();
              }

              @Override
              public void onNext(ApiResult<List<Dic1Model>> listApiResult) {
                if (listApiResult.isSuccess() && listApiResult.data != null) {
                  mView.success(listApiResult.data);
                } else {
                  mView.fail();
                  mView.toast(0, listApiResult.message);
                }
              }
            });
  }

  /**
   * Arguments go to the endpoint in the order code, keyword. getWharfList and getBerthList take
   * theirs as key, code, so callers must not assume one order.
   */
  @Override
  public void getCompanyList(String code, String keyword) {
    Api.get()
        .haixun()
        .getCompanyList(code, keyword)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new Observer<ApiResult<List<Dic1Model>>>() {
              @Override
              public void onCompleted() {
                mView.complete();
              }

              @Override
              public void onError(Throwable e) {
                NetUtils.errorMsg((SearchActivity) mView, e.getMessage());
                mView.fail();
              }

              @Override
              public void onNext(ApiResult<List<Dic1Model>> listApiResult) {
                if (listApiResult.isSuccess() && listApiResult.data != null) {
                  mView.success(listApiResult.data);
                } else {
                  mView.fail();
                  mView.toast(0, listApiResult.message);
                }
              }
            });
  }

  /**
   * Delegates to getshipCertificateTypeDic; the json string is passed through untouched.
   */
  @Override
  public void getshipCertificateType(String json) {
    Api.get()
        .haixun()
        .getshipCertificateTypeDic(json)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new Observer<ApiResult<List<Dic1Model>>>() {
              @Override
              public void onCompleted() {
                mView.complete();
              }

              @Override
              public void onError(Throwable e) {
                NetUtils.errorMsg((SearchActivity) mView, e.getMessage());
                mView.fail();
              }

              @Override
              public void onNext(ApiResult<List<Dic1Model>> listApiResult) {
                if (listApiResult.isSuccess() && listApiResult.data != null) {
                  mView.success(listApiResult.data);
                } else {
                  mView.fail();
                  mView.toast(0, listApiResult.message);
                }
              }
            });
  }

  /**
   * Forwards json unchanged to the ship type endpoint; a rejected result triggers fail and then
   * the toast.
   */
  @Override
  public void getShipType(String json) {
    Api.get()
        .haixun()
        .getShipType(json)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new Observer<ApiResult<List<Dic1Model>>>() {
              @Override
              public void onCompleted() {
                mView.complete();
              }

              @Override
              public void onError(Throwable e) {
                NetUtils.errorMsg((SearchActivity) mView, e.getMessage());
                mView.fail();
              }

              @Override
              public void onNext(ApiResult<List<Dic1Model>> listApiResult) {
                if (listApiResult.isSuccess() && listApiResult.data != null) {
                  mView.success(listApiResult.data);
                } else {
                  mView.fail();
                  mView.toast(0, listApiResult.message);
                }
              }
            });
  }

  /**
   * Delegates to getAgentTypeDic. For a rejected result the toast is shown before fail, matching
   * getShipList.
   */
  @Override
  public void getAgentType(String json) {
    Api.get()
        .haixun()
        .getAgentTypeDic(json)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new Observer<ApiResult<List<Dic1Model>>>() {
              @Override
              public void onCompleted() {
                mView.complete();
              }

              @Override
              public void onError(Throwable e) {
                NetUtils.errorMsg((SearchActivity) mView, e.getMessage());
                mView.fail();
              }

              @Override
              public void onNext(ApiResult<List<Dic1Model>> listApiResult) {
                if (listApiResult.isSuccess() && listApiResult.data != null) {
                  mView.success(listApiResult.data);
                } else {
                  mView.toast(0, listApiResult.message);
                  mView.fail();
                }
              }
            });
  }

  /**
   * Arguments go to the endpoint in the order key, code.
   */
  @Override
  public void getWharfList(String key, String code) {
    Api.get()
        .haixun()
        .getWharfList(key, code)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new Observer<ApiResult<List<Dic1Model>>>() {
              @Override
              public void onCompleted() {
                mView.complete();
              }

              @Override
              public void onError(Throwable e) {
                NetUtils.errorMsg((SearchActivity) mView, e.getMessage());
                mView.fail();
              }

              @Override
              public void onNext(ApiResult<List<Dic1Model>> listApiResult) {
                if (listApiResult.isSuccess() && listApiResult.data != null) {
                  mView.success(listApiResult.data);
                } else {
                  mView.toast(0, listApiResult.message);
                  mView.fail();
                }
              }
            });
  }

  /**
   * Forwards json unchanged to the port list endpoint; for a rejected result the toast comes
   * before fail.
   */
  @Override
  public void getPortList(String json) {
    Api.get()
        .haixun()
        .getPortList(json)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new Observer<ApiResult<List<Dic1Model>>>() {
              @Override
              public void onCompleted() {
                mView.complete();
              }

              @Override
              public void onError(Throwable e) {
                NetUtils.errorMsg((SearchActivity) mView, e.getMessage());
                mView.fail();
              }

              @Override
              public void onNext(ApiResult<List<Dic1Model>> listApiResult) {
                if (listApiResult.isSuccess() && listApiResult.data != null) {
                  mView.success(listApiResult.data);
                } else {
                  mView.toast(0, listApiResult.message);
                  mView.fail();
                }
              }
            });
  }

  /**
   * Delegates to getBerthingDic with key then code; for a rejected result fail runs before the
   * toast.
   */
  @Override
  public void getBerthList(String key, String code) {
    Api.get()
        .haixun()
        .getBerthingDic(key, code)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new Observer<ApiResult<List<Dic1Model>>>() {
              @Override
              public void onCompleted() {
                mView.complete();
              }

              @Override
              public void onError(Throwable e) {
                NetUtils.errorMsg((SearchActivity) mView, e.getMessage());
                mView.fail();
              }

              @Override
              public void onNext(ApiResult<List<Dic1Model>> listApiResult) {
                if (listApiResult.isSuccess() && listApiResult.data != null) {
                  mView.success(listApiResult.data);
                } else {
                  mView.fail();
                  mView.toast(0, listApiResult.message);
                }
              }
            });
  }

  /**
   * Sends the key unchanged to the port report status endpoint; a rejected result triggers fail
   * and then the toast.
   */
  @Override
  public void getPortReportStatusDic(String key) {
    Api.get()
        .haixun()
        .getPortReportStatusDic(key)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new Observer<ApiResult<List<Dic1Model>>>() {
              @Override
              public void onCompleted() {
                mView.complete();
              }

              @Override
              public void onError(Throwable e) {
                // Here fail runs before NetUtils.errorMsg, so the view's fail handler executes
                // before the error message is shown.
                mView.fail();
                NetUtils.errorMsg((SearchActivity) mView, e.getMessage());
              }

              @Override
              public void onNext(ApiResult<List<Dic1Model>> listApiResult) {
                if (listApiResult.isSuccess() && listApiResult.data != null) {
                  mView.success(listApiResult.data);
                } else {
                  mView.fail();
                  mView.toast(0, listApiResult.message);
                }
              }
            });
  }

  /**
   * Sends the key unchanged to the maritime report status endpoint; transport errors report
   * through NetUtils before fail.
   */
  @Override
  public void getMaritimeReportStatusDic(String key) {
    Api.get()
        .haixun()
        .getMaritimeReportStatusDic(key)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new Observer<ApiResult<List<Dic1Model>>>() {
              @Override
              public void onCompleted() {
                mView.complete();
              }

              @Override
              public void onError(Throwable e) {
                NetUtils.errorMsg((SearchActivity) mView, e.getMessage());
                mView.fail();
              }

              @Override
              public void onNext(ApiResult<List<Dic1Model>> listApiResult) {
                if (listApiResult.isSuccess() && listApiResult.data != null) {
                  mView.success(listApiResult.data);
                } else {
                  mView.fail();
                  mView.toast(0, listApiResult.message);
                }
              }
            });
  }

  /**
   * Sends the key unchanged to the berthing plan status endpoint; for a rejected result the toast
   * comes before fail.
   */
  @Override
  public void getBerthingPlanStatusDic(String key) {
    Api.get()
        .haixun()
        .getBerthingPlanStatusDic(key)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new Observer<ApiResult<List<Dic1Model>>>() {
              @Override
              public void onCompleted() {
                mView.complete();
              }

              @Override
              public void onError(Throwable e) {
                NetUtils.errorMsg((SearchActivity) mView, e.getMessage());

                mView.fail();
              }

              @Override
              public void onNext(ApiResult<List<Dic1Model>> listApiResult) {
                if (listApiResult.isSuccess() && listApiResult.data != null) {
                  mView.success(listApiResult.data);
                } else {
                  mView.toast(0, listApiResult.message);
                  mView.fail();
                }
              }
            });
  }

  /**
   * Sends the key unchanged to the berthing status endpoint; for a rejected result the toast comes
   * before fail.
   */
  @Override
  public void getBerthingStatusDic(String key) {
    Api.get()
        .haixun()
        .getBerthingStatusDic(key)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new Observer<ApiResult<List<Dic1Model>>>() {
              @Override
              public void onCompleted() {
                mView.complete();
              }

              @Override
              public void onError(Throwable e) {
                NetUtils.errorMsg((SearchActivity) mView, e.getMessage());

                mView.fail();
              }

              @Override
              public void onNext(ApiResult<List<Dic1Model>> listApiResult) {
                if (listApiResult.isSuccess() && listApiResult.data != null) {
                  mView.success(listApiResult.data);
                } else {
                  mView.toast(0, listApiResult.message);
                  mView.fail();
                }
              }
            });
  }

  /**
   * Sends the key unchanged to the cargo handling status endpoint. As elsewhere, onCompleted calls
   * complete after both success and a rejected result, but not after a transport error.
   */
  @Override
  public void getCargoHandleStatusDic(String key) {
    Api.get()
        .haixun()
        .getCargoHandleStatusDic(key)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new Observer<ApiResult<List<Dic1Model>>>() {
              @Override
              public void onCompleted() {
                mView.complete();
              }

              @Override
              public void onError(Throwable e) {
                NetUtils.errorMsg((SearchActivity) mView, e.getMessage());

                mView.fail();
              }

              @Override
              public void onNext(ApiResult<List<Dic1Model>> listApiResult) {
                if (listApiResult.isSuccess() && listApiResult.data != null) {
                  mView.success(listApiResult.data);
                } else {
                  // Toast first, then fail, so the message is queued before the view reacts to the
                  // failure.
                  mView.toast(0, listApiResult.message);
                  mView.fail();
                }
              }
            });
  }
}
