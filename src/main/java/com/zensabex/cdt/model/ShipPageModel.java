package com.zensabex.cdt.model;

import com.zensabex.cdt.ui.mine.ship.model.ShipModel;

/**
 * 船舶信息分页数据
 */
public class ShipPageModel extends BasePageModel<ShipModel> {

}
