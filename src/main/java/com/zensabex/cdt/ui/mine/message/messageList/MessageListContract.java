/*
 * Declares the paired view and presenter interfaces of the category message list. Presenter is
 * public so classes outside this package, such as the list adapter, can hold it, while View stays
 * package-private.
 */
package com.zensabex.cdt.ui.mine.message.messageList;

import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.base.BaseView;
import com.zensabex.cdt.ui.mine.message.model.MessageListModel;

import java.util.List;

public class MessageListContract {

    interface View extends BaseView<Presenter> {
        void success(List<MessageListModel> listModels, int totalPages);
        void finishLoad();
        void initResultIntern(MessageListModel messageListModel);
    }

    public interface Presenter extends BasePresenter {
        void destory();

        void getMessageList(int type, int page, int pageSize);
        void readSystemMsgDetail(MessageListModel messageListModel);
    }
}
