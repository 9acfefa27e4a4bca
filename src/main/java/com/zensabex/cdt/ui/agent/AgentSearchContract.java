/*
 * Pairs the search screen's callbacks with the presenter's requests. The presenter fetches
 * suggestions or history keywords, or deletes all history, and reports back through refreshSearch,
 * updataHistory or fail. success carries member data, and destory cancels pending requests when
 * the screen closes.
 */
package com.zensabex.cdt.ui.agent;

import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.base.BaseView;
import com.zensabex.cdt.ui.agent.model.PermissionMemberModel;
import com.zensabex.cdt.ui.agent.model.SearchInfoModel;

import java.util.List;

public class AgentSearchContract {
                public interface View extends BaseView<Presenter> {
                                void updataHistory(List<String> data);
                                void refreshSearch(List<SearchInfoModel> data);
                                void success(List<PermissionMemberModel> data);
                                void fail();
                }

                public interface Presenter extends BasePresenter {
                                void getSearchInfo(String keyword, int currPage, int pageSize);
                                void deleteAllHistorySearchKeyword();
                                void findHistorySearchKeyword();
                                //页面销毁
                                void destory();
                }
}
