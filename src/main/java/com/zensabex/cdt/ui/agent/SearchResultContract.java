package com.zensabex.cdt.ui.agent;

import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.base.BaseView;
import com.zensabex.cdt.ui.agent.model.AllAgentModel;
import com.zensabex.cdt.ui.agent.model.SearchDataModel;

import java.util.List;
import java.util.Map;

/**
 * Pairs the search result screen with its presenter.
 */
public class SearchResultContract {
    public interface Presenter extends BasePresenter {
        void destory();

        /**
         * Orders matching the filter drawer's choices.
         */
        void getAgentList(Map<String, String> map);

        void getSearchData();

        /**
         * Orders matching a keyword.
         */
        void getSearchResult(Map<String, String> map);
    }

    public interface View extends BaseView<Presenter> {
        void searchSuccess(List<AllAgentModel> list, int totalPages);

        void fail(String message);

        void showDrawer(List<SearchDataModel> list);
    }
}
