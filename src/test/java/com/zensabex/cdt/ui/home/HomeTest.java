/*
 * Robolectric tests of the main screen's tabs: the native home module list with its online and
 * cached data, the web home, position and tools tabs with their WebViews, and the app-scheme links
 * those pages hand back to the app. Each test logs in and opens MainActivity on one tab through
 * openTab. It then checks either laid-out views or what the shadow WebView last loaded, with which
 * headers or cookies. Connectivity is switched by replacing the active network info.
 */
package com.zensabex.cdt.ui.home;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zensabex.cdt.AppTestCase;
import com.zensabex.cdt.R;
import com.zensabex.cdt.ui.MainActivity;
import com.zensabex.cdt.ui.ShippingUtils.ShippingUtilsFragment;
import com.zensabex.cdt.ui.common.WebActivity;
import com.zensabex.cdt.ui.mine.order.OrderActivity;
import com.zensabex.cdt.util.AccountUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tall screen lets all six home modules be laid out at once, which modules() waits for.
 */
@Config(qualifiers = "w400dp-h3000dp")
public class HomeTest extends AppTestCase {

    /**
     * Logs in, builds MainActivity and clicks the given tab's radio button.
     */
    private MainActivity openTab(int tabButton) throws Exception {
        loginAs("13500000021", true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(activity, tabButton);
        return activity;
    }

    /** The module list once all its modules are laid out (the screen is tall enough for them). */
    private static RecyclerView modules(MainActivity activity, int count) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // Waits for both the adapter count and the attached children to reach count, since an
        // item's views can only be searched once it has been laid out.
        idleUntil(() -> list.getAdapter().getItemCount() == count && list.getChildCount() == count);
        return list;
    }

