/*
 * Fetches the logged-in account for AgentFragment and opens the settings screen. updateUserInfo
 * uses a plain Retrofit callback instead of an Rx subscription. The Call is not stored in any
 * field, so nothing here can cancel it.
 */
package com.zensabex.cdt.ui.agent;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.zensabex.cdt.api.Api;
import com.zensabex.cdt.api.HaixunService;
import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.model.ApiResult;
import com.zensabex.cdt.ui.account.model.AccountModel;
import com.zensabex.cdt.ui.mine.settings.SettingsActivity;
import com.zensabex.cdt.util.NetUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscription;

public class AgentPresenter implements AgentContract.Presenter {

    public static final String TAG = "AgentPresenter";

    private HaixunService mHaixunService;

    private AgentContract.View mView;

    private Subscription mSubscribeMain;

    private int type;

    public AgentPresenter(AgentContract.View v) {
        mView = v;
        mHaixunService = Api.get().haixun();
    }

    @Override
    public void toSettingsView(Activity activity) {
        activity.startActivity(new Intent(activity, SettingsActivity.class));
    }

    @Override
    public void updateUserInfo() {
        mHaixunService.getAccountInfo().enqueue(new Callback<ApiResult<AccountModel>>() {
            @Override
            public void onResponse(Call<ApiResult<AccountModel>> call, Response<ApiResult<AccountModel>> response) {
                ApiResult<AccountModel> body = response.body();
                // Only a non-null body whose ApiResult reports success reaches the view. An
                // unsuccessful result is dropped silently.
                if (body != null && body.isSuccess() && mView != null) {

                    mView.updateUserInfo(body.data);


                }
            }

            @Override
            public void onFailure(Call<ApiResult<AccountModel>> call, Throwable t) {
                // The cast requires the view to be an AgentFragment, which supplies the activity
                // for the error message.
                NetUtils.errorMsg(((AgentFragment)mView).getActivity(), t.getMessage());
            }
        });
    }
    /**
     * Returns null for every request code, since nothing is validated.
     */
    @Override
    @Nullable
    public BasePresenter.ValidateResult validate(int requestCode, @Nullable Object value) {
        return null;
    }
}
