/*
 * Drives phone registration for the register screen. It checks the phone, the two passwords and a
 * six-character auth code read from the view, then sends the register request with the password
 * hashed by MD5. When the server answers OK, it goes straight into a login with the same phone and
 * hash. Every call is enqueued on the service from Api.get().haixun() and reports back only
 * through the view. The view must be a RegisterFragment, because the failure handlers cast it to
 * one to reach its activity. sendCode checks only the phone before requesting a code, and validate
 * applies the same field rules to one input at a time.
 */
package com.zensabex.cdt.ui.account.register;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import com.zensabex.cdt.R;
import com.zensabex.cdt.api.Api;
import com.zensabex.cdt.api.HaixunService;
import com.zensabex.cdt.api.RespCode;
import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.model.ApiResult;
import com.zensabex.cdt.ui.account.login.model.LoginModel;
import com.zensabex.cdt.util.MD5;
import com.zensabex.cdt.util.NetUtils;
import com.zensabex.cdt.util.VerifyUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterFragmentPresenter implements RegisterFragmentContract.Presenter {
    private static final String TAG = "RegisterPresenter";
    /**
     * Every input is read from this view at the moment it is needed, and every outcome is sent
     * back to it. The onFailure handlers cast the same object to RegisterFragment, so any other
     * View implementation would throw ClassCastException there.
     */
    private RegisterFragmentContract.View mView;
    private HaixunService mHaixunService;

    public RegisterFragmentPresenter(RegisterFragmentContract.View view) {
        mView = view;
        mHaixunService = Api.get().haixun();
    }

    /**
     * Runs only after register gets an OK. It logs in with the phone and password the view holds
     * at that moment and sends an empty string as the third argument, so the user ends up signed
     * in without a second step.
     */
    private void login() {
        // The password goes out as its MD5 string, the same hash register sent. Because the values
        // are read from the view again, an edit made during the register round trip would change
        // what is sent.
        mHaixunService.login(mView.getPhone(), MD5.getMD5Str(mView.getPassWord()), "").enqueue(new Callback<ApiResult<LoginModel>>() {
            @Override
            public void onResponse(Call<ApiResult<LoginModel>> call, Response<ApiResult<LoginModel>> response) {
                ApiResult<LoginModel> body = response.body();
                // A response with no parsed body is reported as a system error. Unlike the
                // register callback, this path does not call reSetRegister.
                if (body == null) {
                    mView.toast(Toast.LENGTH_SHORT, R.string.toast_system_error);
                    return;
                }
                switch (body.getCode()) {
                    case OK:
                        // Register status is saved first, then the login data together with the
                        // MD5 of the view's current password. Only after that is the success
                        // screen started and this screen finished.
                        mView.saveRegisterStatus();
                        mView.saveLoginStatus(body.data, MD5.getMD5Str(mView.getPassWord()));
                        mView.startActivityView(RegisterSuccessActivity.class);
                        mView.finish();
                        break;
                    default:
                        // The account was already registered at this point, so a failed login
                        // shows the server's message and calls registerOK instead of
                        // reSetRegister.
                        mView.toast(Toast.LENGTH_SHORT, body.message);
                        mView.registerOK();
                        break;
                }
            }

            @Override
            public void onFailure(Call<ApiResult<LoginModel>> call, Throwable t) {
                // A network failure only shows an error through NetUtils and leaves the view's
                // state as it is.
                NetUtils.errorMsg(((RegisterFragment) mView).getActivity(), t.getMessage());
            }
        });
    }

    @Override
    public void register() {
        // The checks run in a fixed order and stop at the first failure, so each attempt shows at
        // most one toast. For example, an empty phone together with an empty password shows only
        // toast_mobile_empty.
        boolean err = false;
        if (TextUtils.isEmpty(mView.getPhone())) {
            mView.toast(Toast.LENGTH_SHORT, R.string.toast_mobile_empty);
            err = true;
        } else if (!VerifyUtil.isPhoneNumber(mView.getPhone())) {
            mView.toast(Toast.LENGTH_SHORT, R.string.toast_mobile_error);
            err = true;
        } else if (TextUtils.isEmpty(mView.getPassWord())) {
            mView.toast(Toast.LENGTH_SHORT, R.string.toast_password_empty);
            err = true;
        } else if (!VerifyUtil.validate(mView.getPassWord())) {
            mView.toast(Toast.LENGTH_SHORT, R.string.toast_password_error);
            err = true;
        } else if (TextUtils.isEmpty(mView.getConfirmPassWord())) {
            mView.toast(Toast.LENGTH_SHORT, R.string.toast_confirm_password_empty);
            err = true;
        } else if (!VerifyUtil.validate(mView.getConfirmPassWord())) {
            // The confirm password must pass the same VerifyUtil.validate rule and shares the
            // toast_password_error message with the first password.
            mView.toast(Toast.LENGTH_SHORT, R.string.toast_password_error);
            err = true;
        } else if (!TextUtils.equals(mView.getConfirmPassWord(), mView.getPassWord())) {
            mView.toast(Toast.LENGTH_SHORT, R.string.toast_confirm_password_error);
            err = true;
        } else if (TextUtils.isEmpty(mView.getAuthCode())) {
            mView.toast(Toast.LENGTH_SHORT, R.string.toast_auth_code_empty);
            err = true;
        } else if (mView.getAuthCode().length() != 6) {
            mView.toast(Toast.LENGTH_SHORT, R.string.toast_auth_code_error);
            err = true;
        }
        // Every failing path ends with reSetRegister: a failed check, a null body, a non-OK code
        // or a network failure. Only an OK register response skips it and moves on to login().
        if (!err) {
            mHaixunService.register(mView.getPhone()
                    , MD5.getMD5Str(mView.getPassWord())
                    , mView.getAuthCode())
                    .enqueue(new Callback<ApiResult<LoginModel>>() {
                        @Override
                        public void onResponse(Call<ApiResult<LoginModel>> call, Response<ApiResult<LoginModel>> response) {
                            ApiResult<LoginModel> body = response.body();
                            if (body == null) {
                                mView.toast(Toast.LENGTH_SHORT, R.string.toast_system_error);
                                mView.reSetRegister();
                                return;
                            }
                            // On OK the server's message is shown first, then login() starts the
                            // second request.
                            if (body.getCode() == RespCode.OK) {
                                mView.toast(Toast.LENGTH_SHORT, body.message);
                                login();
                            } else {
                                mView.toast(Toast.LENGTH_SHORT, body.message);
                                mView.reSetRegister();
                            }
                        }

                        @Override
                        public void onFailure(Call<ApiResult<LoginModel>> call, Throwable t) {
                            NetUtils.errorMsg(((RegisterFragment) mView).getActivity(), t.getMessage());
                            mView.reSetRegister();
                        }
                    });
        } else {
            // A failed check resets the view at once, and no request is sent.
            mView.reSetRegister();
        }
    }

    @Override
    @Nullable
    public BasePresenter.ValidateResult validate(int id, @Nullable Object data) {
        String text = (String) data;
        switch (id) {
            case R.id.phone:
                if (TextUtils.isEmpty(text)) {
                    return new BasePresenter.ValidateResult(R.string.toast_mobile_empty);
                } else if (!VerifyUtil.isPhoneNumber(text)) {
                    return new BasePresenter.ValidateResult(R.string.toast_mobile_error);
                }
                break;
            case R.id.password1:
                if (TextUtils.isEmpty(text)) {
                    return new BasePresenter.ValidateResult(R.string.toast_password_empty);
                } else if (!VerifyUtil.validate(text)) {
                    return new BasePresenter.ValidateResult(R.string.toast_password_error);
                }
                break;
            case R.id.password2:
                if (TextUtils.isEmpty(text)) {
                    return new BasePresenter.ValidateResult(R.string.toast_confirm_password_empty);
                } else if (!VerifyUtil.validate(text)) {
                    return new BasePresenter.ValidateResult(R.string.toast_password_error);
                } else if (!TextUtils.equals(text, mView.getPassWord())) {
                    return new BasePresenter.ValidateResult(R.string.toast_confirm_password_error);
                }
                break;
            case R.id.input_code:
                if (TextUtils.isEmpty(text)) {
                    return new BasePresenter.ValidateResult(R.string.toast_auth_code_empty);
                } else if (text.length() != 6) {
                    return new BasePresenter.ValidateResult(R.string.toast_auth_code_error);
                }
                break;
        }
        return null;
    }

    @Override
    public void sendCode(String timeStamp) {
        boolean err = false;
        if (TextUtils.isEmpty(mView.getPhone())) {
            mView.toast(Toast.LENGTH_SHORT, R.string.toast_mobile_empty);
            err = true;
        } else if (!VerifyUtil.isPhoneNumber(mView.getPhone())) {
            mView.toast(Toast.LENGTH_SHORT, R.string.toast_mobile_error);
            err = true;
        }
        if (!err) {
            mHaixunService.sendAuthCode(mView.getPhone(), timeStamp).enqueue(new Callback<ApiResult<String>>() {
                @Override
                public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> response) {
                    ApiResult<String> body = response.body();
                    if (body == null) {
                        mView.toast(Toast.LENGTH_SHORT, R.string.toast_system_error);
                        return;
                    }
                    if (body.getCode() == RespCode.OK) {
                        mView.performCodeSuccess();
                    } else {
                        mView.toast(Toast.LENGTH_SHORT, body.message);
                    }
                }

                @Override
                public void onFailure(Call<ApiResult<String>> call, Throwable t) {
                    NetUtils.errorMsg(((RegisterFragment) mView).getActivity(), t.getMessage());
                }
            });
        }
    }
}
