/*
 * Shows the login screen from activity_login, with a toolbar and the login title, and adds no
 * logic of its own.
 */
package com.zensabex.cdt.ui.account.login;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseActivity;

/**
 * 登录界面，内容由布局里的 LoginFragment 提供
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setupToolbar(false);
        setTitle(R.string.login);
    }
}
