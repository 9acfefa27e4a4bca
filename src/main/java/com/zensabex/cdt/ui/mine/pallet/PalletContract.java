/*
 * Pairs the pallet screen's view callbacks with the presenter's requests: the presenter issues
 * list, detail, delete and save calls and answers through success, fail and complete.
 */
package com.zensabex.cdt.ui.mine.pallet;

import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.base.BaseView;
import com.zensabex.cdt.ui.mine.pallet.model.PalletModel;

public class PalletContract {

    public interface View<T> extends BaseView<Presenter> {

        void success(T data, String message);

        void success(String message);

        void fail(String message);

        void complete();

    }

    public interface Presenter extends BasePresenter {

        void getPalletList(int pageNo);

        void getPalletModel(int palletId);

        void deletePallet(int palletId);

        void savePallet(PalletModel palletModel);
    }
}
