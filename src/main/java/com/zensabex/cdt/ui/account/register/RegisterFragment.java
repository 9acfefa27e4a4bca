/*
 * Runs the phone-number registration form: it reads a phone, two passwords and an SMS code, hands
 * register and send-code requests to a RegisterFragmentContract presenter, and answers the
 * presenter through the View methods. Views come from ButterKnife binding. onAttach stores the
 * host RegisterActivity, onViewCreated builds the presenter, and onDetach drops the handler and
 * the host so that a running resend countdown stops. After registration, two paths are offered:
 * send the user to login with the typed credentials recorded, or save the login and keep a
 * most-recent-first list of used phone numbers in shared preferences.
 */
package com.zensabex.cdt.ui.account.register;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseFragment;
import com.zensabex.cdt.ui.MainActivity;
import com.zensabex.cdt.ui.account.forgotpassword.ForgotPasswordActivity;
import com.zensabex.cdt.ui.account.login.LoginActivity;
import com.zensabex.cdt.ui.account.login.model.LoginModel;
import com.zensabex.cdt.ui.common.WebActivity;
import com.zensabex.cdt.util.AccountUtil;
import com.zensabex.cdt.util.SharedPreferencesUtil;
import com.zensabex.cdt.util.ToastUtils;
import com.zensabex.cdt.widget.ImageAuthCodeDialog;
import com.zensabex.cdt.widget.ImageAuthCodeListener;

import java.util.ArrayList;
import java.util.List;

public class RegisterFragment extends BaseFragment implements RegisterFragmentContract.View {

    @BindView(R.id.phone)
    EditText mPhoneView;

    @BindView(R.id.phone_del)
    ImageView phone_del;

    @BindView(R.id.password1)
    EditText mPassWordView;

    @BindView(R.id.password1_del)
    ImageView password1_del;

    @BindView(R.id.password2)
    EditText mConfirmPassWordView;

    @BindView(R.id.password2_del)
    ImageView password2_del;

    @BindView(R.id.send_code)
    AppCompatButton mSendCodeView;

    @BindView(R.id.input_code)
    EditText mInputCodeView;

    @BindView(R.id.input_code_del)
    ImageView input_code_del;

    @BindView(R.id.register)
    AppCompatButton mRegisterView;

    @BindView(R.id.service_agreement)
    AppCompatTextView mServiceAgreementView;

    /**
     * Created in onViewCreated and replaceable through setPresenter; the send-code and register
     * clicks both call it, so they assume the view has been created.
     */
    private RegisterFragmentContract.Presenter mPresenter;

    /**
     * Login type copied from the host in saveRegisterStatus and passed on by saveLoginStatus, so
     * it stays 0 unless saveRegisterStatus ran first.
     */
    private int mType;

    private RegisterActivity mRegisterActivity;

    /**
     * 默认重发验证码60秒
     */
    private int recycleLen = 60;

    /**
     * Countdown ticks are posted here; onDetach sets this to null, and the tick checks for that to
     * stop.
     */
    private Handler handler = new Handler();

