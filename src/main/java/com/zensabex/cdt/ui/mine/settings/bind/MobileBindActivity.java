/*
 * Hosts the new-phone binding flow: it sets up the layout, a toolbar with a back button and the
 * title, then places MobileBindFragment as the first step in the R.id.fragment container, where
 * later steps replace it.
 */
package com.zensabex.cdt.ui.mine.settings.bind;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseActivity;

/**
 * 绑定新手机页面
 */
public class MobileBindActivity extends BaseActivity {

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mobile_bind);
		ButterKnife.bind(this);
		setupToolbarWithBack();
		setTitle(R.string.mobile_bind);

		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.add(R.id.fragment, new MobileBindFragment());
		ft.commit();
	}
}
