/*
 * Defines both sides of the quote-detail screen: the presenter fetches a detail by id and releases
 * its request, and the view receives either the parsed model or a failure.
 */
package com.zensabex.cdt.ui.quote.QuoteDetail;

import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.base.BaseView;
import com.zensabex.cdt.ui.quote.model.QuoteDetailModel;

public  class QuoteDetailContract {
    public interface Presenter extends BasePresenter {
        void destory();

        void getQuoteDetail(int id);
    }

    public interface View extends BaseView<Presenter> {

        void success(QuoteDetailModel model);

        void fail();
    }
}
