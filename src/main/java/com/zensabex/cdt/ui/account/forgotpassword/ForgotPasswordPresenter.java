/*
 * Validates the forgot-password form and talks to the server through the HaixunService taken from
 * Api.get(). forgotPassword and sendCode each run an ordered chain of checks and show a toast for
 * the first failing one; only if all pass do they enqueue a Retrofit call. Their callbacks turn
 * the server's ApiResult into a toast, a finish or performCodeSuccess on the view. validate
 * applies the same per-field rules to one view id and returns the message to show, or null when
 * the field passes.
 */
package com.zensabex.cdt.ui.account.forgotpassword;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import com.zensabex.cdt.R;
import com.zensabex.cdt.api.Api;
import com.zensabex.cdt.api.HaixunService;
import com.zensabex.cdt.api.RespCode;
import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.model.ApiResult;
import com.zensabex.cdt.ui.account.login.LoginActivity;
import com.zensabex.cdt.ui.account.register.RegisterActivity;
import com.zensabex.cdt.util.MD5;
import com.zensabex.cdt.util.NetUtils;
import com.zensabex.cdt.util.VerifyUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordPresenter implements ForgotPasswordContract.Presenter {

    private static final String TAG = "ForgotPasswordPresenter";

    private ForgotPasswordContract.View mView;
    private HaixunService mHaixunService;


    /**
     * Stores the view and fetches the service once; every later call uses these two.
     */
    public ForgotPasswordPresenter(ForgotPasswordContract.View view) {
        mView = view;
        mHaixunService = Api.get().haixun();

    }

    @Override
    public void forgotPassword() {
        // The else-if chain stops at the first failing field, so at most one toast shows, in the
        // order phone, code, password, confirmation, match. For example, an empty phone and an
        // empty code report only toast_mobile_empty.
        boolean cancel = false;

        if (TextUtils.isEmpty(mView.getPhone())) {
            cancel = true;
            mView.toast(Toast.LENGTH_SHORT, R.string.toast_mobile_empty);
        } else if (!VerifyUtil.isPhoneNumber(mView.getPhone())) {
            cancel = true;
            mView.toast(Toast.LENGTH_SHORT, R.string.toast_mobile_error);
        } else if (TextUtils.isEmpty(mView.getAuthCode())) {
            cancel = true;
            mView.toast(Toast.LENGTH_SHORT, R.string.toast_auth_code_empty);
        } else if (mView.getAuthCode().length() != 6) {
            cancel = true;
            mView.toast(Toast.LENGTH_SHORT, R.string.toast_auth_code_error);
        } else if (TextUtils.isEmpty(mView.getPassWord())) {
            cancel = true;
            mView.toast(Toast.LENGTH_SHORT, R.string.toast_password_empty);
        } else if (!VerifyUtil.validate(mView.getPassWord())) {
            cancel = true;
            mView.toast(Toast.LENGTH_SHORT, R.string.toast_password_error);
        } else if (TextUtils.isEmpty(mView.getConfirmPassWord())) {
            cancel = true;
            mView.toast(Toast.LENGTH_SHORT, R.string.toast_confirm_password_empty);
        } else if (!VerifyUtil.validate(mView.getConfirmPassWord())) {
            cancel = true;
            mView.toast(Toast.LENGTH_SHORT, R.string.toast_password_error);
        } else if (!TextUtils.equals(mView.getConfirmPassWord(), mView.getPassWord())) {
            cancel = true;
            mView.toast(Toast.LENGTH_SHORT, R.string.toast_confirm_password_error);
        }

        if (!cancel) {
            // The trimmed password is sent as MD5.getMD5Str of its text, and the confirmation is
            // not sent. enqueue runs the request asynchronously and reports through the callback
            // below.
            mHaixunService.forgotPassword(mView.getPhone(), mView.getAuthCode(), MD5.getMD5Str(mView.getPassWord())).enqueue(new Callback<ApiResult<String>>() {
                @Override
                public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                    // Retrofit's body() is null for non-2xx responses, and that case takes the
                    // toast_system_error branch.
                    ApiResult apiResult = response.body();
                    if (apiResult != null) {
                        // On RespCode.OK the screen closes and toast_change_password is shown. Any
                        // other code shows the server's message text instead.
                        if (apiResult.getCode() == RespCode.OK) {
                            mView.finish();
                            mView.toast(Toast.LENGTH_SHORT, R.string.toast_change_password);
                        } else {
                            mView.toast(Toast.LENGTH_SHORT, apiResult.message);
                        }
                    } else {
                        mView.toast(Toast.LENGTH_SHORT, R.string.toast_system_error);
                    }
                }

                @Override
                public void onFailure(Call<ApiResult<String>> call, Throwable t) {
                    // Transport failures go to NetUtils.errorMsg with the exception message, and
                    // the cast requires mView to be the activity.
                    NetUtils.errorMsg((ForgotPasswordActivity)mView, t.getMessage());
                }
            });
        }
    }

    @Override
    public void sendCode(String imageAuthCode) {
        // Same first-failure rule as forgotPassword, but only the phone is checked. The image code
        // from the dialog is passed on unchecked, even when it is empty.
        boolean cancel = false;
        if (TextUtils.isEmpty(mView.getPhone())) {
            cancel = true;
            mView.toast(Toast.LENGTH_SHORT, R.string.toast_mobile_empty);
        } else if (!VerifyUtil.isPhoneNumber(mView.getPhone())) {
            cancel = true;
            mView.toast(Toast.LENGTH_SHORT, R.string.toast_mobile_error);
        }
        if (!cancel) {
            mHaixunService.getFindPwdAuthCode(mView.getPhone(), imageAuthCode).enqueue(new Callback<ApiResult<String>>() {
                @Override
                public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                    ApiResult apiResult = response.body();
                    if (apiResult != null) {
                        if (apiResult.getCode() == RespCode.OK) {
                            // Success notifies the view. A server rejection shows the server's
                            // message, and an empty body shows toast_system_error.
                            mView.performCodeSuccess();
                        } else {
                            mView.toast(Toast.LENGTH_SHORT, apiResult.message);
                        }
                    } else {
                        mView.toast(Toast.LENGTH_SHORT, R.string.toast_system_error);
                    }

                }

                @Override
                public void onFailure(Call<ApiResult<String>> call, Throwable t) {
                    NetUtils.errorMsg((ForgotPasswordActivity)mView, t.getMessage());
                }
            });
        }
    }

    @Override
    public void toLoginView() {
        // Navigation goes through the view, so the presenter needs no Context to start activities.
        mView.startActivityView(LoginActivity.class);
    }

    @Override
    public void toRegisterView() {
        mView.startActivityView(RegisterActivity.class);
    }

    @Nullable
    @Override
    public BasePresenter.ValidateResult validate(int viewId, @Nullable Object value) {
        // The cast expects value to be a String or null. A null reaches TextUtils.isEmpty and
        // returns the matching empty-field message.
        String str = (String) value;
        switch (viewId) {
            case R.id.phone:
                if (TextUtils.isEmpty(str)) {
                    return new ValidateResult(R.string.toast_mobile_empty);
                } else if (!VerifyUtil.isPhoneNumber(str)) {
                    return new ValidateResult(R.string.toast_mobile_error);
                }
                break;
            case R.id.input_code:
                if (TextUtils.isEmpty(str)) {
                    return new ValidateResult(R.string.toast_auth_code_empty);
                } else if (str.length() != 6) {
                    return new ValidateResult(R.string.toast_auth_code_error);
                }
                break;
            case R.id.password1:
                if (TextUtils.isEmpty(str)) {
                    return new ValidateResult(R.string.toast_password_empty);
                } else if (!VerifyUtil.validate(str)) {
                    return new ValidateResult(R.string.toast_password_error);
                }
                break;
            case R.id.password2:
                if (TextUtils.isEmpty(str)) {
                    return new ValidateResult(R.string.toast_confirm_password_empty);
                } else if (!VerifyUtil.validate(str)) {
                    return new ValidateResult(R.string.toast_password_error);
                } else if (!TextUtils.equals(str, mView.getPassWord())) {
                    return new ValidateResult(R.string.toast_confirm_password_error);
                }
                break;
        }

        // null means the field passed, or that the id is not one of the four handled above.
        return null;
    }
}
