/*
 * Base fragment that binds ButterKnife views when its view is created and unbinds them when the
 * view is destroyed, recording that span in mViewDestroyed. It reports page start and end to Umeng
 * under its class name, captured once in the constructor. Login is started through the host
 * activity, so the result reaches BaseActivity's login handling. It also supplies default
 * account-type, toast and validation callbacks for BaseView implementations.
 */
package com.zensabex.cdt.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zensabex.cdt.ui.account.login.LoginActivity;
import com.zensabex.cdt.util.AccountUtil;
import com.zensabex.cdt.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;
    /**
     * True until onViewCreated and again after onDestroyView, so callers can skip view work once
     * the bindings are released.
     */
    private boolean mViewDestroyed = true;
    private String mFragmentName;

    protected BaseFragment() {
        mFragmentName = getClass().getName();
    }

    @NonNull
    protected String getFragmentName() {
        return mFragmentName;
    }

    protected void startLogin(int type) {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("account_type", type);
        // Started from the activity, not the fragment, so the result is delivered to the
        // activity's onActivityResult under REQUEST_CODE_LOGIN.
        getActivity().startActivityForResult(intent, BaseActivity.REQUEST_CODE_LOGIN);
    }

    protected void startLoginAndLogout() {
        startLogin(1);
        AccountUtil.setLogout(getActivity(), true);
    }

    public void deliveryValidateResult(int msgId, @Nullable BasePresenter.ValidateResult result) {

    }

    public int getAccountType() {
        return AccountUtil.getAccountType(getContext());
    }

    public boolean isViewDestroyed() {
        return mViewDestroyed;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            // Unbinding clears the bound view fields before the view is released.
            unbinder.unbind();
        }

        mViewDestroyed = true;
        super.onDestroyView();
    }

    // 友盟页面统计，以Fragment类名作为页面名称
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getFragmentName());
    }

    // 友盟页面统计，以Fragment类名作为页面名称
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getFragmentName());
    }

    @CallSuper
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mViewDestroyed = false;
        // Binding happens here rather than in onCreateView, so bound fields are usable only once a
        // subclass has called super.onViewCreated.
        unbinder = ButterKnife.bind(this, view);
        super.onViewCreated(view, savedInstanceState);
    }

    public void toast(int duration, @StringRes int resId, Object... formatArgs) {
        // Skips the toast when detached, because getString needs an attached context.
        if (getContext() != null) {
            ToastUtils.show(getContext(), getString(resId, formatArgs), duration);
        }
    }

    public void toast(int duration, String text) {
        ToastUtils.show(getContext(), text, duration);
    }
}