    /**
     * Locks the send-code button and shows the seconds left, first capturing its text and colors
     * so the last tick can restore them. Example: the button shows 60 at once, 59 after one
     * second, and so on down to 1; the tick that takes recycleLen to 0 resets it and re-enables
     * the button, about 60 seconds after the call.
     */
    @Override
    public void defaultSendBtn() {
        final CharSequence text = mSendCodeView.getText();
        final ColorStateList colors = mSendCodeView.getTextColors();
        mSendCodeView.setEnabled(false);
        mSendCodeView.setText(String.valueOf(recycleLen));
        mSendCodeView.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_666));
        // Counts down once a second; at 0 the button takes its text back and a code can be resent.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The fragment may have been detached or unbound between ticks; returning without
                // reposting ends the countdown for good.
                if (handler == null || mSendCodeView == null) {
                    return;
                }
                if (--recycleLen > 0) {
                    mSendCodeView.setText(String.valueOf(recycleLen));
                    handler.postDelayed(this, 1000);
                } else {
                    // The countdown counts down the shared field itself, so it is reset here for
                    // the next call to start from 60 again.
                    recycleLen = 60;
                    mSendCodeView.setEnabled(true);
                    mSendCodeView.setText(text);
                    mSendCodeView.setTextColor(colors);
                }
            }
        }, 1000);
    }

    @Override
    public void finish() {
        // Relies on the host stored by onAttach; after onDetach that reference is null.
        mRegisterActivity.finish();
    }

    /**
     * Trimmed so leading and trailing spaces never reach the presenter; the other three field
     * getters below trim in the same way.
     */
    @Override
    public String getAuthCode() {
        return mInputCodeView.getText().toString().trim();
    }

    @Override
    public String getConfirmPassWord() {
        return mConfirmPassWordView.getText().toString().trim();
    }

    @Override
    public String getPassWord() {
        return mPassWordView.getText().toString().trim();
    }

    @Override
    public String getPhone() {
        return mPhoneView.getText().toString().trim();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a RegisterActivity or this cast throws ClassCastException; finish and
        // saveRegisterStatus depend on this reference.
        mRegisterActivity = (RegisterActivity) context;
    }


    @OnClick({R.id.forgot_password,
            R.id.login,
            R.id.send_code,
            R.id.input_code_del,
            R.id.register,
            R.id.service_agreement,
            R.id.phone_del,
            R.id.password1_del,
            R.id.password2_del})
    public void onClick(View view) {
        // One handler serves every click bound by the generated binder; cases are told apart by
        // view id, and an id with no case falls to default and does nothing.
        switch (view.getId()) {
            case R.id.forgot_password: {

                // Closes the register screen before opening forgot-password; SINGLE_TOP reuses
                // that activity if it is already on top rather than stacking a copy.
                getActivity().finish();

                Intent intent = new Intent(getContext(), ForgotPasswordActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                break;
            }
            case R.id.login: {
                Intent intent = new Intent(getContext(), LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                // The login case starts first and finishes after, the reverse of forgot-password,
                // but both leave registration off the back stack.
                getActivity().finish();
                break;
            }
            case R.id.send_code: {

                // The SMS code is requested only after the user enters the image code in this
                // dialog; its listener hands that code straight to the presenter.
                ImageAuthCodeDialog dialog = new ImageAuthCodeDialog(getActivity(), new ImageAuthCodeListener() {
                    @Override
                    public void getImageAuthCode(String authCode) {
                        mPresenter.sendCode(authCode);
                    }
                });
                dialog.show();

                break;
            }
            case R.id.input_code_del: {
                mInputCodeView.setText("");
                break;
            }
            case R.id.register: {
                // Blocks a second submit while the request is pending; the button stays
                // unclickable until reSetRegister runs.
                mRegisterView.setClickable(false);
                mPresenter.register();
                break;
            }
            case R.id.service_agreement: {
                // Opens the agreement page under the mobile_url base in a new task, passing
                // isFromApp=1 as a query parameter.
                WebActivity.startInNewTask(view.getContext(),
                        Uri.parse(getResources().getString(R.string.mobile_url) + "/register/agreement?isFromApp=1"));
                break;
            }
            case R.id.phone_del:
                mPhoneView.setText("");
                break;
            case R.id.password1_del:
                mPassWordView.setText("");
                break;
            case R.id.password2_del:
                mConfirmPassWordView.setText("");
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_register, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // With handler null, any posted countdown tick returns early; with the host null, finish
        // and saveRegisterStatus must not run after detach.
        handler = null;
        mRegisterActivity = null;
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Created only after binding, so the View methods it is given can read the form fields.
        mPresenter = new RegisterFragmentPresenter(this);
        // Each of the four fields shows its clear icon only while it has focus and hides it on
        // losing focus.
        mPhoneView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {

                /**
                 * 这里一定要判断空
                 * 不判断可能会出现空指针
                 */
                if (phone_del != null) {
                    if (b) {
                        phone_del.setVisibility(View.VISIBLE);
                    } else {
                        phone_del.setVisibility(View.GONE);
                    }
                }
            }
        });

        mInputCodeView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (input_code_del != null) {
                    if (b) {
                        input_code_del.setVisibility(View.VISIBLE);
                    } else {
                        input_code_del.setVisibility(View.GONE);
                    }
                }
            }
        });

        mPassWordView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (password1_del != null) {
                    if (b) {
                        password1_del.setVisibility(View.VISIBLE);
                    } else {
                        password1_del.setVisibility(View.GONE);
                    }
                }
            }
        });

        mConfirmPassWordView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (password2_del != null) {
                    if (b) {
                        password2_del.setVisibility(View.VISIBLE);
                    } else {
                        password2_del.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void performCodeFail() {

    }

    @Override
    public void performCodeSuccess() {
        ToastUtils.toastShow(getActivity(), R.string.toast_auth_code_success);
    }

    /**
     * Counterpart of the register click, which made the button unclickable.
     */
    @Override
    public void reSetRegister() {
        mRegisterView.setClickable(true);
    }

    /**
     * Records in the register preferences that registration happened, along with the phone and
     * password as typed and untrimmed. It then marks the account as logged out, opens login and
     * closes the host, so the fields must still hold what was submitted.
     */
    @Override
    public void registerOK() {


        Intent intent = new Intent(getActivity(), LoginActivity.class);

        SharedPreferencesUtil.setValue(RegisterFragment.this.getActivity(), "isRegister", "true",
                "register");

        SharedPreferencesUtil.setValue(RegisterFragment.this.getActivity(), "phone", mPhoneView.getText()
                .toString(), "register");

        SharedPreferencesUtil.setValue(RegisterFragment.this.getActivity(), "pwd", mPassWordView.getText()
                .toString(), "register");

        AccountUtil.setLogout(RegisterFragment.this.getActivity(), true);

        startActivity(intent);
        finish();
    }

    @Override
    public void saveLoginStatus(LoginModel loginModel, String userId) {
        // mType must already have been set by saveRegisterStatus; the phone list is updated with
        // the untrimmed text.
        AccountUtil.saveAccount(getContext(), mType, loginModel, userId);
        String phone = mPhoneView.getText().toString();
        String pwd = mPassWordView.getText().toString();
        savePhoneAndPwd(phone, pwd);
    }

    /**
     * Reads slots phone-0 up to phone-(N-1), with N from the save_phone_number resource, and skips
     * empty slots, so the result keeps slot order with slot 0 the most recent. Example with N = 5
     * and only slots 0 and 2 filled: a list of two phones.
     */
    public List<String> getPhoneList() {
        Integer recordNum = Integer.valueOf(getResources().getString(R.integer.save_phone_number));
        List<String> list = new ArrayList<>();
        for (int i = 0; i < recordNum; i++) {
            String curPhone = SharedPreferencesUtil.getValue(getActivity(), "phone-" + i,
                    "account_login_phone");
            if (!TextUtils.isEmpty(curPhone) && !curPhone.equals("")) {
                list.add(curPhone);
            }
        }
        return list;
    }

    /**
     * 保存登录过的phone 以及 对应的password
     */
    public void savePhoneAndPwd(String phone, String pwd) {

        // Rebuilds the list with the given phone first, followed by up to N-1 earlier phones in
        // their old order. Example with N = 5 and saved [A,B,C]: saving B gives [B,A,C], saving
        // new D gives [D,A,B,C], and with [A,B,C,D,E] saving F gives [F,A,B,C,D], dropping E.
        List<String> phones = getPhoneList();
        List<String> phoneList = new ArrayList<>();
        //如果已保存的列表中存在传过来的手机号码 则删除列表中此号码再新增
        for (int i = 0; i < phones.size(); i++) {
            String jsonPhone = phones.get(i);
            if (jsonPhone.equals(phone)) {
                phoneList.add(phone);//取传过来的值
                phones.remove(i);//删除原列表中的值
            }
        }
        // Only a phone not already in the list gets its password written, keyed by the phone in
        // account_login_pwd; a phone already saved keeps its stored password.
        if (phoneList.isEmpty()) {
            phoneList.add(phone);
            String key = phone;
            String value = pwd;
            SharedPreferencesUtil
                    .setValue(getActivity(), key, value, "account_login_pwd");
        }

        if (!phones.isEmpty()) {
            Integer recordNum = Integer.valueOf(getResources().getString(R.integer.save_phone_number));
            // Caps the older entries at N-1 so that, with the new phone in front, the list fills
            // at most N slots.
            int size = phones.size() <= recordNum - 1 ? phones.size() : recordNum - 1;
            for (int i = 0; i < size; i++) {
                String curPhone = phones.get(i);
                if (!TextUtils.isEmpty(curPhone) && !curPhone.equals("")) {
                    phoneList.add(curPhone);
                }
            }
        }
        // Overwrites slots from 0 upward, so slot 0 always holds the phone just saved.
        for (int i = 0; i < phoneList.size(); i++) {
            SharedPreferencesUtil.setValue(getActivity(), "phone-" + i, phoneList.get(i),
                    "account_login_phone");
        }
    }


    @Override
    public void saveRegisterStatus() {
        // Must run before saveLoginStatus, which uses mType, and needs the host set by onAttach.
        mType = mRegisterActivity.getType();
        SharedPreferencesUtil.setInteger(getContext(), "login_status", mType);
    }

    @Override
    public void setPresenter(@NonNull RegisterFragmentContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void startActivityView(Class clz) {
        Intent intent = new Intent(getActivity(), clz);
        // NEW_TASK with CLEAR_TASK empties the task, so the started activity becomes its root and
        // back does not return to registration.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent
                .FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void toMainActivity() {
        MainActivity.startInClearTask(getContext());
    }
}
