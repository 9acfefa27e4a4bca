/*
 * Screen for entering a new phone number and its SMS code. Send-code opens an image-captcha dialog
 * and passes the entered captcha to presenter.checkMobile. Next calls presenter.next. The
 * presenter reads input back through getPhone and getAuthCode and reports through toasts,
 * performCodeSuccess, clearAccount and finish. The host must be a MobileBindActivity, set in
 * onAttach. The presenter is created in onViewCreated, so the bound views already exist when it
 * first reads them.
 */
package com.zensabex.cdt.ui.mine.settings.bind;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseFragment;
import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.ui.MainActivity;
import com.zensabex.cdt.util.AccountUtil;
import com.zensabex.cdt.util.ToastUtils;
import com.zensabex.cdt.widget.ImageAuthCodeDialog;
import com.zensabex.cdt.widget.ImageAuthCodeListener;

public class MobileBindNextFragment extends BaseFragment implements MobileBindNextFragmentContract.View {

    /**
     * Host activity, set in onAttach and nulled in onDetach; clearAccount checks it before
     * navigating.
     */
    private MobileBindActivity mActivity;
    /**
     * The application context outlives the activity, so clearAccount can still clear the stored
     * account after detach.
     */
    private Context mAppContext;
    private MobileBindNextFragmentContract.Presenter mPresenter;

    @BindView(R.id.phone)
    EditText mPhoneView;

    @BindView(R.id.phone_del)
    ImageView mPhoneDel;

    @BindView(R.id.send_code)
    AppCompatButton mSendCodeView;

    @BindView(R.id.input_code)
    EditText mInputCodeView;

    @BindView(R.id.input_code_del)
    ImageView mInputCodeDel;

    private int recycleLen = 60;
    private Handler handler = new Handler();

    public MobileBindNextFragment() {}

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any other activity.
        mActivity = (MobileBindActivity) context;
        mAppContext = context.getApplicationContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_mobile_bind_next, container, false);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new presenter is made each time the view is created; setPresenter can replace it
        // afterwards.
        mPresenter = new MobileBindNextFragmentPresenter(this);

        // The delete icon shows only while its field has focus; the null check covers focus
        // changes arriving after the views are unbound.
        mPhoneView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (mPhoneDel != null) {
                    if (hasFocus) {
                        mPhoneDel.setVisibility(View.VISIBLE);
                    }
                    else {
                        mPhoneDel.setVisibility(View.GONE);
                    }
                }
            }
        });

        mInputCodeView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (mInputCodeDel != null) {
                    if (hasFocus) {
                        mInputCodeDel.setVisibility(View.VISIBLE);
                    }
                    else {
                        mInputCodeDel.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @OnClick({R.id.send_code, R.id.next, R.id.phone_del, R.id.input_code_del})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.send_code:
                // The code is not requested here. The captcha typed in the dialog goes to
                // checkMobile, which checks the number with the server first and only then asks it
                // to send the SMS code.
                ImageAuthCodeDialog dialog = new ImageAuthCodeDialog(getActivity(), new ImageAuthCodeListener() {
                    @Override
                    public void getImageAuthCode(String authCode) {
                        mPresenter.checkMobile(authCode);
                    }
                });
                dialog.show();
                break;
            case R.id.next:
                mPresenter.next();
                break;

            case R.id.phone_del:
                // Setting empty text clears the field; getPhone then returns an empty string,
                // which the presenter's checks reject.
                mPhoneView.setText("");
                break;

            case R.id.input_code_del:
                mInputCodeView.setText("");
                break;

            default: break;
        }
    }

    @Override
    public void setPresenter(@NonNull MobileBindNextFragmentContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        handler = null;
        mActivity = null;
    }

    @Override
    public String getPhone() {
        // Trimmed, so input of only spaces counts as empty in the presenter's isEmpty checks, and
        // " 123456 " passes the six-character code rule.
        return mPhoneView.getText().toString().trim();
    }

    @Override
    public String getAuthCode() {
        return mInputCodeView.getText().toString().trim();
    }

    @Override
    public void performCodeSuccess() {
        // Called by the presenter when the server accepts the send-code request.
        ToastUtils.toastShow(getActivity(), R.string.toast_auth_code_success);
    }

    @Override
    public void performCodeFail() {
    }

    @Override
    public void clearAccount() {
        // The stored account is cleared before MainActivity restarts in a fresh task, so the new
        // task starts without it. This activity is then closed.
        // Once the fragment has detached, only the stored account is cleared.
        AccountUtil.clearAccount(mAppContext);
        if (mActivity == null) {
            return;
        }
        MainActivity.startInClearTask(mActivity);
        finish();
    }

    @Override
    public void finish() {
        // Closes the host activity directly and relies on mActivity being set, that is, the
        // fragment still being attached.
        mActivity.finish();
    }

    @Override
    public void deliveryValidateResult(int resId, @Nullable BasePresenter.ValidateResult result) {
        // A null result means the value passed. Otherwise the message is built from the result's
        // string resource and format arguments and shown as the field's inline error; ids other
        // than phone and input_code are ignored.
        if (result != null) {
            String errMsg = getString(result.stringRes, result.formatArgs);
            switch (resId) {
                case R.id.phone:
                    mPhoneView.setError(errMsg);
                    break;

                case R.id.input_code:
                    mInputCodeView.setError(errMsg);
                    break;

                default:
                    break;
            }
        }
    }
}
