/*
 * Pairs a view interface with a presenter interface for a generic list screen. Each presenter
 * method fetches one kind of list filtered by a keyword, and some are also scoped by an id. The
 * view receives the list through success, a failure through fail, and a call to complete, which
 * the activity uses to stop refreshing.
 */
package com.zensabex.cdt.ui.mine.search;

import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.base.BaseView;
import com.zensabex.cdt.model.Dic1Model;

import java.util.List;

/**
 * Description :通用列表
 */
public class SearchContract {

    public interface View extends BaseView<Presenter> {
        /**
         * The activity's implementation accepts a null list and then leaves its entries unchanged.
         */
        void success(List<Dic1Model> data);

        void fail();

        void complete();
    }

    public interface Presenter extends BasePresenter {
        void getShipList(String keyword);

        void getAgentType(String keyword);

        void getPortReportStatusDic(String keyword);

        void getshipCertificateType(String keyword);

        void getCargoList(String keyword);

        void getTargetPatternList(String keyword);

        void getClassificationSocietyList(String keyword);

        void getMaritimeReportStatusDic(String keyword);

        void getBerthingStatusDic(String keyword);

        void getBerthingPlanStatusDic(String keyword);

        void getCargoHandleStatusDic(String keyword);

        /**
         * The id scopes the wharf list, and the activity passes its EXTRA_ID value here.
         */
        void getWharfList(String id, String keyword);

        void getPortList(String keyword);

        void getContactRole(String keyword);

        void getShipType(String keyword);

        /**
         * sid scopes the company list, and keyword filters it.
         */
        void getCompanyList(String sid, String keyword);

        void getBerthList(String sid, String keyword);
    }
}
