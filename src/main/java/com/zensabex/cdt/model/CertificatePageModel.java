/*
 * Fixes BasePageModel's item type to CertificateModel; it adds no members of its own.
 */
package com.zensabex.cdt.model;

import com.zensabex.cdt.ui.mine.ship.model.CertificateModel;

public class CertificatePageModel extends BasePageModel<CertificateModel>{
}
