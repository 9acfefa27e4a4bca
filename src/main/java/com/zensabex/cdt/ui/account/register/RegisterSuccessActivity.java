/*
 * Shows the screen that confirms a registration. The wording of both tips depends on the account
 * type. From here the user either continues to profile completion, or presses back and goes to the
 * main screen in a cleared task.
 */
package com.zensabex.cdt.ui.account.register;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseActivity;
import com.zensabex.cdt.ui.MainActivity;
import com.zensabex.cdt.ui.account.perfect.PerfectInfoActivity;

public class RegisterSuccessActivity extends BaseActivity {
    @BindView(R.id.success_tips)
    AppCompatTextView mSuccessTips;
    @BindView(R.id.success_tips_small)
    AppCompatTextView mSuccessTipsSmall;

    /**
     * Back does not return to the earlier screens: it starts MainActivity in a cleared task.
     */
    @Override
    public void onBackPressed() {
        MainActivity.startInClearTask(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_success);
        setupToolbar(true);
        setTitle(R.string.register);
        // The ship-owner label is used for type 1 and for every value except 2. Only type 2 gets
        // the cargo-owner label, so a type of 0, for example, shows ship-owner text.
        if (getAccountType() == 1) {
            mSuccessTips.setText(getString(R.string.register_success, getString(R.string.membercenter_ship_owner)));
            mSuccessTipsSmall.setText(getString(R.string.register_perfect, getString(R.string.membercenter_ship_owner)));
        } else if (getAccountType() == 2) {
            mSuccessTips.setText(getString(R.string.register_success, getString(R.string.membercenter_cargo_owner)));
            mSuccessTipsSmall.setText(getString(R.string.register_perfect, getString(R.string.membercenter_cargo_owner)));
        } else {
            mSuccessTips.setText(getString(R.string.register_success, getString(R.string.membercenter_ship_owner)));
            mSuccessTipsSmall.setText(getString(R.string.register_perfect, getString(R.string.membercenter_ship_owner)));
        }
    }

    /**
     * Passes extra_from_register as true to PerfectInfoActivity. This screen then finishes, so
     * pressing back from profile completion does not return here.
     */
    @OnClick(R.id.now_perfect)
    public void perfect(View view) {
        Intent intent = new Intent(this, PerfectInfoActivity.class);
        intent.putExtra("extra_from_register", true);
        startActivity(intent);
        this.finish();
    }
}
