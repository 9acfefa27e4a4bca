/*
 * Hosts the navigation information list screen. It sets the layout, toolbar and title, then places
 * a NavigationInformationFragment in the container with that fragment's login check turned off.
 * Callers open the screen through the static start method.
 */
package com.zensabex.cdt.ui.navigationInformation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseActivity;

/**
 * Description:菜单栏信息页面
 */

public class NavigationInformationActivity extends BaseActivity {
    private static final int REQUEST_CODE_LOGIN = 12;

    /**
     * Start navigation information activity
     *  @param context 调用方context,一般为当前activity
     */
    public static void start(@NonNull Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets callers pass a Context that is not an Activity, such as an
        // application context.
        Intent intent = new Intent(context, NavigationInformationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getAccessPermission() {
        return 4;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation_information);
        setupToolbar(true);
        setTitle(getString(R.string.bottom_bar_title_navigation));

        // This runs only on first creation, because after re-creation the fragment manager
        // restores the existing fragment; replacing it would discard its restored list and page
        // state. commitNow attaches the fragment before onCreate returns.
        if (savedInstanceState == null) {
            Fragment fragment = new NavigationInformationFragment();
            Bundle arguments = new Bundle();
            arguments.putBoolean(NavigationInformationFragment.ARG_DISABLE_LOGIN_CHECK, true);
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment).commitNow();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
