/*
 * Validates the phone and code read from the view, then makes asynchronous Retrofit calls through
 * the service. checkMobile checks the number and, on an OK code, chains into sendCode, which
 * requests the SMS code and calls performCodeSuccess on success. next submits the number and code
 * with updateMobile and calls clearAccount on success. Each callback handles three cases: a
 * transport failure goes to NetUtils.errorMsg, a missing body gives a system-error toast, and a
 * non-OK code shows the server's message. validate applies the same field rules but returns a
 * result instead of toasting.
 */
package com.zensabex.cdt.ui.mine.settings.bind;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import com.zensabex.cdt.R;
import com.zensabex.cdt.api.Api;
import com.zensabex.cdt.api.HaixunService;
import com.zensabex.cdt.api.RespCode;
import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.model.ApiResult;
import com.zensabex.cdt.util.NetUtils;
import com.zensabex.cdt.util.VerifyUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MobileBindNextFragmentPresenter implements MobileBindNextFragmentContract.Presenter {

    private static final String TAG = "MobileBindNextFragmentPresenter";

    private MobileBindNextFragmentContract.View mView;
    private HaixunService mHaixunService;

    public MobileBindNextFragmentPresenter(MobileBindNextFragmentContract.View view) {
        mView = view;
        // The service is fetched once and reused for all three calls.
        mHaixunService = Api.get().haixun();
    }

    @Override
    public void checkMobile(String authCode) {
        // The empty check runs before the format check, so an empty number gives only the "empty"
        // toast, not both.
        boolean hasError = false;

        if (TextUtils.isEmpty(mView.getPhone())) {
            mView.toast(Toast.LENGTH_SHORT, R.string.toast_mobile_empty);
            hasError = true;
        }
        else if (!VerifyUtil.isPhoneNumber(mView.getPhone())) {
            mView.toast(Toast.LENGTH_SHORT, R.string.toast_mobile_error);
            hasError = true;
        }

        if (!hasError) {
            mHaixunService.checkMobile(mView.getPhone()).enqueue(new Callback<ApiResult<String>>() {
                @Override
                public void onFailure(Call<ApiResult<String>> call, Throwable t) {
                    // The cast requires the view to be a MobileBindNextFragment; that fragment's
                    // activity is passed to NetUtils.errorMsg together with the throwable's
                    // message.
                    NetUtils.errorMsg(((MobileBindNextFragment) mView).getActivity(), t.getMessage());
                }

                @Override
                public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                    // Retrofit gives a null body for responses outside the 2xx range, which lands
                    // in the system-error branch.
                    ApiResult<String> result = response.body();
                    if (result != null) {
                        if (result.getCode() == RespCode.OK) {
                            // sendCode reads the phone from the view again, so it validates
                            // whatever the field holds when the response arrives.
                            sendCode(authCode);
                        }
                        else {
                            mView.toast(Toast.LENGTH_SHORT, result.message);
                            // performCodeFail is called only on this path, where the server
                            // rejects the number; a transport failure or missing body does not
                            // call it.
                            mView.performCodeFail();
                        }
                    }
                    else {
                        mView.toast(Toast.LENGTH_SHORT, R.string.toast_system_error);
                    }
                }
            });
        }
    }

    @Override
    public void next() {
        // The phone and code are both checked even if the phone fails, so one tap can show two
        // toasts, for example an empty phone and a five-character code.
        boolean hasError = false;

        if (TextUtils.isEmpty(mView.getPhone())) {
            mView.toast(Toast.LENGTH_SHORT, R.string.toast_mobile_empty);
            hasError = true;
        }
        else if (!VerifyUtil.isPhoneNumber(mView.getPhone())) {
            mView.toast(Toast.LENGTH_SHORT, R.string.toast_mobile_error);
            hasError = true;
        }

        if (TextUtils.isEmpty(mView.getAuthCode())) {
            mView.toast(Toast.LENGTH_SHORT, R.string.toast_auth_code_empty);
            hasError = true;
        }
        else if (mView.getAuthCode().length() != 6) {
            mView.toast(Toast.LENGTH_SHORT, R.string.toast_auth_code_error);
            hasError = true;
        }

        if (!hasError) {
            mHaixunService.updateMobile(mView.getPhone(), mView.getAuthCode()).enqueue(new Callback<ApiResult<String>>() {
                @Override
                public void onFailure(Call<ApiResult<String>> call, Throwable t) {
                    NetUtils.errorMsg(((MobileBindNextFragment) mView).getActivity(), t.getMessage());
                }

                @Override
                public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                    ApiResult<String> result = response.body();
                    if (result != null) {
                        if (result.getCode() == RespCode.OK) {
                            // The fragment's clearAccount clears the stored account and restarts
                            // MainActivity in a new task before the server's message is toasted.
                            mView.clearAccount();
                            mView.toast(Toast.LENGTH_SHORT, result.message);
                        }
                        else {
                            mView.toast(Toast.LENGTH_SHORT, result.message);
                        }
                    }
                    else {
                        mView.toast(Toast.LENGTH_SHORT, R.string.toast_system_error);
                    }
                }
            });
        }
    }

    @Override
    public void sendCode(String authCode) {
        boolean hasError = false;
        if (TextUtils.isEmpty(mView.getPhone())) {
            mView.toast(Toast.LENGTH_SHORT, R.string.toast_mobile_empty);
            hasError = true;
        }
        else if (!VerifyUtil.isPhoneNumber(mView.getPhone())) {
            mView.toast(Toast.LENGTH_SHORT, R.string.toast_mobile_error);
            hasError = true;
        }

        if (!hasError) {
            mHaixunService.newMobileSendAuthCode(mView.getPhone(), authCode).enqueue(new Callback<ApiResult<String>>() {
                @Override
                public void onFailure(Call<ApiResult<String>> call, Throwable t) {
                    NetUtils.errorMsg(((MobileBindNextFragment) mView).getActivity(), t.getMessage());
                }

                @Override
                public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                    ApiResult<String> result = response.body();
                    if (result != null) {
                        if (result.getCode() == RespCode.OK) {
                            // Success only shows a toast in the fragment; nothing else changes.
                            mView.performCodeSuccess();
                        }
                        else {
                            mView.toast(Toast.LENGTH_SHORT, result.message);
                        }
                    }
                    else {
                        mView.toast(Toast.LENGTH_SHORT, R.string.toast_system_error);
                    }
                }
            });
        }
    }

    @Override
    @Nullable
    public BasePresenter.ValidateResult validate(int resId, @Nullable Object value) {
        // The value must be a String or null; any other type throws ClassCastException at this
        // cast.
        String strValue = (String) value;
        switch (resId) {
            // The first rule that fails is returned; for example an empty value gives
            // toast_mobile_empty without checking the format.
            case R.id.phone:    // 手机号码
                if (TextUtils.isEmpty(strValue)) {
                    return new BasePresenter.ValidateResult(R.string.toast_mobile_empty);
                }
                else if (!VerifyUtil.isPhoneNumber(strValue)) {
                    return new BasePresenter.ValidateResult(R.string.toast_mobile_error);
                }
                break;

            case R.id.input_code:   // 验证码
                if (TextUtils.isEmpty(strValue)) {
                    return new BasePresenter.ValidateResult(R.string.toast_auth_code_empty);
                }
                else if (strValue.length() != 6) {
                    // Same six-character rule as next, but applied to the raw value without
                    // trimming.
                    return new BasePresenter.ValidateResult(R.string.toast_auth_code_error);
                }
                break;

            default:
                break;
        }
        // Null means the value passed or the id has no rules; the fragment's
        // deliveryValidateResult then shows no error.
        return null;
    }
}
