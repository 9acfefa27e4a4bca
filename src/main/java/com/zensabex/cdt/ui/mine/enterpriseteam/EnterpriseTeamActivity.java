/*
 * Shows the enterprise team screen: the member count, the admin name, and a row that opens
 * AdministratorEnterpriseActivity. onCreate builds the layout and creates the presenter. The
 * presenter reloads data on every onResume, and again when a broadcast with action
 * "enterprise_team_action" and type "0" arrives. It answers through success or fail. The receiver
 * is registered in onCreate and unregistered in onDestroy, so it lives exactly as long as the
 * activity.
 */
package com.zensabex.cdt.ui.mine.enterpriseteam;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseActivity;
import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.ui.mine.enterpriseteam.model.EnterpriseTeamInfoModel;

public class EnterpriseTeamActivity extends BaseActivity implements EnterpriseTeamContract.View {

    @BindView(R.id.txt_ent_team_number)
    TextView mNumber;
    @BindView(R.id.txt_ent_team_admin)
    TextView mAdmin;
    @BindView(R.id.layout_ent_team)
    LinearLayout mLayout;

    private EnterpriseTeamContract.Presenter mPresenter;

    private final IntentFilter mChangeViewIntentFilter = new IntentFilter("enterprise_team_action");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_team);
        setupToolbarWithBack();
        initLoad();
        setTitle("企业团队");
        // onResume runs after onCreate, so mPresenter is already set when the first load starts.
        mPresenter = new EnterpriseTeamPresenter(this);
        // The only registration; it pairs with the unregisterReceiver call in onDestroy.
        registerReceiver(mChangeReceiver, mChangeViewIntentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mChangeReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.getCompanyTeamInitData();
    }

    private final BroadcastReceiver mChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("enterprise_team_action")) {
                String type = intent.getStringExtra("type");
                // TextUtils.isEmpty guards against a missing extra before equals runs. Any other
                // value, such as "1", is ignored.
                if (!TextUtils.isEmpty(type) && type.equals("0")) {
                    mPresenter.getCompanyTeamInitData();
                }
            }
        }
    };

    @Override
    public void success(EnterpriseTeamInfoModel body) {
        // A count of 12, for example, is shown as "(12)".
        mNumber.setText("(" + body.teamMemberNum + ")");
        mAdmin.setText(getNoNUll(body.teamManagerName));
        // The click listener is attached only after a successful load, so the row does nothing
        // until data arrives. Each later success replaces the listener.
        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(EnterpriseTeamActivity.this, AdministratorEnterpriseActivity.class));
            }
        });

    }

    @Override
    public void fail() {
        // This only ends the loading state; values shown earlier stay on screen.
        setFinishLoad();
    }

    @Override
    public void deliveryValidateResult(int requestCode, @Nullable BasePresenter.ValidateResult result) {

    }

    @Override
    public void setPresenter(@NonNull EnterpriseTeamContract.Presenter presenter) {
        // Replaces the presenter created in onCreate.
        mPresenter = presenter;
    }
}
