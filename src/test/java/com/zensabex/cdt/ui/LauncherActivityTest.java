/*
 * Tests the three start paths of LauncherActivity. On a first run it shows a three-page guide
 * whose start button appears only on the last page and leads to login. A later run, marked by
 * isFirstIn set to false in the first_pref preferences, shows a single page and then opens
 * MainActivity for a saved session, or LoginActivity without one.
 */
package com.zensabex.cdt.ui;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zensabex.cdt.AppTestCase;
import com.zensabex.cdt.R;
import com.zensabex.cdt.ui.account.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LauncherActivityTest extends AppTestCase {

    /**
     * Uses the same polling as AppTestCase.nextStarted. The lambda keeps the intent because
     * getNextStartedActivity removes it.
     */
    private Intent nextStarted(LauncherActivity activity) {
        final Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void firstRunShowsThreeGuidePagesThenLogsIn() {
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.guide_vp);
        View start = activity.findViewById(R.id.guide_ib_start);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.GONE, start.getVisibility());

        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();

        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterRunShowsSplashThenMainForLoggedInSession() throws Exception {
        context.getSharedPreferences("first_pref", 0).edit().putBoolean("isFirstIn", false).commit();
        loginAs("13800000001", true);
        // a server with no ads sends an empty list
        server.data.put("adList", new com.alibaba.fastjson.JSONArray());
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.guide_vp)).getAdapter().getCount());

        // Advances the main looper's clock by three seconds, so the launcher's delayed move to the
        // next screen can run before polling.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent main = nextStarted(activity);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("LaunchActivity", main.getStringExtra("From_Activity"));
        // adList is removed only after the assertions pass, so a failure above leaves it in
        // server.data.
        server.data.remove("adList");
    }

    @Test
    public void laterRunWithoutSessionOpensLogin() {
        context.getSharedPreferences("first_pref", 0).edit().putBoolean("isFirstIn", false).commit();
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }
}
