/*
 * Pairs the quote-list presenter and view. The view asks for a page by type, keyword, page size
 * and page number. The presenter reports back with the parsed items and total page count, or a
 * failure, and destory cancels an outstanding request.
 */
package com.zensabex.cdt.ui.quote;

import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.base.BaseView;
import com.zensabex.cdt.ui.quote.model.QuoteModel;

import java.util.List;

public class QuoteFragmentContract {
    public interface Presenter extends BasePresenter{
        void getQuoteList(int type, String keyword, int SIZE, int PAGE);

        void destory();
    }


    public interface View extends BaseView<Presenter>{
        void success(List<QuoteModel> data, int totalPage);

        void fail();
    }
}
