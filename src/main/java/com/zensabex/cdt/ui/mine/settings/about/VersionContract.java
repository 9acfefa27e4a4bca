/*
 * Pairs a version-check presenter, started with an Activity, with a view that receives a
 * VersionModel through success or a bare fail callback.
 */
package com.zensabex.cdt.ui.mine.settings.about;

import android.app.Activity;

import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.base.BaseView;

public interface VersionContract {
    interface Presenter extends BasePresenter {
        void checkVersion(Activity activity);
    }

    interface View extends BaseView {
        void success(VersionModel versionModel);

        void fail();
    }
}
