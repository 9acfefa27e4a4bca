/*
 * Pairs the presenter and view interfaces for the CMS list screen; neither adds members to its
 * base type.
 */
package com.zensabex.cdt.ui.cms;

import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.base.BaseView;

public interface CmsListContract {

    interface Presenter extends BasePresenter {

    }

    interface View extends BaseView<Presenter> {

    }
}
