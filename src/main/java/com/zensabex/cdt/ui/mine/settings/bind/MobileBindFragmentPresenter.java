/*
 * Drives the new-phone binding step against the backend. sendCode asks the server to send a
 * verification code to the current phone using the image code. next checks the entered code
 * locally, then asks the server to validate it together with the old mobile. Both requests run
 * asynchronously through Retrofit and report back through the view: toasts for errors and server
 * messages, or performCodeSuccess or next on success.
 */
package com.zensabex.cdt.ui.mine.settings.bind;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.zensabex.cdt.R;
import com.zensabex.cdt.api.Api;
import com.zensabex.cdt.api.HaixunService;
import com.zensabex.cdt.api.RespCode;
import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.model.ApiResult;
import com.zensabex.cdt.util.NetUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 新手机绑定
 */
public class MobileBindFragmentPresenter implements MobileBindFragmentContract.Presenter {

	private static final String TAG = "MobileBindFragmentPresenter";

	private MobileBindFragmentContract.View mView;
	private HaixunService mHaixunService;

	public MobileBindFragmentPresenter(MobileBindFragmentContract.View view) {
		mView = view;
		mHaixunService = Api.get().haixun();
	}


	@Override
	public void next() {
		boolean error = false;
		// This local check runs before any request: an empty code gives one toast, and any length
		// other than 6 after trimming gives another. For example, " 12345 " trims to five
		// characters and stops here.
		if(TextUtils.isEmpty(mView.getAuthCode())){
			mView.toast(0, R.string.toast_auth_code_empty);
			error = true;
		}else{
			if(mView.getAuthCode().length() != 6){
				mView.toast(0, R.string.toast_auth_code_error);
				error = true;
			}
		}
		if(error == false){
			mHaixunService
					.validaOldMobile(mView.getPhone(), mView.getAuthCode())
					.enqueue(new Callback<ApiResult<String>>() {
						@Override
						public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
							ApiResult<String> result = response.body();
							// A null body, as Retrofit gives for a non-2xx response, is reported
							// as a system error; a body with a non-OK code shows the server's own
							// message.
							if(result != null){
								if(result.getCode() == RespCode.OK){
									mView.next();
								}else{
									mView.toast(0, result.message);
								}
							}else{
								mView.toast(0, R.string.toast_system_error);
							}
						}

						@Override
						public void onFailure(Call<ApiResult<String>> call, Throwable t) {
							// Assumes the view is a MobileBindFragment; the cast throws for any
							// other view implementation.
							NetUtils.errorMsg(((MobileBindFragment) mView).getActivity(),
									t.getMessage());
						}
					});
		}
	}

	@Override
	public void sendCode(String authCode) {
		mHaixunService
				.sendAuthCodeMobileBind(
						mView.getPhone(),
						1,
						authCode)
				.enqueue(new Callback<ApiResult<String>>() {
					@Override
					public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
						ApiResult<String> result = response.body();
						if(result != null){
							if(result.getCode() == RespCode.OK){
								mView.performCodeSuccess();
							}else{
								mView.toast(0, result.message);
							}
						}else{
							mView.toast(0, R.string.toast_system_error);
						}
					}

					@Override
					public void onFailure(Call<ApiResult<String>> call, Throwable t) {
						NetUtils.errorMsg(((MobileBindFragment) mView).getActivity(),
								t.getMessage());
					}
				});
	}

	@Nullable
	@Override
	public BasePresenter.ValidateResult validate(int field, @Nullable Object data) {
		// Applies the same empty and 6-character rules as next, and returns null when the code is
		// valid or the field id is not handled.
		BasePresenter.ValidateResult result = null;

		final String code = (String) data;
		switch (field) {
			case R.id.input_code:
				if (TextUtils.isEmpty(code)) {
					result = new BasePresenter.ValidateResult(R.string.toast_auth_code_empty);
				} else {
                    if(code.length() != 6){
                        result = new BasePresenter.ValidateResult(R.string.toast_auth_code_error);
                    }
				}
				break;
		}
		return result;
	}
}
