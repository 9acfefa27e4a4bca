/*
 * Fixes BasePageModel's item type to ContactModel; it adds no members of its own.
 */
package com.zensabex.cdt.model;

import com.zensabex.cdt.ui.mine.ship.model.ContactModel;

public class ContactPageModel extends BasePageModel<ContactModel> {
}
