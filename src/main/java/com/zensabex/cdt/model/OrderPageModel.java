/*
 * Fixes BasePageModel's item type to OrderModel; it adds no members of its own.
 */
package com.zensabex.cdt.model;

import com.zensabex.cdt.ui.mine.order.model.OrderModel;

public class OrderPageModel extends BasePageModel<OrderModel> {
}
