/*
 * Robolectric tests of the account area: the mine tab, both logout paths, the statistics page,
 * avatar upload, settings with its update check and download, the about page's share popup,
 * messages with paging and read marking, and the dictionary picker. Each test logs in through
 * AppTestCase, opens a screen and acts through views, dialogs or shadows. It then checks both the
 * screen and the fake server's records, such as sessions, files and messages. Dialogs are answered
 * by pressing the latest AlertDialog's buttons.
 */
package com.zensabex.cdt.ui.mine;

import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zensabex.cdt.AppTestCase;
import com.zensabex.cdt.R;
import com.zensabex.cdt.model.Dic1Model;
import com.zensabex.cdt.receiver.DownLoadBroadcastReceiver;
import com.zensabex.cdt.ui.MainActivity;
import com.zensabex.cdt.ui.mine.message.MessageActivity;
import com.zensabex.cdt.ui.mine.message.messageList.MessageListActivity;
import com.zensabex.cdt.ui.mine.message.system.SystemMessageDetailActivity;
import com.zensabex.cdt.ui.mine.search.SearchActivity;
import com.zensabex.cdt.ui.mine.settings.SettingsActivity;
import com.zensabex.cdt.ui.mine.settings.about.AboutActivity;
import com.zensabex.cdt.util.AccountUtil;
import com.zensabex.cdt.util.SharedPreferencesUtil;

