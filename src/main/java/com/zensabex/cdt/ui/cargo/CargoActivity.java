/*
 * Hosts a CargoFragment inside R.id.container, below a toolbar with a fixed title. The fragment is
 * told to skip its login check.
 */
package com.zensabex.cdt.ui.cargo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseActivity;

public class CargoActivity extends BaseActivity {
    private static final int REQUEST_CODE_LOGIN = 12;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the start succeed from a context that is not an Activity, such
     * as the application context.
     */
    public static void start(@NonNull Context context) {
        Intent starter = new Intent(context, CargoActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    protected int getAccessPermission() {
        // Hands the fixed value 4 to BaseActivity through this override.
        return 4;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cargo);
        // toolbar
        setupToolbar(true);
        setTitle("泊位动态");
        // Runs only on first creation. After recreation the fragment manager restores the existing
        // fragment, and replacing it would discard that fragment's state.
        if (savedInstanceState == null) {
            Fragment fragment = new CargoFragment();
            Bundle bundle = new Bundle();
            // Sets disable_login_check to true for the fragment to read from its arguments.
            bundle.putBoolean("disable_login_check", true);
            fragment.setArguments(bundle);

            // commitNow runs the transaction synchronously, so the fragment is attached before
            // onCreate returns.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment)
                    .commitNow();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
