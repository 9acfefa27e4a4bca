/*
 * Contract between the add-company screen and its presenter: the view passes the form, deletions
 * and picked images, and the presenter returns the image list, refresh requests and closing.
 */
package com.zensabex.cdt.ui.agent;

import android.net.Uri;

import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.base.BaseView;
import com.zensabex.cdt.ui.account.perfect.ImageModel;

import java.io.InputStream;
import java.util.List;

public class AddCompanyContract {

    public interface Presenter extends BasePresenter {

        void addCompany(String name, String type);

        void delete(int pos);

        void uploadImage(InputStream inputStream, Uri uri);

    }

    public interface View extends BaseView<Presenter> {

        void setImageData(List<ImageModel> datas);

        void notifyDataSetChanged();

        void finish();

    }
}