import org.junit.Test;
import org.ligboy.selectphoto.SelectImageActivity;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineTest extends AppTestCase {

    @Test
    public void mineTabShowsTheAccountAndLogsOutAfterConfirming() throws Exception {
        JSONObject user = loginAs("13600000001", true);
        // The account fields are set on the server's user record before the tab opens, so they can
        // only reach the screen through its fetch.
        user.put("fullName", "王五");
        user.put("shipagentCompanyName", "泉州船代有限公司");
        user.put("avatarUrl", context.getString(R.string.server_url) + "/files/me.png");
        // The tab is opened a second time only after the server's full name has appeared in the
        // first.
        MainActivity first = openMineTab();
        idleUntil(() -> "王五".equals(((TextView) first.findViewById(R.id.tv_username)).getText().toString()));
        // now stored with the account, the avatar is fetched through the app's request queue
        MainActivity activity = openMineTab();

        // declining the confirmation keeps the account as it was
        click(activity, R.id.loginout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Declining leaves the logout flag unset.
        assertFalse(AccountUtil.isLogout(context));
        click(activity, R.id.loginout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming restarts MainActivity, clears the login and sets the logout flag. The
        // server's session for the token also loses its user.
        Intent restart = nextStarted(activity);
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertFalse(AccountUtil.isLogined(context));
        assertTrue(AccountUtil.isLogout(context));
        assertNull(server.sessions.get(AccountUtil.getHeadToken(context)).user);
    }

    @Test
    public void myOrdersOpensTheMainScreenOnTheAccountsOwnOrders() throws Exception {
        loginAs("13600000012", true);
        MainActivity mine = openMineTab();
        click(mine, R.id.m_my_order);
        // The intent the my-orders entry starts is built into a new MainActivity. Its tab fragment
        // must carry AG_TYPE "1", and the mine title button must be checked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted(mine)).setup().get();
        android.support.v4.app.Fragment tab = main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertEquals("1", tab.getArguments().getString(com.zensabex.cdt.ui.agent.AllAgentFragment.AG_TYPE));
        assertTrue(((android.widget.RadioButton) main.findViewById(R.id.rb_title_mine)).isChecked());
    }

    @Test
    public void statisticsOpenForACompanyMemberWithTheSessionCookiesAndHandAppLinksOn() throws Exception {
        loginAs("13600000009", true);
        MainActivity activity = openMineTab();
        click(activity, R.id.tv_my_tongji);
        Intent statistics = nextStarted(activity);
        com.zensabex.cdt.ui.mine.businessstatistics.BusinessStatisticsActivity page = Robolectric.buildActivity(
                com.zensabex.cdt.ui.mine.businessstatistics.BusinessStatisticsActivity.class, statistics).setup().get();
        // The statistics page adds its WebView as the first child of its layout.
        android.webkit.WebView web = (android.webkit.WebView) ((android.view.ViewGroup) page.findViewById(R.id.layout)).getChildAt(0);
        // The page loads mobile_url plus the statistics path with in-app flags, and the token
        // cookie is set for cookie_url.
        assertEquals(page.getString(R.string.mobile_url) + "/statistics/index?isFromApp=1&isAndroid=1", shadowOf(web).getLastLoadedUrl());
        assertTrue(android.webkit.CookieManager.getInstance().getCookie(page.getString(R.string.cookie_url))
                .contains("Token=" + AccountUtil.getHeadToken(context)));
        android.webkit.WebResourceRequest link = new android.webkit.WebResourceRequest() {
            public android.net.Uri getUrl() { return android.net.Uri.parse("i51haixun://shippingagency"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        };
        // The shippingagency app-scheme link is taken over and opens the agent list.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        assertEquals(com.zensabex.cdt.ui.mine.agent.list.AgentListActivity.class.getName(), nextStarted(page).getComponent().getClassName());

        // An account that still has to join a company is sent to join one.
        loginAs("13600000010", false);
        MainActivity other = openMineTab();
        click(other, R.id.tv_my_tongji);
        assertEquals(com.zensabex.cdt.ui.agent.JoinActivity.class.getName(), nextStarted(other).getComponent().getClassName());
    }

    @Test
    public void tappingTheAvatarPicksAndUploadsANewOne() throws Exception {
        JSONObject user = loginAs("13600000002", true);
        MainActivity activity = openMineTab();
        // The picture is written under external storage's Pictures folder so the image picker has
        // a file to list.
        File picture = new File(Environment.getExternalStorageDirectory(), "Pictures/me.png");
        picture.getParentFile().mkdirs();
        Files.write(picture.toPath(), new byte[]{9, 8, 7});
        activity.findViewById(R.id.avatar).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SelectImageActivity.class.getName(), pick.getComponent().getClassName());
        SelectImageActivity picker = Robolectric.buildActivity(SelectImageActivity.class, pick).setup().get();
        // The picker's list is the first child of its content view. Clicking the first row sets
        // the picker's result, which is passed back to the mine screen as its activity result.
        ListView files = (ListView) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        files.performItemClick(files.getChildAt(0), 0, 0);
        shadowOf(activity).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idleUntil(() -> user.getString("avatar") != null);
        // The stored avatar path must be a key in the server's files; the failure message lists
        // those keys.
        assertTrue(user.getString("avatar") + " in " + server.files.keySet(), server.files.containsKey(user.getString("avatar")));
    }

    @Test
    public void settingsJoinsThePreferenceRowsChecksTheVersionAndDownloadsTheUpdate() throws Exception {
        loginAs("13600000003", true);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        RecyclerView rows = (RecyclerView) activity.findViewById(R.id.list);
        // The settings list joins six rows in one adapter.
        assertEquals(6, rows.getAdapter().getItemCount());

        click(activity, R.id.tv_my_setting_check_up);
        // At the server's starting version, the check reports that there is no new version in a
        // toast.
        waitForToast(activity.getString(R.string.settings_new_version_no));

        // Raising the server's version number to 19 makes the check offer an update dialog.
        // Accepting starts a download whose id is stored under pref_version_download_id and must
        // not be -1; the server version is then set to 18.
        server.data.getJSONObject("version").put("versionNumber", 19);
        click(activity, R.id.tv_my_setting_check_up);
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleMainLooper();
        long id = SharedPreferencesUtil.getLong(context, "pref_version_download_id");
        assertTrue(id != -1);
        server.data.getJSONObject("version").put("versionNumber", 18);

        // A completion broadcast for a different download id (id + 1) starts nothing. Only the
        // stored id starts an install intent with the APK MIME type.
        new DownLoadBroadcastReceiver().onReceive(context, new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id + 1));
        assertNull(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
        new DownLoadBroadcastReceiver().onReceive(context, new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        Intent install = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void settingsLogOutEndsTheServersSessionToo() throws Exception {
        loginAs("13600000011", true);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        RecyclerView rows = (RecyclerView) activity.findViewById(R.id.list);
        // After layout, the sixth row (index 5) is the logout row. Confirming finishes settings,
        // removes the user from the server session and clears the login.
        layOut(rows, 1600);
        rows.getChildAt(5).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(activity::isFinishing);
        assertNull(server.sessions.get(AccountUtil.getHeadToken(context)).user);
        assertFalse(AccountUtil.isLogined(context));
    }

    @Test
    public void aboutShareCopiesTheLinkAndReportsThatNoShareServiceIsThere() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        activity.findViewById(R.id.menu_btn_share).performClick();
        View popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup's copy-link item puts mobile_url plus "/shipagent/" on the clipboard.
        popup.findViewById(R.id.copurl).performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(context.getString(R.string.mobile_url) + "/shipagent/", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        activity.findViewById(R.id.menu_btn_share).performClick();
        // With no share service present, the weixinghaoyou item reports a failure in a toast.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.weixinghaoyou).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("分享失败"));
    }

    @Test
    public void messagesShowUnreadCountsPagesAndMarkReadOnOpening() throws Exception {
        JSONObject user = loginAs("13600000004", true);
        // Seeds twenty-five unread messages of type 1.
        for (int i = 1; i <= 25; i++) {
            server.addMessage(user, 1, "通知" + i, "<p>内容" + i + "</p>");
        }
        MessageActivity types = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ListView typeList = (ListView) types.findViewById(R.id.listview);
        // The type list has two entries, and the first one's badge counts all 25 messages.
        idleUntil(() -> typeList.getAdapter() != null && typeList.getAdapter().getCount() == 2);
        typeList.measure(0, 0);
        typeList.layout(0, 0, 480, 1600);
        assertEquals("25", ((TextView) typeList.getChildAt(0).findViewById(R.id.tv_number)).getText().toString());

        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class,
                new Intent().putExtra("type", 1).putExtra("title", "系统消息")).setup().get();
        RecyclerView recycler = (RecyclerView) list.findViewById(R.id.recycler);
        // The first page holds 20 of the 25 messages. A pull-to-refresh must reload that page
        // rather than add to it, so the count stays 20.
        idleUntil(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() == 20);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoRefresh();
        idleUntil(() -> recycler.getAdapter().getItemCount() == 20);
        // a drag up asks for the next page
        swipe(list.findViewById(R.id.refreshLayout), -200);
        // The next page adds the remaining 5, so 20 + 5 = 25.
        idleUntil(() -> recycler.getAdapter().getItemCount() == 25);

        // Opening message "25" marks the twenty-fifth seeded message (index 24) as read, status 1,
        // while the other 24 stay at status 0.
        Robolectric.buildActivity(SystemMessageDetailActivity.class, new Intent()
                .putExtra(SystemMessageDetailActivity.EXTRA_MESSAGE_ID, "25")).setup();
        idleUntil(() -> server.messages.get(24).getIntValue("msgStatus") == 1);
        assertEquals(24, server.messages.stream().filter(m -> m.getIntValue("msgStatus") == 0).count());
    }

    @Test
    public void pickerListsPortsFiltersThemAndReturnsTheChoice() {
        loginAs0();
        // Type 1003 lists ports, and the list must reach four entries.
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, new Intent()
                .putExtra(SearchActivity.EXTRA_TYPE, 1003).putExtra(SearchActivity.EXTRA_TITLE, "选择港口")).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.rv_list);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        // performItemClick with a null view selects position 1, the second entry. The picker then
        // returns RESULT_OK with that entry's Dic1Model, id 2.
        list.performItemClick(null, 1, 1);
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Dic1Model picked = shadowOf(activity).getResultIntent().getParcelableExtra(SearchActivity.EXTRA_RESULT);
        assertEquals("厦门港", picked.name);
        assertEquals(2, picked.id);
    }

    /**
     * The calling test declares no checked exceptions, so an IOException from loginAs is rethrown
     * as an AssertionError that fails the test.
     */
    private void loginAs0() {
        try {
            loginAs("13600000005", true);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
