/*
 * Hosts the member-management screen. It sets the layout and toolbar and adds an
 * AdministratorEnterpriseFragment into the container on first creation. It shows an add-member
 * button only for company-administrator accounts, and that button opens EnterpriseMemberActivity.
 * The addMember field is filled by the generated view binder.
 */
package com.zensabex.cdt.ui.mine.enterpriseteam;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseActivity;
import com.zensabex.cdt.util.AccountUtil;

/**
 * 成员管理
 */

public class AdministratorEnterpriseActivity extends BaseActivity {

    @BindView(R.id.btn_admin_add_member)
    TextView addMember;

    private boolean isFromPush = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_administrator_enterprise);
        setupToolbar(true);

        initLoad();

        setTitle("成员管理");

        // This runs only on a fresh start, because after recreation the fragment manager restores
        // the existing fragment, and replacing it would discard that state.
        if (savedInstanceState == null) {
            AdministratorEnterpriseFragment fragment = new AdministratorEnterpriseFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment).commitNow();
        }

        // equals is called on the returned value, so it must not be null, and only the exact
        // string "1" shows the button.
        String isCompany = AccountUtil.getAccountIsCompany(this);
        //判断此用户是否是企业管理员
        if (isCompany.equals("1")) {
            addMember.setVisibility(View.VISIBLE);
            addMember.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(AdministratorEnterpriseActivity.this, EnterpriseMemberActivity.class));
                }
            });
            addMember.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

    }
}