    private static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText collects views under root whose text contains the given text, ignoring
        // case; one match is enough.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    private static void setOnline(Context context, boolean online) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reads as offline, while online is a connected Wi-Fi network.
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void nativeHomeShowsEveryModuleAndItsTapsOpenTheirScreens() throws Exception {
        MainActivity activity = openTab(R.id.rb_main_home);
        RecyclerView list = modules(activity, 6);
        for (String text : new String[]{"我的订单", "货运代理", "平台公告", "春节期间服务安排", "航运资讯", "长江航道水位通报"}) {
            assertTrue(text, shows(list, text));
        }

        // Adapter position 4 is the notice module. Its first item opens the article in WebActivity
        // at the server's detail URL for that notice's id.
        ListView notices = (ListView) list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.list);
        notices.performItemClick(notices.getChildAt(0), 0, 0);
        Intent article = nextStarted(activity);
        assertEquals(WebActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/view/cms/detail?id=11", article.getData().toString());

        // Position 1 holds the grid, and its first cell opens the order list.
        GridView grid = (GridView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.grid_view);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals(OrderActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void nativeHomeOfflineShowsTheCachedModulesAndOnlineTheServersNewOnes() throws Exception {
        MainActivity activity = openTab(R.id.rb_main_home);
        modules(activity, 6);
        // The server's first notice title is changed before going offline. An offline reload must
        // still show the old, cached title, and only a refresh while online shows the new one.
        JSONObject notice = server.data.getJSONArray("homeModules").getJSONObject(4)
                .getJSONObject("data").getJSONArray("list").getJSONObject(0);
        notice.put("title", "元旦期间服务安排");
        try {
            setOnline(context, false);
            // Leaving the home tab and coming back rebuilds it while offline.
            click(activity, R.id.rb_main_agent);
            click(activity, R.id.rb_main_home);
            RecyclerView list = modules(activity, 6);
            assertTrue(shows(list, "春节期间服务安排"));

            setOnline(context, true);
            ((HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container)).onRefresh();
            idleUntil(() -> shows(modules(activity, 6), "元旦期间服务安排"));
        } finally {
            // Done in finally so the server data gets its seeded title back even if an assertion
            // fails.
            notice.put("title", "春节期间服务安排");
        }
    }

    @Test
    public void webHomeLoadsTheMobileSiteWithTheLoginHeadersAndHandsLinksToTheApp() throws Exception {
        MainActivity activity = openTab(R.id.rb_main_web_home);
        WebView web = (WebView) activity.findViewById(R.id.web_view);
        ShadowWebView shadow = shadowOf(web);
        // The web home loads the mobile site with full-screen and in-app query flags, sends the
        // login token as a Token header, and uses default caching while online.
        assertEquals("http://127.0.0.1:18080/?fullScreen&inHZXApp", shadow.getLastLoadedUrl());
        assertEquals(AccountUtil.getHeadToken(context), shadow.getLastAdditionalHttpHeaders().get("Token"));
        assertEquals(activity.getString(R.string.app_name), ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(WebSettings.LOAD_DEFAULT, web.getSettings().getCacheMode());

        setOnline(context, false);
        // Going offline is only picked up once the connectivity broadcast is sent; the page then
        // switches to cache-only loading.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idleUntil(() -> web.getSettings().getCacheMode() == WebSettings.LOAD_CACHE_ONLY);

        // A link in the app's own scheme is taken over (the method returns true) and opens the
        // order list instead of loading in the page.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, request("i51haixun://orders")));
        assertEquals(OrderActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void positionTabLoadsTheShipMapAndReloadsItOnRefresh() throws Exception {
        MainActivity activity = openTab(R.id.rb_main_position);
        WebView web = (WebView) activity.findViewById(R.id.web_view);
        ShadowWebView shadow = shadowOf(web);
        assertTrue(shadow.getLastLoadedUrl().startsWith("http://weixin.shipxy.com/shipxy/map/"));
        // A load error replaces the map with the bundled error page. Refreshing the fragment,
        // which implements OnRefreshListener, loads the map URL again.
        shadow.getWebViewClient().onReceivedError(web, 0, "offline", shadow.getLastLoadedUrl());
        assertEquals("file:///android_asset/error.html", shadow.getLastLoadedUrl());
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) activity.getSupportFragmentManager()
                .findFragmentById(R.id.main_container)).onRefresh();
        assertTrue(shadow.getLastLoadedUrl().startsWith("http://weixin.shipxy.com/shipxy/map/"));
    }

    @Test
    public void toolsTabLoadsTheToolPageWithTheSessionGoesBackAndSharesAnArticleLink() throws Exception {
        MainActivity activity = openTab(R.id.rb_main_tools);
        ShippingUtilsFragment tools = (ShippingUtilsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        WebView web = tools.getWebView();
        ShadowWebView shadow = shadowOf(web);
        String home = "http://127.0.0.1:18080/tool?isFromApp=1";
        assertEquals(home, shadow.getLastLoadedUrl());
        // The session token reaches the tool page as a cookie for its URL, not as a header.
        assertTrue(CookieManager.getInstance().getCookie(home).contains("Token=" + AccountUtil.getHeadToken(context)));

        web.loadUrl("http://127.0.0.1:18080/tool/berthDynamic?isFromApp=1");
        // After the page has navigated within the tools, the toolbar back button returns to the
        // tool home URL.
        click(activity, R.id.btn_toolbar_back);
        assertEquals(home, shadow.getLastLoadedUrl());

        String article = "http://127.0.0.1:18080/cms/detail?id=3";
        // Passing a page start and finish for an article URL through the WebViewClient makes the
        // share button visible. Copying from the share popup then puts that article URL on the
        // clipboard.
        shadow.getWebViewClient().onPageStarted(web, article, null);
        shadow.getWebViewClient().onPageFinished(web, article);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.menu_btn_share).getVisibility());
        click(activity, R.id.menu_btn_share);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.copurl).performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(article, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * Builds a minimal WebResourceRequest for shouldOverrideUrlLoading: a main-frame GET with a
     * user gesture, no redirect and no headers, where only the URL varies.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return true;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }
}
