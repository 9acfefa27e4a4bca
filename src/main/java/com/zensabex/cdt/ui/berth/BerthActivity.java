/*
 * Hosts the berth list screen: start() opens it, and onCreate gives it a toolbar, sets its title
 * and puts one BerthFragment into the container. The fragment is told to skip its login redirect.
 */
package com.zensabex.cdt.ui.berth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseActivity;

public class BerthActivity extends BaseActivity {

    private static final int REQUEST_CODE_LOGIN = 12;

    public static void start(@NonNull Context context) {
        Intent starter = new Intent(context, BerthActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets start() be called with a Context that is not an Activity.
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    protected int getAccessPermission() {
        return 4;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cargo);

        setupToolbar(true);
        setTitle("泊位动态");

        FragmentManager fm = getSupportFragmentManager();

        // After recreation the fragment manager restores the existing fragment, so adding one here
        // only on first creation avoids a second copy.
        if (savedInstanceState == null) {
            Fragment fragment = new BerthFragment();
            Bundle arg = new Bundle();
            // With this flag true, BerthFragment.onResume does not send the user to login.
            arg.putBoolean(BerthFragment.ARG_DISABLE_LOGIN_CHECK, true);
            fragment.setArguments(arg);
            // commitNow attaches the fragment synchronously, before onCreate returns.
            fm.beginTransaction()
                    .replace(R.id.container, fragment)
                    .commitNow();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
