package com.zensabex.cdt.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.TaskStackBuilder;
import android.support.v7.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.zensabex.cdt.R;
import com.zensabex.cdt.common.Key;
import com.zensabex.cdt.model.PushModel;
import com.zensabex.cdt.ui.LauncherActivity;
import com.zensabex.cdt.ui.MainActivity;
import com.zensabex.cdt.util.AccountUtil;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import me.leolin.shortcutbadger.ShortcutBadger;

import timber.log.Timber;

/**
 * @Description 个推接收服务
 */
public class PushService extends GTIntentService {
    private final String TAG = "service";

    public PushService() {
    }

    @Override
    public void onReceiveServicePid(Context context, int i) {

    }

    /**
     * 推送的 action
     */
    public static final String ACTIONACTIVITY = "action_activity";
    /**
     * 未接受的消息数量
     */
    public int unAcceptCount = 0;

    /**
     * 弹出通知
     *
     * @param msg content消息
     */
    private void notify(Context context, String msg) {
        Log.e("notify", "notify: " + " 收到一条推送消息 " + msg);
        try {
            //判断是否登录，未登录无法获取数据，故剔除
            boolean isLogout = AccountUtil.isLogout(context);
            // A notification is shown only when the user is logged in and accepts push. Otherwise
            // the message is dropped and the stored unread count rises by one, e.g. 4 becomes 5.
            boolean isNotify = !isLogout && AccountUtil.getIsAccpetPush(context);
            if (!isNotify) {
                //备注未读数量,
                unAcceptCount = AccountUtil.getUnAccpetPushCount(context) + 1;

                Log.e("notify", "notify: " + AccountUtil.getIsAccpetPush(context) + "推送消息拦截" + unAcceptCount);

                AccountUtil.setUnAccpetPushCount(context, unAcceptCount);
            } else {
                // The empty check applies only on this branch. A suppressed message is counted
                // even when it is empty.
                if (TextUtils.isEmpty(msg)) {
                    return;
                }
                PushModel pushModel = JSON.parseObject(msg, PushModel.class);
                if (pushModel == null) {
                    return;
                }

                NotificationCompat.Builder builder = (NotificationCompat.Builder) new NotificationCompat.Builder(context)
                        .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE).setAutoCancel(true)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.push))
                        .setSmallIcon(R.drawable.ic_small_push)
                        .setContentTitle(pushModel.title)
                        .setContentText(pushModel.subtitle);
                ShortcutBadger.applyCount(context, 1);
                // After the notification is posted, this broadcast is sent with action
                // "select_action_bar" and the raw JSON under "PushResult", so screens that are
                // open can react.
                Intent intentact = new Intent();
                intentact.setAction("select_action_bar");
                intentact.putExtra("PushResult", msg);
                Intent resultIntent = MainActivity.getPushResultIntent(context, pushModel, null, null);
                resultIntent.putExtra("extra_from_push", true);
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
                stackBuilder.addParentStack(LauncherActivity.class);
                stackBuilder.addNextIntent(resultIntent);
                // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
                // PendingIntent. A newer push overwrites the extras behind older notifications.
                builder.setContentIntent(
                        stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT));

                NotificationManager nm = (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                // 发送通知
                nm.notify(pushModel.hashCode(), builder.build());
                // 发送广播
                sendBroadcast(intentact, Key.BROADCAST_PERMISSION);
            }
        } catch (Exception e) {
            Log.e("notify", "notify: " + "推送消息接收失败" + e.getMessage() + "-- " + e.toString());
        }
    }

    @Override
    public void onReceiveClientId(Context context, String s) {
        Log.e(TAG, "onReceiveClientId -> " + "clientid = " + s);
        // An empty client id is neither saved nor passed to MainActivity.updateCID. It is still
        // logged below.
        if (!TextUtils.isEmpty(s)) {
            AccountUtil.saveCID(context, s);
            Log.e(TAG, "保存用户CID ->>" + "clientid = " + s);
            //去更新CID
            MainActivity.updateCID(s);
        }
        Timber.tag("PushReceiver").i("CID", s);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        byte[] payload = msg.getPayload();

        if (payload != null) {
            // new String(payload) decodes the bytes with the platform default charset.
            notify(context, new String(payload));
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
    }
}
