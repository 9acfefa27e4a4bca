/*
 * Shows the activity_no_permission layout, whose back button closes the activity with finish().
 */
package com.zensabex.cdt.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseActivity;

public class NoPermissionActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    Button btn_back;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_permission);

        // btn_back is assigned only through the view binder for R.id.btn_back. Binding must
        // therefore already have happened against the layout set just above.
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
