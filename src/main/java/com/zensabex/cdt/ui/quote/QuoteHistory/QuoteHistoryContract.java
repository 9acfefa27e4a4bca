package com.zensabex.cdt.ui.quote.QuoteHistory;

import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.base.BaseView;
import com.zensabex.cdt.ui.quote.model.QuoteModel;

import java.util.List;

/**
 * Contract between the quote history screen and its presenter.
 */
public class QuoteHistoryContract {
    public interface View extends BaseView<Presenter> {
        /**
         * 请求数据失败时调用
         */
        void fail();

        /**
         * 无权限
         *
         * @param message 提示信息
         */
        void noPermission(String message);

        /**
         * 请求数据成功时调用
         *
         * @param result 列表数据
         * @param total  总页数
         */
        void success(List<QuoteModel> result, int total);

    }


    /**
     * The activity calls getQuoteHistoryList with pageIndex starting at 1.
     */
    public interface Presenter extends BasePresenter {
        /**
         * 销毁请求
         */
        void destory();

        /**
         * 获取历史询价列表
         * @param keyword  关键字
         * @param pageSize 分页条数
         * @param pageIndex 页数
         */
        void getQuoteHistoryList(String keyword, int pageSize, int pageIndex);
    }
}
