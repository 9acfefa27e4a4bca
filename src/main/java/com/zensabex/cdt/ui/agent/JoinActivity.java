/*
 * Hosts the JoinFragment where the user applies to join a shipping agency company, under a toolbar
 * titled for the application.
 */
package com.zensabex.cdt.ui.agent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseActivity;

/**
 *
 描述：申请加入船代公司
 */
public class JoinActivity extends BaseActivity {

    private static final int REQUEST_CODE_LOGIN = 12;
    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a non-Activity context such as
     * the application context.
     */
    public static void start(@NonNull Context context){
        Intent intent = new Intent(context, JoinActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join);
        setupToolbar(true);
        setTitle("申请加入");
        // On recreation the fragment manager restores the existing JoinFragment, so a new one is
        // added only on first creation; commitNow attaches it synchronously before onCreate
        // returns.
        if (savedInstanceState == null) {
            JoinFragment joinFragment = new JoinFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.container_join, joinFragment).commitNow();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
