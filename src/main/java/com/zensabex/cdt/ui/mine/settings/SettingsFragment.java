/*
 * Shows the settings list from the pref_settings XML and handles taps on six of its preferences in
 * one listener. The listener compares the tapped Preference against fields filled in
 * onCreatePreferences. Four entries open other screens, and one opens a cache-clearing dialog.
 * Log-out asks for confirmation, then calls the server's logout on an IO thread. Only when the
 * result reports success does it run signOut on the main thread, which clears the local account,
 * unbinds the push alias and restarts MainActivity in a cleared task.
 */
package com.zensabex.cdt.ui.mine.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;

import com.zensabex.cdt.R;
import com.zensabex.cdt.api.Api;
import com.zensabex.cdt.ui.MainActivity;
import com.zensabex.cdt.ui.account.perfect.PerfectInfoActivity;
import com.zensabex.cdt.ui.mine.settings.about.AboutActivity;
import com.zensabex.cdt.ui.mine.settings.bind.MobileBindActivity;
import com.zensabex.cdt.ui.mine.settings.change.ChangePasswordActivity;
import com.zensabex.cdt.util.AccountUtil;
import com.zensabex.cdt.util.DataUtils;
import com.zensabex.cdt.util.NetUtils;
import com.zensabex.cdt.util.ToastUtils;
import com.igexin.sdk.PushManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 系统设置Fragment
 */
public class SettingsFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceClickListener {
    /**
     * Held only to be matched by identity in onPreferenceClick; they stay null until
     * onCreatePreferences runs.
     */
    private Preference accountInfoPreference;
    private Preference changepwdPreference;
    private Preference bindMobilePreference;
    private Preference clearCachePreference;
    private Preference aboutPreference;
    private Preference logoutPreference;

    //系统在设置里面退出登录
    private void signOut() {
        AccountUtil.setLogout(getContext(), true);
        AccountUtil.clearAccount(getContext());
        // finish() only schedules the activity's close, so the push unbind and restart below still
        // run.
        getActivity().finish();
        //解除注册
        PushManager.getInstance().unBindAlias(getActivity(), String.valueOf(AccountUtil.getAccountMobile(getActivity())), true);
        MainActivity.startInClearTask(getContext());
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.pref_settings);
        // Keys must match those in pref_settings; a missing key returns null, and the listener
        // setup below then throws NullPointerException.
        accountInfoPreference = findPreference("settings_account_info");
        changepwdPreference = findPreference("settings_change_pwd");
        bindMobilePreference = findPreference("settings_bind_mobile");
        clearCachePreference = findPreference("settings_clear_cache");
        aboutPreference = findPreference("settings_about");
        logoutPreference = findPreference("settings_logout");

        accountInfoPreference.setOnPreferenceClickListener(this);
        changepwdPreference.setOnPreferenceClickListener(this);
        bindMobilePreference.setOnPreferenceClickListener(this);
        clearCachePreference.setOnPreferenceClickListener(this);
        aboutPreference.setOnPreferenceClickListener(this);
        logoutPreference.setOnPreferenceClickListener(this);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Identity checks work because each field holds the same Preference instance that the list
        // passes back on a tap.
        if (preference == accountInfoPreference) {//个人信息，姓名
            startActivity(new Intent(getContext(), PerfectInfoActivity.class));
        } else if (preference == changepwdPreference) {//修改密码
            startActivity(new Intent(getContext(), ChangePasswordActivity.class));
        } else if (preference == bindMobilePreference) {//绑定手机
            startActivity(new Intent(getContext(), MobileBindActivity.class));
        } else if (preference == clearCachePreference) {//清除缓存
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.settings_clear_cache)
                    .setMessage(R.string.settings_clear_cache_tips)
                    .setNegativeButton(R.string.btn_concel, (dialog, which) -> {
                    })
                    .setPositiveButton(R.string.sure, (dialog, which) -> {
                        dialog.dismiss();
                        // The success toast is shown once clearAllCache returns, all on the main
                        // thread.
                        DataUtils.clearAllCache(getContext());
                        ToastUtils.toastShow(getActivity(), R.string.settings_clear_cache_success);
                    })
                    .create().show();
        } else if (preference == aboutPreference) {//关于我们
            startActivity(new Intent(getActivity(), AboutActivity.class));
        } else if (preference == logoutPreference) {//退出登陆
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.tips)
                    .setMessage(R.string.settings_logout_tips)
                    .setNegativeButton(R.string.btn_concel, (dialog, which) -> {
                    })
                    .setPositiveButton(R.string.sure, (dialog, which) -> {
                        // the server's session ends first, as the mine tab's log-out does
                        Api.get().haixun().logout()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(result -> {
                                    // On a failed result the server's message is shown and nothing
                                    // local changes, so the user stays logged in.
                                    if (result.isSuccess()) {
                                        signOut(); //退出登陆
                                    } else {
                                        ToastUtils.toastShow(getActivity(), result.message);
                                    }
                                }, e -> NetUtils.errorMsg(getActivity(), e.getMessage()));
                    })
                    .create().show();
        }

        // Returning false reports the click as not handled, so the Preference library's own
        // handling of the tap still follows.
        return false;
    }
}
