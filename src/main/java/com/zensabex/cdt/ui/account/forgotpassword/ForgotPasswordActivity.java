/*
 * Shows the forgot-password form (phone, SMS code, new password and confirmation) and passes every
 * button action to a ForgotPasswordPresenter created in onCreate. The presenter reads the form
 * back through the trimmed getters. It reports results through toast, performCodeSuccess, finish
 * and startActivityView. Focus listeners show a field's clear icon only while that field has
 * focus, and each clear icon empties its own field. Requesting an SMS code first opens an
 * image-code dialog, and only the code typed there reaches the presenter.
 */
package com.zensabex.cdt.ui.account.forgotpassword;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseActivity;
import com.zensabex.cdt.util.ToastUtils;
import com.zensabex.cdt.widget.ImageAuthCodeDialog;
import com.zensabex.cdt.widget.ImageAuthCodeListener;

public class ForgotPasswordActivity extends BaseActivity implements ForgotPasswordContract.View {

    /**
     * These fields are filled by ForgotPasswordActivity$$ViewBinder, which assigns them directly
     * from the same package, so they cannot be private.
     */
    @BindView(R.id.phone)
    EditText mPhoneView;

    @BindView(R.id.phone_del)
    ImageView phone_del;

    @BindView(R.id.send_code)
    AppCompatButton mSendCodeView;

    @BindView(R.id.password1)
    EditText mPassWordView;

    @BindView(R.id.password1_del)
    ImageView password1_del;

    @BindView(R.id.password2)
    EditText mConfirmPassWordView;

    @BindView(R.id.password2_del)
    ImageView password2_del;

    @BindView(R.id.input_code)
    EditText mInputCodeView;

    @BindView(R.id.input_code_del)
    ImageView input_code_del;

    @BindView(R.id.sure)
    AppCompatButton mForgotPasswordView;

    @BindView(R.id.login)
    AppCompatTextView mLoginView;

    @BindView(R.id.register)
    AppCompatTextView mRegisterView;

    /**
     * Set in onCreate and replaceable through setPresenter. Every click handler calls through it,
     * so it must be set before the first click.
     */
    private ForgotPasswordContract.Presenter mPresenter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        setupToolbarWithBack();
        setTitle(R.string.forgot_password);

        // The presenter takes this activity as its view, and on network failure it casts that view
        // back to ForgotPasswordActivity.
        mPresenter = new ForgotPasswordPresenter(this);

        mPhoneView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(mPhoneView != null){
                    if(hasFocus){
                        mPhoneView.setText("");
                        mPhoneView.setTextColor(ContextCompat.getColor(ForgotPasswordActivity.this,R.color.gray_333));
                    }else{
                        String inputPhone = getString(R.string.input_phone);
                        String phone = mPhoneView.getText().toString();
                        if(phone.equals("") || phone == null){
                            mPhoneView.setText(inputPhone);
                            mPhoneView.setTextColor(ContextCompat.getColor(ForgotPasswordActivity.this,R.color.gray_C9C9C9));
                        }
                    }
                }
            }
        });

        // Shows the phone clear icon only while the phone field has focus. The null check skips
        // callbacks that arrive after unbind has cleared the icon field.
        mPhoneView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(phone_del != null){
                    if(b){
                        phone_del.setVisibility(View.VISIBLE);
                    }else{
                        phone_del.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Same rule for the SMS code field and its clear icon, and below for both password fields.
        mInputCodeView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(input_code_del != null){
                    if(b){
                        input_code_del.setVisibility(View.VISIBLE);
                    }else{
                        input_code_del.setVisibility(View.GONE);
                    }
                }
            }
        });

        mPassWordView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(password1_del != null){
                    if(b){
                        password1_del.setVisibility(View.VISIBLE);
                    }else{
                        password1_del.setVisibility(View.GONE);
                    }
                }
            }
        });

        mConfirmPassWordView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(password2_del != null){
                    if(b){
                        password2_del.setVisibility(View.VISIBLE);
                    }else{
                        password2_del.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Shared by the four clear icons. The clicked view's id picks which field to empty, and any
     * other id reaches the empty default and does nothing.
     */
    @OnClick({R.id.phone_del,R.id.password1_del, R.id.password2_del, R.id.input_code_del})
    public void onClickDel(View view) {
        switch (view.getId()) {
            case R.id.phone_del:
                mPhoneView.setText("");
                break;
            case R.id.password1_del:
                mPassWordView.setText("");
                break;
            case R.id.password2_del:
                mConfirmPassWordView.setText("");
                break;
            case R.id.input_code_del:
                mInputCodeView.setText("");
                break;
            default:
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.send_code)
    public void sendAuthCode(View view) {
        // No code is requested here. The dialog first collects an image code, and its callback
        // passes that code to sendCode, which then checks the phone.
        ImageAuthCodeDialog dialog = new ImageAuthCodeDialog(this, new ImageAuthCodeListener() {
            @Override
            public void getImageAuthCode(String imageAuthCode) {
                mPresenter.sendCode(imageAuthCode);
            }
        });
        dialog.show();
    }

    @OnClick(R.id.sure)
    public void forgotPassword(View view) {
        // All form validation happens in the presenter, not in this handler.
        mPresenter.forgotPassword();
    }

    @OnClick(R.id.login)
    public void toLoginView(View view) {
        mPresenter.toLoginView();
    }

    @OnClick(R.id.register)
    public void toRegisterView(View view) {
        mPresenter.toRegisterView();
    }


    @Override
    public void setPresenter(@NonNull ForgotPasswordContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * All four getters trim surrounding whitespace. So " 123456 " counts as a six-character code,
     * and a password made only of spaces reads as empty.
     */
    @Override
    public String getPhone() {
        return mPhoneView.getText().toString().trim();
    }

    @Override
    public String getPassWord() {
        return mPassWordView.getText().toString().trim();
    }

    @Override
    public String getAuthCode() {
        return mInputCodeView.getText().toString().trim();
    }

    @Override
    public String getConfirmPassWord() {
        return mConfirmPassWordView.getText().toString().trim();
    }


    /**
     * The presenter calls this when the server accepts the SMS code request.
     */
    @Override
    public void performCodeSuccess() {
        ToastUtils.toastShow(ForgotPasswordActivity.this, R.string.toast_auth_code_success);
    }

    @Override
    public void performCodeFail() {

    }

    /**
     * The presenter uses this for login and register navigation. This screen is not finished here,
     * so it stays on the back stack.
     */
    @Override
    public void startActivityView(Class activityClass) {
        startActivity(new Intent(this, activityClass));
    }
}
