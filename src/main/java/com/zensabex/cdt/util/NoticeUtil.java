/*
 * Keeps the unread message count in shared preferences under notice_total and shows it as the
 * launcher icon badge. updateNewNotice fetches the count from the server, and setNoticeTotalRedDot
 * stores and shows any count it is given.
 */
package com.zensabex.cdt.util;

import android.content.Context;

import com.zensabex.cdt.api.Api;
import com.zensabex.cdt.model.ApiResult;
import com.zensabex.cdt.model.NewNoticeModel;

import me.leolin.shortcutbadger.ShortcutBadger;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 未读消息红点：数量存在 "notice_total"，同时显示在桌面图标角标上
 */
public class NoticeUtil {

    /**
     * 从服务器取未读数并刷新红点
     */
    public static void updateNewNotice(final Context context) {
        // The request runs on the IO scheduler, and the result is delivered on the main thread.
        Api.get().haixun().updateNewNotice()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResult<NewNoticeModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ApiResult<NewNoticeModel> result) {
                        if (result.isSuccess() && result.data != null) {
                            // The total is the system unread count plus the private unread count,
                            // for example 3 plus 2 gives 5. A failed result or missing data
                            // changes nothing.
                            setNoticeTotalRedDot(context, result.data.systemMsgUnReadNum + result.data.privateMsgUnReadNum);
                        }
                    }
                });
    }

    public static void setNoticeTotalRedDot(Context context, int total) {
        // The count is stored first, then the launcher badge shows the same number.
        SharedPreferencesUtil.setInteger(context, "notice_total", total);
        ShortcutBadger.applyCount(context, total);
    }
}
