/*
 * Runs the first step of binding a new phone. It shows the masked current mobile, lets the user
 * request a verification code after an image-code dialog, and has the entered code checked before
 * moving on. Clicks go to the presenter, which calls back into this view for the phone, the
 * trimmed code, toasts and navigation. On success, next replaces this fragment with
 * MobileBindNextFragment in the activity's container.
 */
package com.zensabex.cdt.ui.mine.settings.bind;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseFragment;
import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.util.AccountUtil;
import com.zensabex.cdt.util.ToastUtils;
import com.zensabex.cdt.widget.ImageAuthCodeDialog;
import com.zensabex.cdt.widget.ImageAuthCodeListener;

/**
 * 手机绑定首页面-用于输入的验证验证码
 */
public class MobileBindFragment extends BaseFragment implements MobileBindFragmentContract.View {


	@BindView(R.id.send_code)
	Button mSendCodeView;
	
	@BindView(R.id.verify_code_input_layout)
	LinearLayout mInputCodeTextLayout;
	@BindView(R.id.input_code)
	EditText mInputCodeView;
	@BindView(R.id.input_code_del)
	ImageView mInputCodeDel;
	@BindView(R.id.phone)
	TextView mPhoneView;

	private String mPhoneNumber;
	private MobileBindFragmentContract.Presenter mPresenter;
	private MobileBindActivity mActivity;

	private int recycleLen = 60;
	private Handler handler = new Handler();


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_mobile_bind, container, false);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host must be a MobileBindActivity or this cast throws; finish relies on the stored
		// reference.
		mActivity = (MobileBindActivity) context;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mPresenter = new MobileBindFragmentPresenter(this);

		mPhoneNumber = AccountUtil.getAccountMobile(getContext());
		// Masks the stored mobile by keeping the first three characters and everything from index
		// 7, so 12345678901 becomes 123***8901; this assumes the number has at least 7 characters.
		String _mobile = mPhoneNumber.substring(0, 3) + "***" + mPhoneNumber.substring(7);
		mPhoneView.setText(getString(R.string.bind_mobile, _mobile));

		mInputCodeView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean b) {
				// The null check covers a focus change that arrives after unbind has cleared the
				// field.
				if(mInputCodeDel != null){
					if(b){
						mInputCodeDel.setVisibility(View.VISIBLE);
					}else{
						mInputCodeDel.setVisibility(View.GONE);
					}
				}
			}
		});
	}

	@Override
	public void performCodeSuccess() {
		ToastUtils.toastShow(getActivity(), R.string.toast_auth_code_success);
	}

	@Override
	public void performCodeFail() {
		ToastUtils.toastShow(getActivity(), R.string.toast_auth_code_fail);
	}

	@Override
	public void setPresenter(@NonNull MobileBindFragmentContract.Presenter presenter) {
		mPresenter = presenter;
	}


	@OnClick({R.id.send_code, R.id.next, R.id.input_code_del})
	public void onClick(View v){
		switch (v.getId()){
			case R.id.input_code_del:
				mInputCodeView.setText("");
				break;

			case R.id.send_code: //发送认证码
				// The code request is sent only once the dialog hands back an image code, which
				// goes to the presenter unchanged.
				new ImageAuthCodeDialog(getActivity(), new ImageAuthCodeListener() {
					@Override
					public void getImageAuthCode(String imageAuthCode) {
						mPresenter.sendCode(imageAuthCode);
					}
				}).show();
				break;

			case R.id.next:
				mPresenter.next();
				break;
		}
	}



	@Override
	public void deliveryValidateResult(int field, @Nullable BasePresenter.ValidateResult result) {
		// A null result means the field passed validation, so nothing is shown; only the code
		// field has an error target.
		if (result == null) return;
		final String message = getString(result.stringRes, result.formatArgs);
		switch (field) {
			case R.id.input_code:
				mInputCodeView.setError(message);
				break;
		}
	}



	@Override
	public void onDetach() {
		super.onDetach();
		handler = null;
		mActivity = null;
	}

	@Override
	public String getPhone() {
		return mPhoneNumber;
	}

	@Override
	public String getAuthCode() {
		return mInputCodeView.getText().toString().trim();
	}

	@Override
	public void next() {
		// Presenter callbacks can arrive after the fragment has left its activity; in that case
		// the step change is skipped.
		if (getActivity() == null) return;
		FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.fragment, new MobileBindNextFragment());
		ft.commit();
	}

	@Override
	public void finish() {
		mActivity.finish();
	}
}
