/*
 * Runs the settings screen. onCreate shows a version label and creates the VersionPresenter.
 * onClick sends the four rows wired by the view binder to an update check, the about screen, or a
 * confirmation dialog for clearing cache or logging out. The update check answers through success
 * or fail: a non-null model opens a download prompt, and anything else shows a no-new-version
 * toast. Logging out marks the account as logged out, clears it, unbinds the push alias and
 * restarts MainActivity in a cleared task.
 */
package com.zensabex.cdt.ui.mine.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseActivity;
import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.ui.MainActivity;
import com.zensabex.cdt.ui.mine.settings.about.AboutActivity;
import com.zensabex.cdt.ui.mine.settings.about.VersionContract;
import com.zensabex.cdt.ui.mine.settings.about.VersionModel;
import com.zensabex.cdt.ui.mine.settings.about.VersionPresenter;
import com.zensabex.cdt.util.AccountUtil;
import com.zensabex.cdt.util.DownloadUtil;
import com.zensabex.cdt.util.ToastUtils;
import com.igexin.sdk.PushManager;

/**
 * 系统设置界面
 */
public class SettingsActivity extends BaseActivity implements VersionContract.View {
    /**
     * Created in onCreate and replaceable through setPresenter; onClick reads it at each tap, so
     * the latest one is used.
     */
    VersionPresenter versionPresenter;
    @BindView(R.id.tv_my_setting_version)
    AppCompatTextView tv_my_setting_version;

    @OnClick({R.id.tv_my_setting_about, R.id.tv_my_setting_check_up, R.id.tv_my_setting_cache, R.id.login_out})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_my_setting_check_up:
                // The outcome is not a return value; it arrives through success or fail below.
                versionPresenter.checkVersion(this);
                break;
            case R.id.tv_my_setting_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.tv_my_setting_cache:
                // An AlertDialog closes itself on any button press, so the empty negative lambda
                // only cancels.
                new AlertDialog.Builder(this)
                        .setTitle(R.string.settings_clear_cache)
                        .setMessage(R.string.settings_clear_cache_tips)
                        .setNegativeButton(R.string.btn_concel, (dialog, which) -> {
                        })
                        .setPositiveButton(R.string.sure, (dialog, which) -> {
                            dialog.dismiss();
                            ToastUtils.toastShow(this, R.string.settings_clear_cache_success);
                        })
                        .create().show();
                break;
            case R.id.login_out:
                new AlertDialog.Builder(this)
                        .setTitle(R.string.tips)
                        .setMessage(R.string.settings_logout_tips)
                        .setNegativeButton(R.string.btn_concel, (dialog, which) -> {
                        })
                        .setPositiveButton(R.string.sure, (dialog, which) -> {
                            // Marks the account as logged out before signOut clears it and leaves
                            // the screen.
                            AccountUtil.setLogout(SettingsActivity.this, true);
                            signOut(); //退出登陆
                        })
                        .create().show();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_pref);
        setupToolbarWithBack();
        // The fixed string fills the format argument of the settings_versionname resource.
        tv_my_setting_version.setText(getString(R.string.settings_versionname, "1.1.0320180424"));
        versionPresenter = new VersionPresenter(this);
        setTitle(R.string.settings_title);
    }

    @Override
    public void setPresenter(@NonNull BasePresenter presenter) {
        // The cast is unchecked, so any presenter other than a VersionPresenter throws
        // ClassCastException here.
        versionPresenter = (VersionPresenter) presenter;
    }

    //系统在设置里面退出登录
    private void signOut() {
        // finish() only schedules the close, so the push unbind and MainActivity restart after it
        // still run.
        AccountUtil.clearAccount(SettingsActivity.this);
        finish();
        //解除注册
        PushManager.getInstance().unBindAlias(SettingsActivity.this, String.valueOf(AccountUtil.getAccountMobile(SettingsActivity.this)), true);
        MainActivity.startInClearTask(SettingsActivity.this);
    }

    @Override
    public void deliveryValidateResult(int status, @Nullable BasePresenter.ValidateResult validateResult) {

    }

    @Override
    public void success(VersionModel versionModel) {
        // A null model means no update is available, and it gets the same toast as fail.
        if (versionModel != null) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.settings_checkversion_title)

                    .setMessage(versionModel.updateContent)
                    .setNegativeButton(R.string.btn_concel, (dialog, which) -> {
                    })
                    .setPositiveButton(R.string.btn_sure, (dialog, which) -> {
                        DownloadUtil.get(SettingsActivity.this)
                                .download(versionModel.downloadUrl);
                        dialog.dismiss();
                    })
                    .create().show();
        } else {
            ToastUtils.toastShow(this, R.string.settings_new_version_no);
        }
    }

    @Override
    public void fail() {
        ToastUtils.toastShow(this, R.string.settings_new_version_no);
    }
}
