/*
 * Fixes BasePageModel's item type to CargoModel; it adds no members of its own.
 */
package com.zensabex.cdt.model;

import com.zensabex.cdt.ui.cargo.model.CargoModel;

public class CargoPageModel extends BasePageModel<CargoModel> {
}
