/*
 * Fetches one system message on an IO thread and delivers the result to the view on the main
 * thread, then updates the app's notice state. Transport errors go to NetUtils as a message and
 * never reach the view.
 */
package com.zensabex.cdt.ui.mine.message.system;

import android.content.Context;
import android.support.annotation.Nullable;

import com.zensabex.cdt.api.Api;
import com.zensabex.cdt.model.ApiResult;
import com.zensabex.cdt.ui.mine.message.model.MessageListModel;
import com.zensabex.cdt.util.NetUtils;
import com.zensabex.cdt.util.NoticeUtil;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SystemMessagePresenter implements SystemMessageContract.Presenter{

  private SystemMessageContract.View mView;

  public SystemMessagePresenter(SystemMessageContract.View view) {
    mView = view;
  }

  @Override public void readSystemMsgDetail(final Context context, String id) {
    Api.get().haixun().readSystemMsgDetail(id)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<ApiResult<MessageListModel>>() {
          @Override public void onCompleted() {

          }

          @Override public void onError(Throwable e) {
            NetUtils.errorMsg(context, e.getMessage());
          }

          // On success the view receives result.data first and the notices are refreshed
          // afterwards. On an API-level failure the view receives result.message and the total red
          // dot is set to 0.
          @Override public void onNext(ApiResult<MessageListModel> result) {
            if(result.isSuccess()){
              mView.successInfo(result.data);
              NoticeUtil.updateNewNotice(context);
            } else {
              mView.failInfo(result.message);
              NoticeUtil.setNoticeTotalRedDot(context, 0);
            }
          }
        });
  }

  /**
   * Returns null for every code and value.
   */
  @Nullable @Override public ValidateResult validate(int code,
      @Nullable Object value) {
    return null;
  }
}
