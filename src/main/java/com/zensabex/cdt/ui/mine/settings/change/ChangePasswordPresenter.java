/*
 * Validates the reset-password inputs and calls the backend through HaixunService, reporting every
 * outcome back to the view. sendCode asks for an SMS code for the view's phone, passing the image
 * captcha. changePassword checks the fields in a fixed order, stops at the first failure with one
 * toast, and only then sends the phone, the code and an MD5 of the new password. Both requests run
 * asynchronously through Retrofit's enqueue, so results arrive later in the callbacks. validate
 * applies the same per-field rules to a single input identified by its view id.
 */
package com.zensabex.cdt.ui.mine.settings.change;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import com.zensabex.cdt.R;
import com.zensabex.cdt.api.Api;
import com.zensabex.cdt.api.HaixunService;
import com.zensabex.cdt.api.RespCode;
import com.zensabex.cdt.model.ApiResult;
import com.zensabex.cdt.util.MD5;
import com.zensabex.cdt.util.NetUtils;
import com.zensabex.cdt.util.VerifyUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordPresenter implements ChangePasswordContract.Presenter {

    private static final String TAG = ChangePasswordPresenter.class.getSimpleName();

    /**
     * The failure callbacks cast this to ChangePasswordActivity, so the view must be that
     * activity.
     */
    private ChangePasswordContract.View mView;
    private HaixunService mHaixunService;

    public ChangePasswordPresenter(ChangePasswordContract.View view){
        mView = view;
        mHaixunService = Api.get().haixun();
    }

    @Override
    public void sendCode(String imgCode) {
        mHaixunService.getFindPwdAuthCode(mView.getPhone(), imgCode).enqueue(new Callback<ApiResult<String>>() {
            @Override
            public void onFailure(Call<ApiResult<String>> call, Throwable t) {
                // Transport failures, such as having no network, land here instead of in
                // onResponse.
                NetUtils.errorMsg((ChangePasswordActivity) mView, t.getMessage());
            }

            @Override
            public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> resp) {
                // A null body, as Retrofit gives for an HTTP error status, shows a generic system
                // error; a body with a non-OK code shows the server's message.
                ApiResult<String> result = resp.body();
                if(result != null){
                    if(result.getCode() == RespCode.OK){
                        mView.performCodeSuccess();
                    }else {
                        mView.toast(Toast.LENGTH_SHORT,result.message);
                    }
                }else {
                    mView.toast(Toast.LENGTH_SHORT,R.string.toast_system_error);
                }
            }
        });
    }

    @Override
    public void changePassword() {

        // Set false by whichever check fails first; the else-if chain skips later checks, so an
        // empty code with an empty password toasts only about the code.
        boolean result = true;

        if(TextUtils.isEmpty(mView.getAuthCode())){
            mView.toast(Toast.LENGTH_SHORT,R.string.toast_auth_code_empty);
            result = false;
        }else if(mView.getAuthCode().length() != 6){
            mView.toast(Toast.LENGTH_SHORT,R.string.toast_auth_code_error);
            result = false;
        }else if(TextUtils.isEmpty(mView.getPassWord())){
            mView.toast(Toast.LENGTH_SHORT,R.string.toast_password_empty);
            result = false;
        }else if(!VerifyUtil.validate(mView.getPassWord())){
            mView.toast(Toast.LENGTH_SHORT,R.string.toast_password_error);
            result = false;
        }else if(TextUtils.isEmpty(mView.getConfirmPassWord())){
            mView.toast(Toast.LENGTH_SHORT,R.string.toast_confirm_password_empty);
            result = false;
        }else if(!VerifyUtil.validate(mView.getConfirmPassWord())){
            mView.toast(Toast.LENGTH_SHORT,R.string.toast_password_error);
            result = false;
        }else if(!TextUtils.equals(mView.getConfirmPassWord(),mView.getPassWord())){
            mView.toast(Toast.LENGTH_SHORT,R.string.toast_confirm_password_error);
            result = false;
        }

        if(result){
            // The new password is sent as MD5.getMD5Str of the trimmed text, not as typed.
            mHaixunService.forgotPassword(mView.getPhone(), mView.getAuthCode(), MD5.getMD5Str(mView.getPassWord())).enqueue(new Callback<ApiResult<String>>() {
                @Override
                public void onFailure(Call<ApiResult<String>> call, Throwable e) {
                    NetUtils.errorMsg((ChangePasswordActivity) mView, e.getMessage());
                }

                @Override
                public void onResponse(Call<ApiResult<String>> call, Response<ApiResult<String>> resp) {
                    ApiResult<String> result = resp.body();
                    if(result != null){
                        if(result.getCode() == RespCode.OK){
                            mView.toast(Toast.LENGTH_SHORT,R.string.toast_change_password);
                            // The toast comes before clearAccount, which finishes this screen and
                            // opens login.
                            mView.clearAccount();
                        }else {
                            mView.toast(Toast.LENGTH_SHORT,result.message);
                        }
                    }else {
                        mView.toast(Toast.LENGTH_SHORT, R.string.toast_system_error);
                    }
                }
            });
        }

    }


    /**
     * Returns null when the text passes or when what is not one of the three field ids; otherwise
     * it returns a result carrying the first failing message. data must be a String or null, since
     * it is cast directly.
     */
    @Nullable
    @Override
    public ValidateResult validate(int what, @Nullable Object data) {

        String text = (String) data;

        switch (what){

            case R.id.input_code:
                if(TextUtils.isEmpty(text)){
                    return new ValidateResult(R.string.toast_auth_code_empty);
                }else if(text.length() != 6){
                    return new ValidateResult(R.string.toast_auth_code_error);
                }
                break;
            case R.id.password1:
                if(TextUtils.isEmpty(text)){
                    return new ValidateResult(R.string.toast_password_empty);
                }else if(!VerifyUtil.validate(text)){
                    return new ValidateResult(R.string.toast_password_error);
                }

                break;

            case R.id.password2:
                if(TextUtils.isEmpty(text)){
                    return new ValidateResult(R.string.toast_confirm_password_empty);
                }else if(!VerifyUtil.validate(text)){
                    return new ValidateResult(R.string.toast_password_error);
                }else if(!TextUtils.equals(text,mView.getPassWord())){
                    return new ValidateResult(R.string.toast_confirm_password_error);
                }
                break;
        }

        return null;
    }
}
