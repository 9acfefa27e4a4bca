/*
 * Pairs a view interface with a presenter interface. The presenter takes requests for contacts,
 * ships, a lookup by mmsi and image uploads. The view receives each outcome through success, fail
 * and complete, and receives image-list changes through setImageData, removeImageData and
 * notifyDataSetChanged.
 */
package com.zensabex.cdt.ui.mine.ship;

import android.net.Uri;

import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.base.BaseView;
import com.zensabex.cdt.ui.account.perfect.ImageModel;
import com.zensabex.cdt.ui.common.UploadImageModel;
import com.zensabex.cdt.ui.mine.ship.model.ShipModel;

import java.io.InputStream;
import java.util.List;

public class ShipContract {

    public interface View<T> extends BaseView<Presenter> {

        void success(String extra);

        /**
         * ShipPresenter holds the view as a raw type, so bean arrives as whatever data model the
         * request returned, such as ContactPageModel, ShipPageModel, ShipModel or MmsiModel.
         */
        void success(T bean, String extra);

        void fail(String extra);

        void complete();

        void notifyDataSetChanged();

        void setImageData(ImageModel model);

        void removeImageData(ImageModel model);

    }

    public interface Presenter extends BasePresenter {

        void getContactList(int pageIndex, int type);

        void deleteContact(String id);

        void saveContact(Integer id, int userId, int companyId, String sears, String mobile, String remark);

        void getShipList(int userId);

        void saveShipDetail(ShipModel model);

        void getShipDetail(int shipId);

        void uploadImage(InputStream inputStream, Uri uri, int source);

        void delete(int position);

        void setImageData(List<UploadImageModel> arr);

        void getShipMSG(String mmsi);

        void deleteShip(String id);

    }

}
