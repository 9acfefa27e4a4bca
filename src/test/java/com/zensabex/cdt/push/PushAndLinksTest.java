/*
 * Exercises push handling, in-app reminders, loss of network, action URIs, the web page error path
 * and the role gate on screens. Push payloads are built from the PUSH template and given either to
 * PushService.onReceiveMessageData or, as a bundle, to PushReceiver. Results are read back from
 * the NotificationManager shadow, the saved intents of each notification's PendingIntent and the
 * application's broadcast list. The AccountUtil state set before each delivery (login, the
 * accept-push flag, the logout flag) decides whether a notification is posted or only counted.
 */
package com.zensabex.cdt.push;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.zensabex.cdt.AppTestCase;
import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseActivity;
import com.zensabex.cdt.common.ActionUriUtil;
import com.zensabex.cdt.common.Key;
import com.zensabex.cdt.receiver.PushReceiver;
import com.zensabex.cdt.service.PushService;
import com.zensabex.cdt.ui.MainActivity;
import com.zensabex.cdt.ui.NoPermissionActivity;
import com.zensabex.cdt.ui.account.login.LoginActivity;
import com.zensabex.cdt.ui.cms.CmsListActivity;
import com.zensabex.cdt.ui.common.WebActivity;
import com.zensabex.cdt.ui.mine.message.MessageActivity;
import com.zensabex.cdt.ui.mine.message.system.SystemMessageDetailActivity;
import com.zensabex.cdt.ui.mine.pallet.list.PalletListActivity;
import com.zensabex.cdt.util.AccountUtil;
import com.igexin.sdk.message.GTTransmitMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushAndLinksTest extends AppTestCase {
    /**
     * The first %s fills module, which picks the screen the notification opens: systemMsgList
     * opens MessageActivity, and systemMsgDetail opens SystemMessageDetailActivity with param.id.
     * The second %s fills remindType, which the tests use to pick a toast, a dialog or the
     * snackbar. An empty string leaves a field blank.
     */
    private static final String PUSH = "{\"title\":\"新消息\",\"subtitle\":\"您有一条系统消息\",\"type\":0,"
            + "\"module\":\"%s\",\"remindType\":\"%s\",\"param\":{\"id\":7}}";

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /**
     * For a PendingIntent built from several intents, the last saved intent is the screen on top.
     * For a single intent the array has one entry, so the same index still works.
     */
    private Intent contentIntent(Notification notification) {
        Intent[] intents = shadowOf(notification.contentIntent).getSavedIntents();
        return intents[intents.length - 1];
    }

    /**
     * Only create() is called, because the tests call the service's callbacks directly.
     */
    private PushService pushService() {
        return Robolectric.buildService(PushService.class).create().get();
    }

    @Test
    public void pushWhileLoggedInNotifiesAndTellsTheOpenScreens() throws Exception {
        loginAs("13500000001", true);
        AccountUtil.setIsAccpetPush(context, true);
        String payload = String.format(PUSH, "systemMsgList", "toastMsg");
        // UTF-8 is given explicitly because the title and subtitle hold non-ASCII text that is
        // compared afterwards.
        pushService().onReceiveMessageData(context, new GTTransmitMessage(payload.getBytes(StandardCharsets.UTF_8)));

        Notification notification = notifications().get(0);
        assertEquals("新消息", shadowOf(notification).getContentTitle());
        Intent open = contentIntent(notification);
        assertEquals(MessageActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("extra_from_push", false));
        // Besides the notification, the raw payload is broadcast under the select_action_bar
        // action. The test expects it to be the first broadcast sent.
        Intent broadcast = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("select_action_bar", broadcast.getAction());
        assertEquals(payload, broadcast.getStringExtra("PushResult"));
    }

    @Test
    public void pushWhileLoggedOutOrTurnedOffIsCountedNotShown() {
        AccountUtil.setIsAccpetPush(context, false);
        pushService().onReceiveMessageData(context, new GTTransmitMessage(String.format(PUSH, "systemMsgList", "").getBytes()));
        AccountUtil.setIsAccpetPush(context, true);
        AccountUtil.setLogout(context, true);
        pushService().onReceiveMessageData(context, new GTTransmitMessage(String.format(PUSH, "systemMsgList", "").getBytes()));
        assertTrue(notifications().isEmpty());
        // Both refused pushes, one with pushes off and one after logout, raise the not-accepted
        // count to 2 and post nothing.
        assertEquals(2, AccountUtil.getUnAccpetPushCount(context));
    }

    @Test
    public void clientIdIsStoredAndSentToTheServer() {
        openSession();
        pushService().onReceiveClientId(context, "cid-42");
        assertEquals("cid-42", AccountUtil.getCID(context));
        // The client id reaches the server asynchronously, so the test polls the session under the
        // stored token until its cid matches. openSession runs first so that a token exists.
        idleUntil(() -> "cid-42".equals(server.sessions.get(AccountUtil.getHeadToken(context)).cid));
    }

    @Test
    public void openScreensRemindByTheRemindType() throws Exception {
        loginAs("13500000002", true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A running task is registered with MainActivity on top, so that this screen counts as the
        // front one when the remind broadcasts arrive.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(activity, MainActivity.class);
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));

        // Each broadcast requires Key.BROADCAST_PERMISSION and is followed by idling the main
        // looper so the receiver has run. toastMsg shows the subtitle as a toast, alertMsg shows a
        // dialog, and topMsg shows BaseActivity's shared snackbar.
        activity.sendBroadcast(new Intent("select_action_bar").putExtra("PushResult", String.format(PUSH, "systemMsgList", "toastMsg")), Key.BROADCAST_PERMISSION);
        idleMainLooper();
        assertEquals("您有一条系统消息", ShadowToast.getTextOfLatestToast());

        activity.sendBroadcast(new Intent("select_action_bar").putExtra("PushResult", String.format(PUSH, "systemMsgList", "alertMsg")), Key.BROADCAST_PERMISSION);
        idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        activity.sendBroadcast(new Intent("select_action_bar").putExtra("PushResult", String.format(PUSH, "systemMsgList", "topMsg")), Key.BROADCAST_PERMISSION);
        idleMainLooper();
        assertTrue(BaseActivity.mSnackBar.isShown());
    }

    @Test
    public void broadcastModePushIsRoutedByModule() {
        AccountUtil.setIsAccpetPush(context, true);
        Bundle bundle = new Bundle();
        bundle.putInt("action", 10001);
        bundle.putByteArray("payload", String.format(PUSH, "systemMsgDetail", "").getBytes());
        new PushReceiver().onReceive(context, new Intent().putExtras(bundle));
        Intent open = contentIntent(notifications().get(0));
        assertEquals(SystemMessageDetailActivity.class.getName(), open.getComponent().getClassName());
        // param.id is the number 7 in the JSON but reaches the detail screen as the string "7".
        assertEquals("7", open.getStringExtra(SystemMessageDetailActivity.EXTRA_MESSAGE_ID));

        bundle.putByteArray("payload", String.format(PUSH, "noSuchModule", "").getBytes());
        new PushReceiver().onReceive(context, new Intent().putExtras(bundle));
        // The same bundle is reused with only the payload swapped. An unknown module posts
        // nothing, so the count stays at the first notification.
        assertEquals(1, notifications().size());
    }

    @Test
    public void lostNetworkShowsTheBarOnTheOpenScreen() throws Exception {
        loginAs("13500000003", true);
        Robolectric.buildActivity(MainActivity.class).setup();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network, the connectivity broadcast reads as a lost connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idleMainLooper();
        assertTrue(BaseActivity.mSnackBar.isShown());
    }

    @Test
    public void appUrisTelAndWebLinksOpenTheirScreens() {
        ActionUriUtil.perform(context, "i51haixun://my");
        Intent mine = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The default -1 would show up here if the tab extra were missing.
        assertEquals(MainActivity.TAB_MINE, mine.getIntExtra(MainActivity.EXTRA_TAB, -1));

        ActionUriUtil.perform(context, "i51haixun://cms");
        assertEquals(CmsListActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        ActionUriUtil.perform(context, "https://example.com/a");
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(Uri.parse("https://example.com/a"), web.getData());

        // A dialer is registered for this exact dial intent, so the package manager can resolve it
        // when the tel: link is performed.
        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new android.content.pm.ActivityInfo();
        dialer.activityInfo.packageName = "dialer";
        dialer.activityInfo.name = "Dialer";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(dial, dialer);
        ActionUriUtil.perform(context, "tel:4000000000");
        assertEquals(Intent.ACTION_DIAL, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());

        ActionUriUtil.perform(context, "i51haixun://nowhere");
        // An app URI with an unknown path starts nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void webPageLoadErrorWithoutShareShowsTheErrorPage() {
        WebActivity activity = Robolectric.buildActivity(WebActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1:18080/missing"))).setup().get();
        WebView webView = (WebView) activity.getSupportFragmentManager().findFragmentById(R.id.web_view).getView();
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "failed", "http://127.0.0.1:18080/missing");
        assertEquals(activity.getString(R.string.loading_error), shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void accessGateSendsGuestsToLoginAndOtherRolesAway() throws Exception {
        PalletListActivity guest = Robolectric.buildActivity(PalletListActivity.class).setup().get();
        Intent login = shadowOf(guest).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // A guest is sent to login with account_type 2. A logged-in account from loginAs, which
        // defaults to type 1, makes the screen finish itself instead.
        assertEquals(2, login.getIntExtra("account_type", 0));

        loginAs("13500000004", true);
        PalletListActivity shipOwner = Robolectric.buildActivity(PalletListActivity.class).setup().get();
        assertTrue(shipOwner.isFinishing());

        NoPermissionActivity noPermission = Robolectric.buildActivity(NoPermissionActivity.class).setup().get();
        click(noPermission, R.id.btn_back);
        assertTrue(noPermission.isFinishing());
    }
}
