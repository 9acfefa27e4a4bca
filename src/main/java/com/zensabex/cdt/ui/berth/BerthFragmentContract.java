/*
 * Connects the berth list view and its presenter: the view requests a page through getBerthList,
 * and the presenter answers with success, which carries the page number, or with fail.
 */
package com.zensabex.cdt.ui.berth;

import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.base.BaseView;
import com.zensabex.cdt.model.ApiPageResult;
import com.zensabex.cdt.ui.berth.model.BerthModel;

public class BerthFragmentContract {
    public interface View extends BaseView<Presenter> {
        //成功
        void success(int num, ApiPageResult<BerthModel> body);

        //失败
        void fail();
    }

    public interface Presenter extends BasePresenter{
        void destory();

        //泊位动态列表
        void getBerthList(int pageSize, int num, String wharfId, String beginDate);
    }
}
