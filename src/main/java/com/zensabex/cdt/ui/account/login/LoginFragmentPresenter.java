/*
 * Checks the login form and submits it to the remote login service, then turns the server's result
 * code into view actions. login() reads the inputs from the view, checks them locally and sends
 * the password as an MD5 hash through an asynchronous Retrofit call. On reply it saves the login
 * data and switches screens, or shows, refreshes or removes the captcha. validate() applies the
 * same field rules to one field at a time. Every path that ends a login attempt calls
 * setFinishLoad on the hosting activity when it is known.
 */
package com.zensabex.cdt.ui.account.login;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.zensabex.cdt.R;
import com.zensabex.cdt.api.Api;
import com.zensabex.cdt.api.HaixunService;
import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.model.ApiResult;
import com.zensabex.cdt.ui.account.forgotpassword.ForgotPasswordActivity;
import com.zensabex.cdt.ui.account.login.model.LoginModel;
import com.zensabex.cdt.ui.account.register.RegisterActivity;
import com.zensabex.cdt.util.MD5;
import com.zensabex.cdt.util.NetUtils;
import com.zensabex.cdt.util.VerifyUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginFragmentPresenter implements LoginFragmentContract.Presenter {

    private final static String TAG = "LoginFragmentPresenter";

    private LoginFragmentContract.View mView;
    private HaixunService mHaixunService;
    private LoginActivity mActivity;


    /**
     * The view must be a LoginFragment whose activity is a LoginActivity, or the casts throw
     * ClassCastException. If the fragment has no activity yet, mActivity is null, and every use of
     * it below is guarded.
     */
    public LoginFragmentPresenter(final LoginFragmentContract.View view) {

        this.mView = view;
        this.mHaixunService = Api.get().haixun();
        this.mActivity = (LoginActivity) ((LoginFragment)mView).getActivity();

    }

    @Override
    public void login() {

        // check becomes true at the first failing rule; the branches are else-if, so at most one
        // toast is shown per attempt.
        boolean check = false;
        // 固定的测试号码只校验密码和验证码，其余号码只校验手机号
        if (mView.getPhone().toString().equals("12345678901")){

            if (TextUtils.isEmpty(mView.getPassWord())) {
                mView.toast(0, R.string.toast_password_empty);
                check = true;
            } else if (!VerifyUtil.validate(mView.getPassWord())) {
                mView.toast(0, R.string.toast_password_error);
                check = true;
            } else if (mView.isCaptchaNeeded() && TextUtils.isEmpty(mView.getAuthCode())) {
                mView.toast(0, R.string.toast_auth_code_empty);
                check = true;
            } else if (mView.isCaptchaNeeded() && mView.getAuthCode().length() != 5) {
                mView.toast(0, R.string.toast_auth_code_error);
                check = true;
            }

        }else {
            // For any other number only the phone is checked here; the password and captcha are
            // left to the server's reply.
            if (TextUtils.isEmpty(mView.getPhone())) {
                mView.toast(0, R.string.toast_mobile_empty);
                check = true;
            } else if (!VerifyUtil.isPhoneNumber(mView.getPhone())) {
                mView.toast(0, R.string.toast_mobile_error);
                check = true;
            }
        }
        // setFinishLoad must be called before returning, because no network callback will run for
        // this attempt.
        if (check) {

            if (null != mActivity) {
                mActivity.setFinishLoad();
            }
            return;
        }

        // enqueue returns at once; one of the two callbacks below finishes the attempt on a later
        // call.
        mHaixunService.login(mView.getPhone(), MD5.getMD5Str(mView.getPassWord()), mView.getAuthCode()).enqueue(new Callback<ApiResult<LoginModel>>() {
            @Override
            public void onResponse(Call<ApiResult<LoginModel>> call, Response<ApiResult<LoginModel>> response) {

                if (null != mActivity) {
                    mActivity.setFinishLoad();
                }

                // Retrofit leaves body() null for a non-2xx response, so that case falls through
                // to the system-error toast.
                ApiResult<LoginModel> resp = response.body();
                if (resp != null) {
                    switch (resp.getCode()) {

                        case OK:
                            // The login data is saved before finish and changeMainView, so it is
                            // stored before this screen goes away.
                            mView.saveLoginStatus(resp.data);
                            mView.finish();
                            mView.changeMainView();
                            break;

                        case ERROR_CAPTCHA_NEEDED:
                            mView.toast(0, resp.message);
                            mView.initCaptcha();
                            break;

                        case ERROR_CAPTCHA_WRONG:
                            mView.toast(0, R.string.toast_auth_code_error);
                            mView.refreshCaptcha();
                            break;

                        case PASSWORD_WRONG:
                            mView.toast(0, R.string.toast_pwd_input_error);
                            mView.refreshCaptcha();
                            break;

                        case ACCOUNT_NOT_EXISTS:
                            mView.toast(0, R.string.toast_account_nonexistence);
                            mView.deinitCaptcha();
                            break;

                        default:
                            // Codes not listed above fall back to matching the server's message
                            // text: the three captcha-related messages show the captcha, and every
                            // such code then toasts the message.
                            if (resp.message.equals("请输入验证码")){

                                mView.initCaptcha();
                            }else if (resp.message.equals("验证码不能为空") || resp.message.equals("验证码输入错误")){

                                mView.initCaptcha();
                            }
                            mView.toast(0, resp.message);
                            break;
                    }
                } else {
                    mView.toast(0, R.string.toast_system_error);
                }
            }

            @Override
            public void onFailure(Call<ApiResult<LoginModel>> call, Throwable t) {

                // A network or conversion failure shows its message only when the activity is
                // known; with mActivity null nothing is shown.
                if (null != mActivity) {
                    mActivity.setFinishLoad();
                    NetUtils.errorMsg(mActivity, t.getMessage());
                }
            }
        });

    }

    @Override
    public void sendCode() {
    }

    @Override
    public void toForgotPasswordView() {
        mView.startActivityView(ForgotPasswordActivity.class);
    }

    @Override
    public void toRegisterView() {
        mView.startActivityView(RegisterActivity.class);
    }

    /**
     * Returns null when the field passes or when its id is not one of the three handled here;
     * otherwise returns a ValidateResult carrying the message resource. object is cast to String,
     * so callers must pass the field's text.
     */
    @Nullable
    @Override
    public ValidateResult validate(int id, @Nullable Object object) {

        String data = (String) object;

        switch (id) {

            case R.id.phone:

                // The fixed number skips both phone checks, as it does in login().
                if (!data.equals("12345678901")){

                    if (TextUtils.isEmpty(data)){
                        return new ValidateResult(R.string.toast_mobile_empty);

                    } else if (!VerifyUtil.isPhoneNumber(data)){
                        return new ValidateResult(R.string.toast_mobile_error);
                    }

                }

                break;

            case R.id.password:

                if (TextUtils.isEmpty(data)){
                    return new ValidateResult(R.string.toast_password_empty);

                } else if (!VerifyUtil.validate(data)){
                    return new ValidateResult(R.string.toast_password_error);
                }

                break;

            case R.id.input_code:

                // Captcha rules apply only while the captcha is needed. Example: "1234" fails with
                // toast_auth_code_error, while "12345" passes.
                if (mView.isCaptchaNeeded() && TextUtils.isEmpty(data)){
                    return new ValidateResult(R.string.toast_auth_code_empty);

                } else if (mView.isCaptchaNeeded()&& !TextUtils.isEmpty(data) && data.length() != 5){
                    return new ValidateResult(R.string.toast_auth_code_error);
                }


                break;
         }

        return null;
    }
}
