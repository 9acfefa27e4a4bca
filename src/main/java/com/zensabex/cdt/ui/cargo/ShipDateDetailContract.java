/*
 * Pairs a detail view that receives every reply through one generic success call with a presenter
 * that loads a schedule, requests an appointment and stops pending work.
 */
package com.zensabex.cdt.ui.cargo;

import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.base.BaseView;

public class ShipDateDetailContract {

    public interface View<T> extends BaseView<Presenter> {

        void success(T entity);

    }

    public interface Presenter extends BasePresenter {

        void getShipScheduleDetail(int id);

        void getTradeAppoint(int shipScheduleId, int shipId);

        void destory();
    }
}
