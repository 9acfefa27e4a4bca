/*
 * Fixes BasePageModel's item type to MessageModel; it adds no members of its own.
 */
package com.zensabex.cdt.model;

import com.zensabex.cdt.ui.mine.message.model.MessageModel;

public class MessagePageModel extends BasePageModel<MessageModel> {
}
