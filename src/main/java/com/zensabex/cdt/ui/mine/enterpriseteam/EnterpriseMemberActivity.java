/*
 * Lets the user choose how to add a team member. Both buttons share one click listener, which
 * opens the manual-entry screen for the manual button and the phone-directory screen for anything
 * else.
 */
package com.zensabex.cdt.ui.mine.enterpriseteam;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseActivity;

/**
 * 添加成员：手动添加或从手机通讯录邀请
 */
public class EnterpriseMemberActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_member);
        setupToolbarWithBack();
        setTitle("添加成员");
        findViewById(R.id.btn_member_manually_add).setOnClickListener(this);
        findViewById(R.id.btn_member_phone_directory).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_member_manually_add) {
            startActivity(new Intent(this, ManuallyAddActivity.class));
        } else {
            startActivity(new Intent(this, PhoneDirectoryActivity.class));
        }
    }
}
