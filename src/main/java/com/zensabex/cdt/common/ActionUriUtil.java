/*
 * Routes a URI to a screen or action by its scheme: http and https open WebActivity, tel opens the
 * dialer when a handler exists, and i51haixun picks a page by its authority, matched
 * case-insensitively. For ship schedules and cargo, the first path segment and an id query
 * parameter choose between list and detail. The String overload parses the text and forwards it to
 * the Uri overload, and other schemes and unknown authorities do nothing. Most page targets start
 * through startNewTask, which adds FLAG_ACTIVITY_NEW_TASK so that a non-Activity context can
 * launch them.
 */
package com.zensabex.cdt.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zensabex.cdt.ui.MainActivity;
import com.zensabex.cdt.ui.cms.CmsListActivity;
import com.zensabex.cdt.ui.cargo.CargoActivity;
import com.zensabex.cdt.ui.cargo.ShipDateDetailActivity;
import com.zensabex.cdt.ui.cargo.ShippingScheduleActivity;
import com.zensabex.cdt.ui.common.WebActivity;
import com.zensabex.cdt.ui.mine.agent.list.AgentListActivity;
import com.zensabex.cdt.ui.mine.message.MessageActivity;
import com.zensabex.cdt.ui.mine.order.OrderActivity;
import com.zensabex.cdt.ui.mine.pallet.detail.PalletDetailActivity;
import com.zensabex.cdt.ui.mine.settings.SettingsActivity;

import java.util.List;

/**
 * Action uri 工具类
 * <p>
 * Action uri 的规则：<br/>
 * Scheme 定义属于哪个App
 * 定义的协议为：i51haixun <br/>
 * Authority 定义页面模块
 * 定义的页面模块为：<br/>
 * shipschedule：船期<br/>
 * cargotrays：货柜/托盘<br/>
 * shippingagency：货运代理<br/>
 * my：个人中心<br/>
 * orders：订单管理<br/>
 * notifications：消息通知<br/>
 * settings：设置
 *
 */
public class ActionUriUtil {
    private static final String TAG = "ActionUriUtil";

    private static final String AUTHORITY_SHIP_SCHEDULE = "shipschedule";
    private static final String AUTHORITY_CARGO_TRAYS = "cargotrays";
    private static final String AUTHORITY_SHIPPING_AGENCY = "shippingagency";
    private static final String AUTHORITY_MY = "my";
    private static final String AUTHORITY_ORDERS = "orders";
    private static final String AUTHORITY_NOTIFICATIONS = "notifications";
    private static final String AUTHORITY_SETTINGS = "settings";
    private static final String AUTHORITY_SHIPPING_TOOLS = "shippingtools";
    private static final String AUTHORITY_CMS = "cms";
    private static final String AUTHORITY_DETAIL = "item";
    private static final String AUTHORITY_LIST = "list";

    public static final String SCHEME_HAIXUN = "i51haixun";
    public static final String SCHEME_HTTP = "http";
    public static final String SCHEME_HTTPS = "https";
    public static final String SCHEME_TEL = "tel";

    /**
     * 触发Action Uri事件
     */
    public static void perform(@NonNull Context context, @NonNull Uri uri) {
        // A relative URI such as "foo/bar" has no scheme and is ignored.
        String scheme = uri.getScheme();
        if (scheme == null) {
            return;
        }

        scheme = scheme.toLowerCase();
        if (SCHEME_HTTP.equals(scheme) || SCHEME_HTTPS.equals(scheme)) {
            WebActivity.start(context, uri);
        } else if (SCHEME_TEL.equals(scheme)) {
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            // New-task flag lets this start from a context that is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Without a matching activity, for example on a device with no dialer, startActivity
            // would throw, so the call is skipped.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            }
        } else if (SCHEME_HAIXUN.equals(scheme)) {
            String authority = uri.getAuthority();
            if (authority == null) {
                return;
            }
            switch (authority.toLowerCase()) {
                case AUTHORITY_SHIP_SCHEDULE:
                    List<String> paths = uri.getPathSegments();
                    if (paths != null && paths.size() > 0) {
                        if (AUTHORITY_LIST.equals(paths.get(0))) {
                            ShippingScheduleActivity.start(context);
                        } else if (AUTHORITY_DETAIL.equals(paths.get(0))) {
                            // If the URI has no id parameter, this is null and is passed on as is.
                            String id = uri.getQueryParameter("id");
                            ShipDateDetailActivity.start(context, id, 10);
                        } else {
                            ShippingScheduleActivity.start(context);
                        }
                    }
                    break;
                case AUTHORITY_CARGO_TRAYS:
                    // Same list-or-detail rule as ship schedules, but it opens the cargo and
                    // pallet screens.
                    paths = uri.getPathSegments();
                    if (paths != null && paths.size() > 0) {
                        if (AUTHORITY_LIST.equals(paths.get(0))) {
                            CargoActivity.start(context);
                        } else if (AUTHORITY_DETAIL.equals(paths.get(0))) {
                            String id = uri.getQueryParameter("id");
                            PalletDetailActivity.start(context, id, 6);
                        } else {
                            CargoActivity.start(context);
                        }
                    }
                    break;
                case AUTHORITY_SHIPPING_AGENCY:
                    startNewTask(context, AgentListActivity.class);
                    break;
                case AUTHORITY_MY:
                    // Unlike the other pages, this restarts MainActivity in a cleared task rather
                    // than stacking a new activity.
                    MainActivity.startInClearTask(context, 3);
                    break;
                case AUTHORITY_ORDERS:
                    startNewTask(context, OrderActivity.class);
                    break;
                case AUTHORITY_NOTIFICATIONS:
                    startNewTask(context, MessageActivity.class);
                    break;
                case AUTHORITY_SETTINGS:
                    startNewTask(context, SettingsActivity.class);
                    break;
                // cms opens the CMS list; authorities not listed here open nothing.
                case AUTHORITY_CMS:
                    startNewTask(context, CmsListActivity.class);
                    break;
            }
        }
    }

    /**
     * 触发Action Uri事件
     */
    public static void perform(@NonNull Context context, @Nullable String uri) {
        // A null string is ignored, so callers may pass an optional field straight through.
        if (uri != null) {
            Uri targetUri = Uri.parse(uri);
            if (targetUri != null) {
                perform(context, targetUri);
            }
        }
    }

    /**
     * Every launch from here carries FLAG_ACTIVITY_NEW_TASK, whatever kind of context is passed.
     */
    private static void startNewTask(@NonNull Context context, Class<? extends Activity> cls) {
        Intent intent = new Intent(context, cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
