/*
 * Hosts a CargoFragment in R.id.container and passes it "disable_login_check" set to true. Other
 * screens open it through start.
 */
package com.zensabex.cdt.ui.cargo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseActivity;

public class ShippingScheduleActivity extends BaseActivity {
    private static final int REQUEST_CODE_LOGIN = 12;

    public static void start(@NonNull Context context) {
        Intent intent = new Intent(context, ShippingScheduleActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context, such as an
        // application or service context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getAccessPermission() {
        return 8;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cargo);
        setupToolbar(true);
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one, and replacing it again would discard its restored state.
        if (savedInstanceState == null) {
            Fragment fragment = new CargoFragment();
            Bundle args = new Bundle();
            args.putBoolean("disable_login_check", true);
            fragment.setArguments(args);
            // commitNow runs the transaction synchronously, so the fragment is attached before
            // onCreate returns.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitNow();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
