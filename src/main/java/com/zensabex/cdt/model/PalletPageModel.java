/*
 * Fixes BasePageModel's item type to PalletModel; it adds no members of its own.
 */
package com.zensabex.cdt.model;

import com.zensabex.cdt.ui.mine.pallet.model.PalletModel;

public class PalletPageModel extends BasePageModel<PalletModel> {
}
