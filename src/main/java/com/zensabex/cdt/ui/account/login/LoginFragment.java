/*
 * Runs the phone-and-password login screen and serves as the view side of LoginFragmentContract,
 * with the presenter calling back into getPhone, getPassWord, getAuthCode, initCaptcha,
 * saveLoginStatus and the navigation methods. onViewCreated does the setup: it creates the
 * presenter, prefills the fields from registration data or the most recently used account, and
 * decides whether the captcha row shows. It may log in automatically, then builds a dropdown of
 * remembered phones. Remembered accounts live in shared preferences, with phones in slots
 * "phone-0" upward under "account_login_phone" and passwords keyed by phone under
 * "account_login_pwd". getPhoneList, savePhoneAndPwd and removePhoneOfPwd all read and write that
 * layout, newest phone first.
 */
package com.zensabex.cdt.ui.account.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseFragment;
import com.zensabex.cdt.ui.MainActivity;
import com.zensabex.cdt.ui.account.login.model.LoginModel;
import com.zensabex.cdt.util.AccountUtil;
import com.zensabex.cdt.util.CommonAdapter;
import com.zensabex.cdt.util.MD5;
import com.zensabex.cdt.util.SharedPreferencesUtil;
import com.zensabex.cdt.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class LoginFragment extends BaseFragment implements LoginFragmentContract.View {
    /**
     * Bundle key that carries isCaptchaNeeded across recreation, written in onSaveInstanceState
     * and read in onViewCreated.
     */
    public static final String SAVE_IS_CAPTCHA_NEEDED = "is_captcha_needed";
    /**
     * Set in onActivityCreated and used only to call setStartLoad when login is tapped;
     * mLoginActivity is the reference used by finish.
     */
    private LoginActivity mActivity;
    @BindView(R.id.phone)
    EditText mPhoneView;
    @BindView(R.id.phone_del)
    ImageView mPhoneDel;
    @BindView(R.id.password)
    EditText mPassWordView;
    @BindView(R.id.password_del)
    ImageView mPassWordDel;
    @BindView(R.id.input_code)
    EditText mInputCodeView;
    @BindView(R.id.input_code_del)
    ImageView mInputCodeDel;
    @BindView(R.id.forgot_password)
    AppCompatTextView mForgotPasswordView;
    @BindView(R.id.login)
    AppCompatButton mLoginView;
    @BindView(R.id.captcha_layout)
    LinearLayout mCaptchaLayout;
    @BindView(R.id.image_captcha)
    AppCompatImageView mCaptchaImageView;
    @BindView(R.id.btn_register)
    Button btn_register;
    @BindView(R.id.layout_pop_select)
    LinearLayout layout_pop_select;

    @BindView(R.id.phone_text_layout)
    LinearLayout layout_phone;

    private ListPopupWindow lpw;
    private LoginFragmentContract.Presenter mPresenter;

    /**
     * Turned on by a restored state, by the stored account flag, or by initCaptcha; only
     * deinitCaptcha turns it off.
     */
    private boolean isCaptchaNeeded;

    private CommonAdapter<String> commonAdapter;
    private PopupWindow mPopupWindow;
    private LoginActivity mLoginActivity;
    /**
     * Filled from the hosting intent in saveLoginStatus just before the account is stored.
     */
    private int mType;

    public LoginFragment() {
        // Required empty public constructor
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActivity = (LoginActivity) getActivity();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be a LoginActivity; any other host throws
        // ClassCastException here. The reference is cleared in onDetach so finish becomes a no-op
        // afterwards.
        mLoginActivity = (LoginActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mLoginActivity = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Persisting the flag keeps the captcha row visible after rotation even when the stored
        // account flag is not "1".
        outState.putBoolean(SAVE_IS_CAPTCHA_NEEDED, isCaptchaNeeded);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created on every view creation; setPresenter can replace it later.
        mPresenter = new LoginFragmentPresenter(this);


        if (savedInstanceState != null) {
            isCaptchaNeeded = savedInstanceState.getBoolean(SAVE_IS_CAPTCHA_NEEDED, false);
        }

        // The registration path prefills the registered phone and password and resets the flag, so
        // this happens only on the first visit after registering. In this branch the phone and
        // password focus listeners are not installed.
        if(SharedPreferencesUtil.getValue(getActivity(),"isRegister", "register").equals("true")){//是否是注册进来的
            mPhoneView.setText(SharedPreferencesUtil.getValue(getActivity(),"phone","register"));
            mPassWordView.setText(SharedPreferencesUtil.getValue(getActivity(),"pwd","register"));

            SharedPreferencesUtil.setValue(getActivity(),"isRegister","false","register");
        }else{//上次登录的账号存在
            // Index 0 is the most recently used phone, because savePhoneAndPwd always writes the
            // latest login into slot 0.
            String strPhoneTemp = "";

            if(getPhoneList().isEmpty()){
                strPhoneTemp = "";
            }else{
                strPhoneTemp = getPhoneList().get(0);
            }


            mPhoneView.setText(strPhoneTemp);

            // The clear icon shows only while the field has focus; the null check covers callbacks
            // arriving after the views were unbound.
            mPhoneView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(mPhoneDel != null){
                        if(hasFocus){
                            mPhoneDel.setVisibility(View.VISIBLE);
                        }else{
                            mPhoneDel.setVisibility(View.GONE);
                        }
                    }
                }
            });



            // The password is looked up by the prefilled phone; an empty phone yields "" from
            // getPhoneOfPwd.
            mPassWordView.setText(getPhoneOfPwd(strPhoneTemp));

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
        }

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


        //账号需要验证码时显示验证码
        if (AccountUtil.getAccountIsNeedAuthCode(getContext()).equals("1")) {
            // The stored flag can only switch the captcha on here; a value other than "1" leaves
            // any restored true in place.
            isCaptchaNeeded = true;
        }

        // With a captcha, the keyboard action on the password moves on to the code field and the
        // code field's Done action is labelled as login; without one, the password field's action
        // carries the login label.
        if (isCaptchaNeeded) {
            mCaptchaLayout.setVisibility(View.VISIBLE);
            mPassWordView.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            mInputCodeView.setImeOptions(EditorInfo.IME_ACTION_DONE);
            mInputCodeView.setImeActionLabel(getString(R.string.login),EditorInfo.IME_ACTION_DONE);
            refreshCaptcha();
        } else {
            mCaptchaLayout.setVisibility(View.GONE);
            mPassWordView.setImeActionLabel(getString(R.string.login),EditorInfo.IME_ACTION_DONE);
        }

        //如果反写的账号和密码都不为空，账号本来处于登录状态，就直接登录
        if(!TextUtils.isEmpty(mPhoneView.getText()) && !TextUtils.isEmpty(mPassWordView.getText()) && !AccountUtil.isLogout(getActivity())){
            mPresenter.login();
        }



        //尝试获取存到本地的手机号，显示在下拉列表中
        List<String> listPhone = getPhoneList();
        //初始化pop窗口
        View view2 = getActivity().getLayoutInflater().inflate(R.layout.item_popuwindow, null);
        // The popup spans the full width below its anchor and wraps its height; the background and
        // focusable flag let it take key input and close when touched outside.
        mPopupWindow = new PopupWindow(view2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.white)));
        mPopupWindow.setFocusable(true);
        ListView lv_popuwindow = (ListView) view2.findViewById(R.id.lv_popuwindow);


        //listview 数据配置以及删除绑定
        commonAdapter = new CommonAdapter<String>(getActivity(), listPhone, R.layout.layout_login_listview_item) {
            @Override
            public void convert(ViewHolder helper, final String phone) {

                helper.setText(R.id.tv_phone, phone);
                ImageView iv_del=helper.getView(R.id.iv_del);
                // The row position is stored on the delete icon under the Postion tag and read
                // back as pos when deletion is confirmed.
                iv_del.setTag(R.id.Postion,helper.getPosition());
                iv_del.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(final View v) {

                        final NormalDialog dialog = new NormalDialog(getActivity());
                        dialog.titleTextColor( ContextCompat.getColor(getActivity(), R.color.gray_333));
                        dialog.titleTextSize(18);
                        dialog.setTitle("删除账号");


                        // This is a two-button confirmation: the left button only closes the
                        // dialog, and the right button performs the deletion below.
                        dialog.content("确定删除账号" + phone + "?")
                                .contentTextSize(16)
                                .style(1)
                                .btnNum(2)
                                .btnText("取消", "删除")
                                .show();

                        dialog.setOnBtnClickL(
                                new OnBtnClickL() {//left btn click listener
                                    @Override
                                    public void onBtnClick() {
                                        if (dialog != null) {
                                            dialog.dismiss();
                                        }
                                    }
                                },
                                new OnBtnClickL() {//right btn click listener
                                    @Override
                                    public void onBtnClick() {
                                        // Deleting updates memory first, then the popup and
                                        // adapter, then storage through removePhoneOfPwd. If the
                                        // deleted phone is the one currently in the phone field,
                                        // both input fields are cleared.
                                        listPhone.remove(phone);

                                        //移除pop选择窗口
                                        mPopupWindow.dismiss();
                                        commonAdapter.notifyDataSetChanged();

                                        //清除本地保存的密码
                                        int pos=(int)v.getTag(R.id.Postion);
                                        removePhoneOfPwd(phone,pos);
                                        if(mPhoneView != null && mPhoneView.getText().toString().equals(phone)){
                                            mPhoneView.setText("");
                                            mPassWordView.setText("");
                                        }

                                        if (dialog != null) {
                                            dialog.dismiss();
                                        }
                                    }
                                }

                        );

                    }
                });

            }
        };
        lv_popuwindow.setAdapter(commonAdapter);
        //listview 数据点击事件绑定
        lv_popuwindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a row puts that phone into the field and fills its remembered password,
                // or "" if none is stored.
                if(mPhoneView != null && mPassWordView != null){
                    //反写到手机号
                    String s=listPhone.get(position);
                    mPhoneView.setText(s);
                    //尝试获取密码
                    mPassWordView.setText(getPhoneOfPwd(s));
                }

                if(mPopupWindow != null){
                    mPopupWindow.dismiss();
                }
            }
        });
        // Tapping the selector toggles the dropdown, which opens directly below the phone row.
        layout_pop_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    if (mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    } else {
                        mPopupWindow.showAsDropDown(layout_phone);
                    }
                }
            }
        });


    }


    /**
     * One handler serves every bound button; when mPresenter is null, no button does anything.
     */
    @OnClick({R.id.forgot_password, R.id.login, R.id.image_captcha, R.id.phone_del, R.id.password_del, R.id.input_code_del, R.id.btn_register})
    public void onClick(View view) {
        int id = view.getId();
        if (mPresenter != null) {
            switch (id) {
                case R.id.forgot_password:
                    //前往忘记密码页面
                    mPresenter.toForgotPasswordView();
                    break;
                case R.id.login:
                    // The activity is told to start its loading state before the presenter begins
                    // the login.
                    if(mActivity != null){
                        mActivity.setStartLoad();
                    }
                    mPresenter.login();

                    // After the login request is issued, the keyboard is hidden when an input
                    // method is active.
                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if(inputMethodManager.isActive() ) {
                        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    break;
                case R.id.image_captcha:
                    refreshCaptcha();
                    break;
                case R.id.btn_register:
                    //前往注册界面
                    mPresenter.toRegisterView();
                    break;
                case R.id.phone_del:
                    mPhoneView.setText("");
                    break;
                case R.id.password_del:
                    mPassWordView.setText("");
                    break;
                case R.id.input_code_del:
                    if(mInputCodeView != null){
                        mInputCodeView.setText("");
                    }
                    break;
            }
        }
    }

    @Override
    public void refreshCaptcha() {
        // The URL carries the stored token, five random digits p and sign = MD5(headKey + p). For
        // example, p "30718" is signed as MD5(headKey + "30718"). A fresh p on each call means
        // each refresh requests a different URL, which Glide then loads into the captcha image.
        String strToken = AccountUtil.getHeadToken(getContext());
        String strPSend = "";
        for (int i = 0; i < 5; i++) {
            double d = Math.random() * 10;
            strPSend += ((int) (d)) + "";
        }

        String strKey = AccountUtil.getHeadKey(getContext()) + strPSend;
        strKey = MD5.getMD5Str(strKey);
        String strTempUrl = getString(R.string.server_url) + "/comm/authCode?Token=" + strToken + "&p=" + strPSend + "&sign=" + strKey;
        Glide.with(getContext()).load(strTempUrl).crossFade().into(mCaptchaImageView);
    }

    @Override
    public void initCaptcha() {
        if (mCaptchaLayout != null && mPassWordView != null) {
            if (!isCaptchaNeeded) {
                isCaptchaNeeded = true;
                mCaptchaLayout.setVisibility(View.VISIBLE);
                mPassWordView.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                mPassWordView.setImeActionLabel(getString(R.string.login_next),EditorInfo.IME_ACTION_NEXT);
                mInputCodeView.setImeOptions(EditorInfo.IME_ACTION_DONE);
                mInputCodeView.setImeActionLabel(getString(R.string.login),EditorInfo.IME_ACTION_DONE);
            }
            refreshCaptcha();
        }
    }

    @Override
    public void deinitCaptcha() {
        if (mCaptchaLayout != null && mPassWordView != null && isCaptchaNeeded) {
            isCaptchaNeeded = false;
            mCaptchaLayout.setVisibility(View.GONE);
            mPassWordView.setImeOptions(EditorInfo.IME_ACTION_DONE);
            mPassWordView.setImeActionLabel(getString(R.string.login),EditorInfo.IME_ACTION_DONE);
        }
    }

    @Override
    public boolean isCaptchaNeeded() {
        return isCaptchaNeeded;
    }

    @Override
    public String getPhone() {
        if (mPhoneView != null) {
            if (!TextUtil.isEmpty(mPhoneView.getText().toString().trim())) {
                return mPhoneView.getText().toString().trim();
            } else
                return "";
        }
        return "";
    }

    @Override
    public String getPassWord() {
        if (mPassWordView != null) {
            if (!TextUtil.isEmpty(mPassWordView.getText().toString().trim())) {
                return mPassWordView.getText().toString().trim();
            } else
                return "";
        }
        return "";
    }

    @Override
    public String getAuthCode() {
        if (mInputCodeView != null) {
            if (!TextUtil.isEmpty(mInputCodeView.getText().toString().trim())) {
                return mInputCodeView.getText().toString().trim();
            } else
                return "";
        }

        return "";
    }

    @Override
    public void saveLoginStatus(LoginModel statusModel) {
        // The account type comes from the "account_type" intent extra, defaulting to 1. Both flags
        // are forced to "0" before the model is stored with the current password field.
        mType = getActivity().getIntent().getIntExtra("account_type", 1);
        statusModel.isNeedAuthCode = "0";
        statusModel.isNeedLogin = "0";
        AccountUtil.saveAccount(getContext(), mType, statusModel, getPassWord());

        //保存手机号和密码
        String strPhone = "";
        // The phone saved for the dropdown comes from the server model rather than the input
        // field; an empty mobile is saved as "".
        if (!TextUtil.isEmpty(statusModel.mobile)) {
            strPhone = statusModel.mobile;
        }

        savePhoneAndPwd(strPhone, getPassWord());

        //设置注销状态
        AccountUtil.setLogout(getActivity(),false);
        // The stored CID is passed to MainActivity only when it is non-empty.
        if (!TextUtils.isEmpty(AccountUtil.getCID(getActivity()))) {
            MainActivity.updateCID(AccountUtil.getCID(getActivity()));
        }
    }

    @Override
    public void changeMainView() {

        // Starts MainActivity through its clear-task entry point.
        MainActivity.startInClearTask(getActivity());
    }

    @Override
    public void finish() {
        if (mLoginActivity != null) {
            mLoginActivity.finish();
        }
    }

    @Override
    public void startActivityView(Class activityClass) {
        startActivity(new Intent(getActivity(), activityClass));
    }

    @Override
    public void setPresenter(@NonNull LoginFragmentContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Also bound to image_captcha, so one tap runs this and the image_captcha case of onClick,
     * each calling refreshCaptcha.
     */
    @OnClick(R.id.image_captcha)
    public void refreshAuthCode(View view) {
        refreshCaptcha();
    }


    /**
     * Reads slots 0 to N-1, where N comes from the save_phone_number integer resource read as a
     * string and parsed. Empty slots are skipped, so with N = 3 and slots ["A", "", "C"] the
     * result is [A, C] in slot order.
     */
    public List<String> getPhoneList() {
        // 保存的手机号的个数
        Integer SAVE_PHONE_NUMBER = Integer.valueOf(getString(R.integer.save_phone_number));
        List<String> listPhone = new ArrayList<>();
        for (int i = 0; i < SAVE_PHONE_NUMBER; i++) {
            String strPhone = SharedPreferencesUtil.getValue(getActivity(), "phone-" + i, "account_login_phone");
            if (!TextUtils.isEmpty(strPhone) && !strPhone.equals("")) {
                listPhone.add(strPhone);
            }
        }

        return listPhone;
    }

    /**
     * Clears the first slot holding phone together with that phone's password, then stops. An
     * empty phone, or one with no matching slot, changes nothing. The argument p is not read.
     */
    private void removePhoneOfPwd(String phone, int p) {
        if (TextUtils.isEmpty(phone) || phone.equals("")) {
            return;
        }
        // 保存的手机号的个数
        Integer SAVE_PHONE_NUMBER = Integer.valueOf(getString(R.integer.save_phone_number));
        for (int i = 0; i < SAVE_PHONE_NUMBER; i++) {
            String strPhone = SharedPreferencesUtil.getValue(getActivity(), "phone-" + i, "account_login_phone");
            if (phone.equals(strPhone)) {
                SharedPreferencesUtil.setValue(getActivity(), "phone-" + i, "", "account_login_phone");
                // 清除对应的密码
                SharedPreferencesUtil.setValue(getActivity(), phone, "", "account_login_pwd");
                return;
            }
        }
    }

    /**
     * Returns the password stored under the phone, or "" for an empty phone or a phone with
     * nothing stored.
     */
    private String getPhoneOfPwd(String phone) {
        String strPwd = "";
        if (TextUtils.isEmpty(phone) || phone.equals("")) {
            return strPwd;
        }

        // 拿到对应的密码
        strPwd = SharedPreferencesUtil.getValue(getActivity(), phone, "account_login_pwd");
        if (TextUtil.isEmpty(strPwd)) {
            strPwd = "";
        }

        return strPwd;
    }

    /**
     * Keeps a most-recent-first list of at most N phones. For example, with N = 3 and stored [A,
     * B, C], logging in as B gives [B, A, C], and logging in as D gives [D, A, B]. In that second
     * case C is dropped from the list. An empty phone ends up in slot 0 as "", which getPhoneList
     * skips.
     */
    public void savePhoneAndPwd(String phone, String pwd) {
        // 保存的手机号的个数
        Integer SAVE_PHONE_NUMBER = Integer.valueOf(getString(R.integer.save_phone_number));

        List<String> listPhone = getPhoneList();
        List<String> listSavePhone = new ArrayList<>();

        for (int i = 0; i < listPhone.size(); i++) {
            if (listPhone.get(i).equals(phone)) {
                listSavePhone.add(phone);

                listPhone.remove(i);
            }
        }

        if (listSavePhone.isEmpty()) {
            listSavePhone.add(phone);
        }
        //保存其密码，已保存的号码换了密码时也更新
        SharedPreferencesUtil.setValue(getActivity(), phone, pwd, "account_login_pwd");

        //存入最新的数据
        if (!listPhone.isEmpty()) {
            // At most N-1 older phones are kept, leaving room for the current phone in front.
            int len = listPhone.size() <= SAVE_PHONE_NUMBER - 1 ? listPhone.size() : SAVE_PHONE_NUMBER - 1;
            for (int i = 0; i < len; i++) {
                String phoneStr = listPhone.get(i);
                if (TextUtils.isEmpty(phoneStr) || phoneStr.equals("")) {
                    continue;
                }
                listSavePhone.add(phoneStr);
            }
        }

        //全部移除
        for (int i = 0; i < SAVE_PHONE_NUMBER; i++) {
            SharedPreferencesUtil.setValue(getActivity(), "phone-" + i, "", "account_login_phone");
        }

        //存储新号码
        for (int t = 0; t < listSavePhone.size(); t++) {
            SharedPreferencesUtil.setValue(getActivity(), "phone-" + t, listSavePhone.get(t), "account_login_phone");
        }
    }

}
