/*
 * Defines the view and presenter pair for a paged list. The presenter fetches cargo pages or
 * empty-ship pages. The view receives either page type together with its page number, or a fail
 * call.
 */
package com.zensabex.cdt.ui.cargo;

import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.base.BaseView;
import com.zensabex.cdt.model.PalletPageModel;
import com.zensabex.cdt.model.SchedulePageModel;

public class CargoFragmentContract {
    public interface View extends BaseView<Presenter> {

        void success(int currPage, PalletPageModel result);

        void success(int currPage, SchedulePageModel result);

        void fail();

    }

    public interface Presenter extends BasePresenter {

        void getCargoList(int pageSize, int currPage, String portId, String startDate, String endDate, String start_goodsId, String goal_goodsId, String startPortSn);

        void getEmptyShipList(int pageSize, int currPage, String portId, String startDate, String endDate, String start_goodsId, String goal_goodsId, String startPortSn);

        /**
         * The view calls this to end any requests still in flight.
         */
        void destory();


    }
}
