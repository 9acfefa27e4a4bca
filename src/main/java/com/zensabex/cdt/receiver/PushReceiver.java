/*
 * Turns broadcasts from the push SDK into stored state and visible notifications. onReceive
 * switches on the bundle's "action" int. Action 10001 carries a payload byte array, which notify
 * parses as PushModel JSON; action 10002 carries a client id, which is saved through AccountUtil.
 * notify picks the tap target from the model. Type 0 routes by module name to an in-app screen,
 * and any other type opens the model's url in WebActivity. The target is wrapped in a back stack
 * under LauncherActivity and posted under the model's hashCode as its id.
 */
package com.zensabex.cdt.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.TaskStackBuilder;
import android.support.v7.app.NotificationCompat;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zensabex.cdt.R;
import com.zensabex.cdt.model.PushModel;
import com.zensabex.cdt.ui.LauncherActivity;
import com.zensabex.cdt.ui.MainActivity;
import com.zensabex.cdt.ui.agent.AgentDetailActivity;
import com.zensabex.cdt.ui.agent.model.AgentModel;
import com.zensabex.cdt.ui.common.WebActivity;
import com.zensabex.cdt.ui.mine.message.MessageActivity;
import com.zensabex.cdt.ui.mine.message.model.MessageModel;
import com.zensabex.cdt.ui.mine.message.system.SystemMessageDetailActivity;
import com.zensabex.cdt.util.AccountUtil;

import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import timber.log.Timber;

public class PushReceiver extends BroadcastReceiver {

    public static int count = 0;

    /**
     * Any exception thrown while parsing or building is caught at the end of this method, and the
     * call then ends with nothing posted.
     */
    private void notify(Context context, String msg) {
        try {
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            PushModel pushModel = JSON.parseObject(msg, PushModel.class);
            // A null parse result ends the call before any notification work is done.
            if (pushModel == null) {
                return;
            }

            // The chained setters return the parent builder type, so the result is cast back to
            // the v7 Builder. The content text joins title and subtitle with a newline, so title
            // "A" and subtitle "B" give "A\nB".
            NotificationCompat.Builder builder = (NotificationCompat.Builder) new NotificationCompat.Builder(context)
                    .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE).setAutoCancel(true)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.push))
                    .setSmallIcon(R.drawable.ic_small_push)
                    .setContentTitle(pushModel.title)
                    .setContentText(pushModel.title + "\n" + pushModel.subtitle);

            // Sets the launcher badge to 1 on each push instead of adding to any existing count.
            ShortcutBadger.applyCount(context, 1);

            Intent launch = null;
            // For type 0, the module string is compared with equals, so a type-0 push needs a
            // non-null module.
            if (pushModel.type == 0) {
                // app 内部跳转
                if (pushModel.module.equals("shipAgentList")) {
                    launch = new Intent(context, MainActivity.class);
                } else if (pushModel.module.equals("shipAgentDetail")) {
                    // The id is read as params.get("id").toString(), so a numeric 42 in the JSON
                    // becomes the string "42".
                    Map params = pushModel.param;
                    launch = new Intent(context, AgentDetailActivity.class);
                    AgentModel agentModel = new AgentModel();
                    agentModel.id = params.get("id").toString();
                    launch.putExtra("extra_agent_model", agentModel);
                } else if (pushModel.module.equals("navigationInformationDetail")) {
                    Uri uri = Uri.parse(pushModel.url);
                    launch = new Intent(Intent.ACTION_VIEW, uri);
                    // The url is sent as the intent's data with an explicit WebActivity class, the
                    // same shape the non-zero-type branch below builds.
                    launch.setClass(context, WebActivity.class);
                } else if (pushModel.module.equals("systemMsgList")) {
                    launch = new Intent(context, MessageActivity.class);
                } else if (pushModel.module.equals("systemMsgDetail")) {
                    Map params = pushModel.param;
                    launch = new Intent(context, SystemMessageDetailActivity.class);
                    MessageModel messageModel = new MessageModel();
                    messageModel.id = params.get("id").toString();
                    // Only the id string is passed as the extra; the MessageModel just holds it on
                    // the way.
                    launch.putExtra(SystemMessageDetailActivity.EXTRA_MESSAGE_ID, messageModel.id);
                }
            } else {
                Uri uri = Uri.parse(pushModel.url);
                launch = new Intent(Intent.ACTION_VIEW, uri);
                launch.setClass(context, WebActivity.class);
            }

            // Every destination gets the extra_from_push flag, whichever branch chose it.
            launch.putExtra("extra_from_push", true);
            // NEW_TASK is needed because a receiver's context has no activity task to start into.
            launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            // Adding LauncherActivity's declared parent chain first means Back from the target
            // walks through those parents.
            stackBuilder.addParentStack(LauncherActivity.class);
            stackBuilder.addNextIntent(launch);
            // The request code matches the notification id, so each notification keeps its own
            // PendingIntent and its own extras.
            builder.setContentIntent(
                    stackBuilder.getPendingIntent(pushModel.hashCode(), PendingIntent.FLAG_UPDATE_CURRENT));

            // Posting under the same hashCode used for the PendingIntent means a later push with
            // an equal hash replaces this notification rather than adding another.
            NotificationManager nm = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // 发送通知
            nm.notify(pushModel.hashCode(), builder.build());
        } catch (Exception e) {
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // A missing "action" key reads as 0 and falls to the default branch.
        Timber.tag("PushReceiver").d("onReceive() action=" + bundle.getInt("action"));
        switch (bundle.getInt("action")) {
            case 10001:
                // 获取透传（payload）数据
                byte[] payload = bundle.getByteArray("payload");
                if (payload != null) {
                    // The payload bytes are decoded with the platform default charset.
                    notify(context, new String(payload));
                }
                break;
            case 10002:
                // 获取ClientID(CID)
                String cid = bundle.getString("clientid");
                // The client id is stored through AccountUtil, so other code can read it from
                // there.
                AccountUtil.saveCID(context, cid);
                Timber.tag("PushReceiver").i("CID", cid);
                break;
            default:
                break;
        }
    }

}
