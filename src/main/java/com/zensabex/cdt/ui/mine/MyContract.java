/*
 * Pairs the profile screen's presenter and view. The presenter loads profile data, logs out, opens
 * settings and uploads a picked avatar from an open stream and its Uri; the view receives the
 * account model, the sign-out call and the new avatar path.
 */
package com.zensabex.cdt.ui.mine;

import android.app.Activity;
import android.net.Uri;

import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.base.BaseView;
import com.zensabex.cdt.ui.account.model.AccountModel;

import java.io.InputStream;

public interface MyContract {

    interface Presenter extends BasePresenter {
        void WelcomeData();

        void LoginOut();

        void toSettingsView(Activity activity);

        void uploadImage(InputStream inputStream, Uri sUri);
    }

    interface View extends BaseView<Presenter> {

        void update(AccountModel model);

        void signOut();

        void updateAvatar(String s);
    }
}
