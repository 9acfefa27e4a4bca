/*
 * MVP contract for a paged certificate list: the presenter fetches a page, and the view receives
 * success, fail and complete callbacks.
 */
package com.zensabex.cdt.ui.cargo.certificate;

import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.base.BaseView;
import com.zensabex.cdt.model.CertificatePageModel;

public class CertificateContract {
  public interface View extends BaseView<Presenter> {

    void fail(String msg);

    void success(CertificatePageModel model);

    void complete();
  }

  public interface Presenter extends BasePresenter {

    void getCertificateList(int pageNum);

  }
}
