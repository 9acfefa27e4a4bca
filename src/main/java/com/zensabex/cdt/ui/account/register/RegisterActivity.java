/*
 * Registration screen that sets up its layout and toolbar, writes a login header flag to shared
 * preferences, and keeps a register type across recreation.
 */
package com.zensabex.cdt.ui.account.register;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseActivity;
import com.zensabex.cdt.util.SharedPreferencesUtil;

public class RegisterActivity extends BaseActivity {

    private static final String SAVE_TYPE = "register_type";

    /**
     * Starts at 1, and 1 is also the fallback when the saved state lacks the key.
     */
    private int mType = 1;

    int getType() {
        return mType;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        setupToolbar(true);
        setTitle(R.string.register);
        //SharedPreferences传值
        SharedPreferencesUtil.setValue( this, "login_header_status", "cd" );
        if (savedInstanceState != null) {
            mType = savedInstanceState.getInt(SAVE_TYPE, 1);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that onCreate can restore the same type after the activity is recreated.
        outState.putInt(SAVE_TYPE, mType);
    }
}
