/*
 * Hosts the new-members screen. It sets its layout and a toolbar titled for new members, places a
 * CheckAdministratorEnterpriseFragment into the container on first creation only, and reports
 * access level 4 through getAccessPermission.
 */
package com.zensabex.cdt.ui.mine.enterpriseteam;

import android.os.Bundle;

import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseActivity;

/**
 * 新的成员
 */

public class CheckAdministratorEnterpriseActivity extends BaseActivity {

    private boolean isFromPush = false;

    @Override
    protected int getAccessPermission() {
        return 4;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_administrator_enterprise);
        setupToolbar(true);

        setTitle("新的成员");


        // Skipped after recreation because the fragment manager restores the fragment already
        // added.
        if (savedInstanceState == null) {
            CheckAdministratorEnterpriseFragment fragment = new CheckAdministratorEnterpriseFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment).commitNow();
        }

    }


    @Override
    protected void onResume() {
        super.onResume();

    }
}
