package com.zensabex.cdt.ui.agent;

import android.support.annotation.Nullable;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.zensabex.cdt.api.Api;
import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.model.ApiResult;
import com.zensabex.cdt.ui.agent.model.AgentDetailModel;
import com.zensabex.cdt.util.NetUtils;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads and changes one agent record for AgentDetailActivity through five requests: fetch the
 * detail, fetch the full detail, agree to the entrustment, close it and reset the audit. Each call
 * shows the activity's loading state, runs on the io scheduler, handles the result on the main
 * thread, and stores its Subscription in one shared field that destory unsubscribes. Results must
 * pass the activity's isSuccessResult check; detail requests parse the JSON held in data into an
 * AgentDetailModel, while change requests show the server message and let the view react.
 */
public class AgentDetailPresenter implements AgentDetailContract.Presenter {

    private AgentDetailContract.View mView;
    /**
     * Holds only the latest subscription; each new request replaces it, so destory can cancel only
     * the most recent one.
     */
    private Subscription mSubscribeAgentDetail;
    /**
     * The same view cast to its activity type; the constructor throws ClassCastException for any
     * other view, and a null view leaves this null.
     */
    private AgentDetailActivity mActivity;

    public AgentDetailPresenter(AgentDetailContract.View view) {
        mView = view;
        mActivity = (AgentDetailActivity) mView;
    }

