/*
 * Account preferences screen: it sets its layout, a toolbar with a back button and its title, and
 * sends each of its two rows to its own screen, either password change or phone binding. The rows
 * are bound and wired to onClick by the Butter Knife view binder, which is why these fields cannot
 * be private.
 */
package com.zensabex.cdt.ui.mine.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseActivity;
import com.zensabex.cdt.ui.mine.settings.bind.MobileBindActivity;
import com.zensabex.cdt.ui.mine.settings.change.ChangePasswordActivity;

public class AccountActivity extends BaseActivity {


    @BindView(R.id.account_change_pwd)
    LinearLayout account_change_pwd;
    @BindView(R.id.account_bind_phone)
    LinearLayout account_bind_phone;



    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_pref);
        setupToolbarWithBack();
        setTitle(R.string.account_title);

    }
    @OnClick({R.id.account_change_pwd, R.id.account_bind_phone})
    public void onClick(View view) {
        // Ids not listed in @OnClick fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.account_change_pwd:
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
            case R.id.account_bind_phone:
                startActivity(new Intent(this, MobileBindActivity.class));
                break;
        }
    }
}
