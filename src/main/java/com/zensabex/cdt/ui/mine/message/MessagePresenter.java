/*
 * Fetches the message categories for MessageActivity on a background thread and delivers them on
 * the main thread. Each call to getMessageTypeList cancels the previous request, so only the
 * newest answer reaches the view. destory cancels whatever request is still pending.
 */
package com.zensabex.cdt.ui.mine.message;

import android.support.annotation.Nullable;

import com.zensabex.cdt.api.Api;
import com.zensabex.cdt.api.HaixunService;
import com.zensabex.cdt.model.ApiResult;
import com.zensabex.cdt.ui.mine.message.model.MessageTypeModel;
import com.zensabex.cdt.util.NetUtils;

import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessagePresenter implements MessageContract.Presenter {

    private MessageContract.View mView;

    private HaixunService mHaixunService;

    private Subscription mSubscribeAdministratorEnterprise;


    private MessageActivity mActivity;

    public MessagePresenter(MessageContract.View view) {
        this.mView = view;
        mHaixunService = Api.get().haixun();
        // The view must be a MessageActivity or this cast throws; the activity provides the
        // loading state and the result check.
        mActivity = (MessageActivity) mView;
    }

    @Override
    public void destory() {
        if (mSubscribeAdministratorEnterprise != null && !mSubscribeAdministratorEnterprise.isUnsubscribed()) {
            mSubscribeAdministratorEnterprise.unsubscribe();
        }
    }

    @Override
    @Nullable
    public ValidateResult validate(int sceneId, @Nullable Object obj) {
        return null;
    }

    @Override
    public void getMessageTypeList() {
        if (mSubscribeAdministratorEnterprise != null && !mSubscribeAdministratorEnterprise.isUnsubscribed()) {
            mSubscribeAdministratorEnterprise.unsubscribe();
        }
        if (mActivity != null) {
            mActivity.setStartLoad();
        }


        // The request runs on the io scheduler and the callbacks run on the Android main thread,
        // so success may touch views directly.
        mSubscribeAdministratorEnterprise = Api.get().haixun().getMessageTypeList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<List<MessageTypeModel>>>(){
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mActivity != null) {
                            // On failure the loading state is ended before the error message is
                            // shown.
                            mActivity.setFinishLoad();
                        }
                        NetUtils.errorMsg(mActivity, e.getMessage());
                    }

                    @Override
                    public void onNext(ApiResult<List<MessageTypeModel>> listApiResult) {
                        // Data reaches the view only when mActivity is set and the activity judges
                        // the result successful; otherwise nothing is delivered.
                        if(mActivity != null && mActivity.isSuccessResult(listApiResult)) {
                            mView.success(listApiResult.data);
                        }
                    }
                });
    }
}
