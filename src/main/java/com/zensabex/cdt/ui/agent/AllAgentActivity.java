/*
 * Hosts AllAgentFragment in R.id.container under a toolbar titled for agents. It is opened through
 * start.
 */
package com.zensabex.cdt.ui.agent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseActivity;

/**
 * 全部代理
 */
public class AllAgentActivity extends BaseActivity {

    public static void start(@NonNull Context context) {
        Intent starter = new Intent(context, AllAgentActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets start be called with a non-activity Context.
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    protected int getAccessPermission() {
        return 4;//全部代理访问权限
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_agent);
        setupToolbar(false);
        setTitle("代理");

        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores it and another would duplicate it. commitNow attaches it before
        // onCreate returns.
        if (savedInstanceState == null) {
            AllAgentFragment allAgentFragment = new AllAgentFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, allAgentFragment)
                    .commitNow();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
