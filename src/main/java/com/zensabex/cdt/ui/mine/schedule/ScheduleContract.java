/*
 * Defines the schedule screen's presenter, which issues delete, detail, paged list and save
 * requests, and its generic view, which receives completion, success with a message or data, and
 * failure callbacks.
 */
package com.zensabex.cdt.ui.mine.schedule;

import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.base.BaseView;
import com.zensabex.cdt.ui.mine.schedule.model.ScheduleModel;

public class ScheduleContract {

    public interface Presenter extends BasePresenter {
        void deleteSchedule(String id);

        void getShipScheduleDetail(int id);

        void getShipScheduleList(int nextPage, String condition);

        void saveShipScheduleDetail(ScheduleModel entity);
    }

    public interface View<T> extends BaseView<Presenter> {
        void complete();
        void success(String msg);

        void success(T data, String msg);

        void fail(String msg);
    }
}
