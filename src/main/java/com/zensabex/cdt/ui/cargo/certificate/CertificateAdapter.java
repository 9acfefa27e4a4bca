/*
 * Fills each certificate row with the certificate type name and its effect and expire times, each
 * formatted by DateUtil.formatWithYMD and inserted into a string resource.
 */
package com.zensabex.cdt.ui.cargo.certificate;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zensabex.cdt.R;
import com.zensabex.cdt.ui.mine.ship.model.CertificateModel;
import com.zensabex.cdt.util.DateUtil;

import java.util.List;

public class CertificateAdapter extends BaseQuickAdapter<CertificateModel> {
  public CertificateAdapter(List<CertificateModel> data) {
    super(R.layout.list_item_certificate, data);
  }

  /**
   * Both dates go through string resources with a format argument, so the surrounding label text
   * comes from resources, not from code.
   */
  @Override protected void convert(BaseViewHolder helper, CertificateModel item) {
    helper.setText(R.id.certificate_name, item.shipCertificateTypeName)
        .setText(R.id.start_time, mContext.getString(R.string.certificate_start_time, DateUtil.formatWithYMD(item.effectTime)))
        .setText(R.id.end_time, mContext.getString(R.string.certificate_end_time, DateUtil.formatWithYMD(item.expireTime)));
  }
}
