/*
 * Shows the reset-login-password screen for the signed-in account and acts as the View half of
 * ChangePasswordContract. onCreate reads the stored mobile number, shows it masked, and creates
 * the presenter. Clicks either clear an input field, open an image-captcha dialog whose code the
 * presenter uses to request an SMS code, or ask the presenter to submit. The presenter pulls
 * trimmed field values through the getters and, on a successful reset, calls clearAccount, which
 * logs out and restarts at login.
 */
package com.zensabex.cdt.ui.mine.settings.change;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseActivity;
import com.zensabex.cdt.ui.account.login.LoginActivity;
import com.zensabex.cdt.util.AccountUtil;
import com.zensabex.cdt.util.ToastUtils;
import com.zensabex.cdt.widget.ImageAuthCodeDialog;
import com.zensabex.cdt.widget.ImageAuthCodeListener;

public class ChangePasswordActivity extends BaseActivity implements ChangePasswordContract.View {

    private ChangePasswordContract.Presenter mPresenter;

    @BindView(R.id.password1)
    EditText mPassWordView;
    @BindView(R.id.password1_del)
    ImageView mPassWordDel;
    @BindView(R.id.password2)
    EditText mConfirmPassWordView;
    @BindView(R.id.password2_del)
    ImageView mPassWord2Del;
    @BindView(R.id.send_code)
    AppCompatButton mSendCodeView;
    @BindView(R.id.input_code)
    EditText mInputCodeView;
    @BindView(R.id.input_code_del)
    ImageView mInputCodeDel;

    @BindView(R.id.sure)
    AppCompatButton mForgotPasswordView;

    @BindView(R.id.phone)
    AppCompatTextView mPhoneView;

    /**
     * Full mobile number of the stored account; the screen shows only a masked copy, but getPhone
     * hands this unmasked value to the presenter's requests.
     */
    private String mPhome;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_change_password);

        setupToolbarWithBack();

        //获取手机号码的信息
        mPhome = AccountUtil.getAccountMobile(this);

        // Keeps the first three characters and everything from index 7 on, so "12345678901" shows
        // as "123***8901"; a number shorter than seven characters makes substring throw.
        String phone = mPhome.substring(0,3) + "***" + mPhome.substring(7);

        mPhoneView.setText(getString(R.string.change_mobile ,phone));

        setTitle("重置登录密码");

        // The presenter is created here rather than arriving through setPresenter, and it needs
        // this activity as its view.
        mPresenter = new ChangePasswordPresenter(this);


        // Each clear icon is visible only while its field has focus; the null check skips the
        // change if the icon field is unset.
        mPassWordView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(mPassWordDel != null){
                    if(hasFocus){
                        mPassWordDel.setVisibility(View.VISIBLE);
                    }else{
                        mPassWordDel.setVisibility(View.GONE);
                    }
                }
            }
        });

        mConfirmPassWordView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(mPassWord2Del != null){
                    if(hasFocus){
                        mPassWord2Del.setVisibility(View.VISIBLE);
                    }else{
                        mPassWord2Del.setVisibility(View.GONE);
                    }
                }
            }
        });

        mInputCodeView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(mInputCodeDel != null){
                    if(hasFocus){
                        mInputCodeDel.setVisibility(View.VISIBLE);
                    }else{
                        mInputCodeDel.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private Handler handler = new Handler();
    private int recycleLen = 60;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler = null;
    }

    /**
     * Only hands off to the presenter; all validation and user feedback happen in
     * ChangePasswordPresenter.changePassword.
     */
    @OnClick(R.id.sure)
    public void forgotPassword(View view) {
        mPresenter.changePassword();
    }

    @OnClick({R.id.password1_del, R.id.password2_del, R.id.input_code_del})
    public void onClick(View view) {
        // Ids outside the three clear icons fall through with no effect.
        switch (view.getId()) {
            case R.id.password1_del:
                mPassWordView.setText("");
                break;
            case R.id.password2_del:
                mConfirmPassWordView.setText("");
                break;
            case R.id.input_code_del:
                mInputCodeView.setText("");
                break;
        }
    }

    /**
     * The SMS code is not requested directly: the dialog first collects an image captcha, and only
     * its listener callback passes that code to the presenter.
     */
    @OnClick(R.id.send_code)
    public void sendAuthCode(View view) {
        ImageAuthCodeListener listener = new ImageAuthCodeListener() {
            @Override
            public void getImageAuthCode(String code) {
                mPresenter.sendCode(code);
            }
        };

        ImageAuthCodeDialog dialog = new ImageAuthCodeDialog(this, listener);
        dialog.show();
    }

    /**
     * Called after a successful reset: stored account data is wiped, the logout flag is set, and
     * login starts in a new task that replaces existing activities before this screen finishes.
     */
    @Override
    public void clearAccount() {
        AccountUtil.clearAccount(this);
        AccountUtil.setLogout(this, true);
        //跳转到登录界面
        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TASK together with NEW_TASK removes the back stack, so pressing back from login
        // does not return to signed-in screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void performCodeSuccess() {
        ToastUtils.toastShow(this, R.string.toast_auth_code_success);
    }

    @Override
    public void performCodeFail() {

    }



    @Override
    public void startActivityView(Class clx) {
        startActivity(new Intent(this, clx));
    }


    //新密码
    @Override
    public String getPassWord() {
        // Trimming here means spaces around the entry never reach the presenter's checks or the
        // request; the other two getters trim the same way.
        return mPassWordView.getText().toString().trim();
    }

    //确认新密码
    @Override
    public String getConfirmPassWord() {
        return mConfirmPassWordView.getText().toString().trim();
    }

    //获取验证码
    @Override
    public String getAuthCode() {
        return mInputCodeView.getText().toString().trim();
    }

    @Override
    public String getPhone() {
        // Returns the unmasked number read in onCreate, not the text shown in mPhoneView.
        return mPhome;
    }



    @Override
    public void setPresenter(@NonNull ChangePasswordContract.Presenter presenter) {
        mPresenter = presenter;
    }





}
