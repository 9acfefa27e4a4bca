/*
 * Pairs the view and presenter interfaces of the message-category screen. The view asks for data
 * with loadData and receives it in success, and the presenter fetches the data and cancels pending
 * requests.
 */
package com.zensabex.cdt.ui.mine.message;

import com.zensabex.cdt.base.BaseActivity;
import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.base.BaseView;
import com.zensabex.cdt.ui.mine.message.model.MessageTypeModel;

import java.util.List;

public class MessageContract extends BaseActivity {

    interface View extends BaseView<Presenter> {
        void loadData();
        void success(List<MessageTypeModel> list);
    }

    interface Presenter extends BasePresenter {
        void destory();

        void getMessageTypeList();
    }

}
