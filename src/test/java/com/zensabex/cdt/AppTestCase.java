package com.zensabex.cdt;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.zensabex.cdt.api.Api;
import com.zensabex.cdt.model.ApiResult;
import com.zensabex.cdt.model.Dic1Model;
import com.zensabex.cdt.server.HaixunServer;
import com.zensabex.cdt.ui.MainActivity;
import com.zensabex.cdt.ui.account.login.model.LoginModel;
import com.zensabex.cdt.ui.mine.search.SearchActivity;
import com.zensabex.cdt.util.AccountUtil;
import com.zensabex.cdt.util.MD5;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the server stand-in, fresh for every test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected HaixunServer server;
    protected Context context;

    @Before
    public void startServer() throws Exception {
        server = HaixunServer.start();
        context = RuntimeEnvironment.getApplication();
        // ButterKnife re-enables clicks from a view's run queue on the next frame; a screen that
        // finished on its last click never draws that frame here, so a new test starts enabled.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Lets what the last test left on the main looper run (ButterKnife re-enables clicks there). */
    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks as a user does: the main looper runs afterwards, so the next click is taken too. */
    protected static void click(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, as the app's answers arrive from the server. */
    protected static void idleUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                assertTrue("timed out waiting on the main looper; toasts: " + ShadowToast.shownToastCount() + " last: " + ShadowToast.getTextOfLatestToast(), System.currentTimeMillis() < end);
                // the clock moves on too, so the screens' delayed loads run
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The next screen the activity starts, once the app's answer has arrived. */
    protected static Intent nextStarted(Activity activity) {
        final Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static void type(Activity activity, int viewId, String text) {
        ((EditText) activity.findViewById(viewId)).setText(text);
    }

    /** The session the launcher's first call opens, as on every start of the app. */
    protected static void openSession() {
        Api.get().haixun().getSplashInfo().toBlocking().first();
    }

    /** Asks the stand-in for the image captcha as the app's image view does, and returns the code it drew. */
    protected String fetchCaptcha() throws IOException {
        String p = "12345";
        String url = context.getString(R.string.server_url) + "/comm/authCode?Token=" + AccountUtil.getHeadToken(context)
                + "&p=" + p + "&sign=" + MD5.getMD5Str(AccountUtil.getHeadKey(context) + p);
        new URL(url).openStream().close();
        return server.sessions.get(AccountUtil.getHeadToken(context)).captcha;
    }

    /** Answers the image-captcha dialog that the last click opened, with the code the stand-in drew. */
    protected void answerImageCaptcha() throws IOException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_image_auth_code)).setText(fetchCaptcha());
        ShadowToast.reset();
        dialog.findViewById(R.id.tv_exit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the button with this text in the dialog that is showing. */
    protected static void clickDialogButton(String text) {
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
                view.performClick();
                break;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays a view out at a phone's width and the given height, as a device draws it. */
    protected static void layOut(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, height);
    }

    /** Answers the date picker that the last click opened with the day so many days from today, and returns that day. */
    protected static java.util.Calendar pickDate(int daysFromToday) {
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DAY_OF_MONTH, daysFromToday);
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH), day.get(java.util.Calendar.DAY_OF_MONTH));
        picker.getButton(android.app.DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return day;
    }

    /** The main screen on its mine tab, as the app opens it. */
    protected MainActivity openMineTab() {
        MainActivity.startInClearTask(context, MainActivity.TAB_MINE);
        return Robolectric.buildActivity(MainActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    /** Answers the pick list that the last click opened, as SearchActivity does with the chosen item. */
    protected static void answerPicker(Activity activity, int id, String name) {
        Dic1Model picked = new Dic1Model();
        picked.id = id;
        picked.name = name;
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(SearchActivity.EXTRA_RESULT, picked));
    }

    /** A finger's drag down (positive) or up (negative) over the layout. */
    protected static void swipe(View layout, float dy) {
        layout.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 500, 0));
        layout.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 0, 500 + dy, 0));
    }

    protected static void waitForToast(String text) {
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Registers an account on the stand-in and logs it in through the app's own API and store. */
    protected JSONObject loginAs(String mobile, boolean joinedCompany) throws IOException {
        return loginAs(mobile, joinedCompany, 1);
    }

    /** Logged in as a ship owner (type 1) or a cargo owner (type 2), with a validated account. */
    protected JSONObject loginAs(String mobile, boolean joinedCompany, int type) throws IOException {
        JSONObject user = server.addUser(mobile, MD5.getMD5Str("secret1"));
        user.put("isJoinCompanySuccess", joinedCompany ? "1" : "0");
        user.put("isNeedJoinCompany", joinedCompany ? "0" : "1");
        user.put("shipagentStatus", "1");
        ApiResult<LoginModel> result = Api.get().haixun().login(mobile, MD5.getMD5Str("secret1"), "").execute().body();
        result.data.isNeedLogin = "0";
        AccountUtil.saveAccount(context, type, result.data, "secret1");
        return user;
    }
}