    @Override
    public void agreeEntrust(String id) {
        // These null checks matter only when the presenter was built with a null view.
        if (mActivity != null) {
            mActivity.setStartLoad();
        }
        // Stored so destory can cancel the request if the screen closes first.
        mSubscribeAgentDetail = Api.get().haixun()
                .agreeEntrust(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<String>>() {
                    // RxJava calls either onCompleted or onError, so loading is cleared in both.
                    @Override
                    public void onCompleted() {
                        if (mActivity != null) {
                            mActivity.setFinishLoad();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors show a network message and clear loading; the view gets no fail
                        // call.
                        NetUtils.errorMsg((AgentDetailActivity) mView, e.getMessage());
                        if (mActivity != null) {
                            mActivity.setFinishLoad();
                        }
                    }

                    @Override
                    public void onNext(ApiResult<String> stringApiResult) {
                        if (mActivity != null) {
                            // Both branches show the server message; changeData then lets the view
                            // refresh after the change.
                            if (mActivity.isSuccessResult(stringApiResult)) {
                                if (stringApiResult.isSuccess() && stringApiResult.data != null) {
                                    mView.toast(Toast.LENGTH_SHORT, stringApiResult.message);
                                } else {
                                    mView.toast(Toast.LENGTH_SHORT, stringApiResult.message);
                                }
                                mView.changeData();
                            }
                        }
                    }
                });
    }

    @Override
    public void closeAgent(String id) {
        if (mActivity != null) {
            mActivity.setStartLoad();
        }
        mSubscribeAgentDetail = Api.get().haixun()
                .closeAgent(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<String>>() {
                    // Same flow as agreeEntrust, but a success also tells the view the agent is
                    // closed.
                    @Override
                    public void onCompleted() {
                        if (mActivity != null) {
                            mActivity.setFinishLoad();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        NetUtils.errorMsg((AgentDetailActivity) mView, e.getMessage());
                        if (mActivity != null) {
                            mActivity.setFinishLoad();
                        }
                    }

                    @Override
                    public void onNext(ApiResult<String> stringApiResult) {
                        if (mActivity != null) {
                            if (mActivity.isSuccessResult(stringApiResult)) {
                                // Only a successful result calls closeAgentOK before the message;
                                // otherwise just the message shows.
                                if (stringApiResult.isSuccess() && stringApiResult!= null) {
                                    mView.closeAgentOK();
                                    mView.toast(Toast.LENGTH_SHORT, stringApiResult.message);
                                } else {
                                    mView.toast(Toast.LENGTH_SHORT, stringApiResult.message);
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void destory() {
        // Does nothing when no request was made or the latest one is already unsubscribed.
        if (mSubscribeAgentDetail != null && !mSubscribeAgentDetail.isUnsubscribed()) {
            mSubscribeAgentDetail.unsubscribe();
        }
    }

    @Override
    public void getAgentDetail(String id) {
        if (mActivity != null) {
            mActivity.setStartLoad();
        }
        mSubscribeAgentDetail = Api.get().haixun()
                .getAgentDetails(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<String>>() {
                    @Override
                    public void onCompleted() {


                    }

                    @Override
                    public void onError(Throwable e) {
                        NetUtils.errorMsg((AgentDetailActivity) mView, e.getMessage());
                        if (mActivity != null) {
                            mActivity.setFinishLoad();
                        }
                    }

                    @Override
                    public void onNext(ApiResult<String> stringApiResult) {
                        // When the activity is null or isSuccessResult rejects the result, the
                        // view gets fail with the message; a passing result that is not a success
                        // or parses to null reports nothing.
                        if (mActivity != null && mActivity.isSuccessResult(stringApiResult)) {
                            // The data field holds the detail as a JSON string, which fastjson
                            // maps onto AgentDetailModel.
                            AgentDetailModel agentDetailModel = JSON.parseObject(stringApiResult.data, AgentDetailModel.class);
                            if (stringApiResult.isSuccess() && agentDetailModel != null) {
                                mView.success(agentDetailModel);
                            }
                        } else {
                            mView.fail(stringApiResult.message);
                        }
                    }
                });
    }

    @Override
    public void getAllAgentDetail(String id) {
        if (mActivity != null) {
            mActivity.setStartLoad();
        }
        mSubscribeAgentDetail = Api.get().haixun()
                .getAllAgentDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        NetUtils.errorMsg((AgentDetailActivity) mView, e.getMessage());
                        if (mActivity != null) {
                            mActivity.setFinishLoad();
                        }
                    }

                    @Override
                    public void onNext(ApiResult<String> stringApiResult) {
                        if (mActivity != null) {
                            if (mActivity.isSuccessResult(stringApiResult)) {
                                // Here a passing result that is not a success or parses to null
                                // shows the server message; a result rejected by isSuccessResult
                                // shows nothing.
                                AgentDetailModel agentDetailModel = JSON.parseObject(stringApiResult.data, AgentDetailModel.class);
                                if (stringApiResult.isSuccess() && agentDetailModel != null) {
                                    mView.success(agentDetailModel);
                                } else {
                                    mView.toast(Toast.LENGTH_SHORT, stringApiResult.message);
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void reSetAudit(String id) {
        if (mActivity != null) {
            mActivity.setStartLoad();
        }
        // Same flow as agreeEntrust with the reset-audit request.
        mSubscribeAgentDetail = Api.get().haixun()
                .reSetAudit(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<String>>() {
                    @Override
                    public void onCompleted() {
                        if (mActivity != null) {
                            mActivity.setFinishLoad();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        NetUtils.errorMsg((AgentDetailActivity) mView, e.getMessage());
                        if (mActivity != null) {
                            mActivity.setFinishLoad();
                        }
                    }

                    @Override
                    public void onNext(ApiResult<String> stringApiResult) {
                        if (mActivity != null) {
                            if (mActivity.isSuccessResult(stringApiResult)) {
                                if (stringApiResult.isSuccess() && stringApiResult.data != null) {
                                    mView.toast(Toast.LENGTH_SHORT, stringApiResult.message);
                                } else {
                                    mView.toast(Toast.LENGTH_SHORT, stringApiResult.message);
                                }
                                mView.changeData();
                            }
                        }
                    }
                });
    }

    @Nullable
    @Override
    public BasePresenter.ValidateResult validate(int aFlag, @Nullable Object aData) {
        // No validation is done for any flag.
        return null;
    }
}
