/*
 * Pairs the system message detail screen with its presenter. The presenter fetches a message by id
 * and hands it back through successInfo, or reports a failure text through failInfo.
 */
package com.zensabex.cdt.ui.mine.message.system;

import android.content.Context;

import com.zensabex.cdt.base.BasePresenter;
import com.zensabex.cdt.base.BaseView;
import com.zensabex.cdt.ui.mine.message.model.MessageListModel;

public class SystemMessageContract {
  interface View extends BaseView<Presenter> {
    void successInfo(MessageListModel message);
    void fail(String msg);
    void failInfo(String msg);
  }


  interface Presenter extends BasePresenter {
    void readSystemMsgDetail(Context context, String id);
  }
}
