/*
 * Declares the quote edit screen's presenter and view. The presenter loads a quote, or one
 * historical version of it, by inquiry id and submits edited fees. The view receives the loaded
 * model, a submit success, or a failure.
 */
package com.zensabex.cdt.ui.quote.QuoteEdit;

import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.base.BaseView;
import com.zensabex.cdt.ui.quote.model.QuoteEditModel;

/**
 * Pairs the quote edit screen with its presenter.
 */
public class QuoteEditContract {
    public interface Presenter extends BasePresenter {
        /**
         * Cancels a request that is still running.
         */
        void destory();

        void getQuoteEdit(int quoteInquireId);

        /**
         * Loads a historical version, chosen by historyId, of the quote for the given inquiry.
         */
        void getQuoteHistoryEdit(int quoteInquireId, int historyId);

        /**
         * The inquiry id, then the fee amounts as doubles, then a cancellation note, all passed by
         * position.
         */
        void submit(int inquireId, double OceanFreightUSD, double extraEBSSurchargeUSD, double declareFeeUSD,
                    double agentFeeUSD, double feeUSD, double containerReturnCNY, double containerSwapCNY,
                    double totalCNY, double insuranceUSD, double totalUSD, String cancelInquireNote);
    }

    public interface View extends BaseView<Presenter> {

        void success(QuoteEditModel model);

        void submitSuccess();

        /**
         * Reports a failure without a message.
         */
        void fail();
    }
}
