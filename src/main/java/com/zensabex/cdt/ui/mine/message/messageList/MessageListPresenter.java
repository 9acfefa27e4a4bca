/*
 * Loads pages of messages for MessageListActivity and sends read reports for single messages. Each
 * is an RxJava request run on the io scheduler, with its callbacks on the main thread. The two
 * requests keep separate subscriptions, so a new page load cancels only an older page load and a
 * new read report cancels only an older report. Page answers arrive as a JSON string that is
 * parsed here before it reaches the view, and destory cancels both subscriptions.
 */
package com.zensabex.cdt.ui.mine.message.messageList;

import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.zensabex.cdt.api.Api;
import com.zensabex.cdt.api.HaixunService;
import com.zensabex.cdt.model.ApiResult;
import com.zensabex.cdt.ui.mine.message.model.MessageListModel;
import com.zensabex.cdt.util.NetUtils;
import com.zensabex.cdt.util.ToastUtils;

import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessageListPresenter implements MessageListContract.Presenter {

    private MessageListContract.View mView;

    private HaixunService mHaixunService;

    private Subscription mSubscribeAdministratorEnterprise;
    private Subscription mSubscribeReadMessage;


    private MessageListActivity mActivity;

    public MessageListPresenter(MessageListContract.View view) {
        this.mView = view;
        mHaixunService = Api.get().haixun();
        // The view must be a MessageListActivity or this cast throws.
        mActivity = (MessageListActivity) mView;
    }

    @Override
    public void destory() {
        if (mSubscribeAdministratorEnterprise != null && !mSubscribeAdministratorEnterprise.isUnsubscribed()) {
            mSubscribeAdministratorEnterprise.unsubscribe();
        }
        if (mSubscribeReadMessage != null && !mSubscribeReadMessage.isUnsubscribed()) {
            mSubscribeReadMessage.unsubscribe();
        }
    }

    @Override
    @Nullable
    public ValidateResult validate(int sceneId, @Nullable Object obj) {
        return null;
    }

    @Override
    public void getMessageList(int type, int page, int pageSize) {
        // Cancelling the older page request keeps its late answer from reaching success.
        if (mSubscribeAdministratorEnterprise != null && !mSubscribeAdministratorEnterprise.isUnsubscribed()) {
            mSubscribeAdministratorEnterprise.unsubscribe();
        }
        if (mActivity != null) {
            mActivity.setStartLoad();
        }


        mSubscribeAdministratorEnterprise = Api.get().haixun().getMessageList(type, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<String>>(){
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mActivity != null) {
                            mActivity.setFinishLoad();
                        }
                        NetUtils.errorMsg(mActivity, e.getMessage());
                        // The load-more gesture is ended on error as well as on success, so its
                        // indicator is always closed.
                        mView.finishLoad();
                    }

                    @Override
                    public void onNext(ApiResult<String> listApiResult) {
                        if (mActivity != null) {
                            mActivity.setFinishLoad();
                        }

                        // Called before the success check, so the gesture ends whatever the server
                        // answers.
                        mView.finishLoad();
                        if(mActivity != null && listApiResult.isSuccess()) {
                            // data holds the page as a JSON array string, which fastjson turns
                            // into MessageListModel objects; totalPages comes from the same
                            // result.
                            List<MessageListModel> listResult = JSON.parseArray(listApiResult.data,MessageListModel.class);
                            mView.success(listResult, listApiResult.totalPages);
                        } else {
                            // When mActivity is unset or the result is not a success, the server's
                            // message is toasted and the list is left as it is.
                            ToastUtils.toastShow(mActivity, listApiResult.message);
                        }
                    }
                });

    }

    @Override
    public void readSystemMsgDetail(MessageListModel messageListModel) {
        // Has its own subscription field, so a page load and a read report do not cancel each other.
        if (mSubscribeReadMessage != null && !mSubscribeReadMessage.isUnsubscribed()) {
            mSubscribeReadMessage.unsubscribe();
        }

        // The message id is sent in its string form.
        mSubscribeReadMessage = Api.get().haixun().readSystemMsgDetail(String.valueOf(messageListModel.id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<MessageListModel>>(){
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed read report only shows an error; the list and the loading state
                        // are not touched.
                        NetUtils.errorMsg(mActivity, e.getMessage());
                    }

                    @Override
                    public void onNext(ApiResult<MessageListModel> listApiResult) {
                    }
                });
    }
}
