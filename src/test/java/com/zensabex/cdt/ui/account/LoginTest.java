/*
 * Drives the login screen under Robolectric against a simulated server held by the base test case,
 * checking where a login leads and what it stores. Each test registers a user whose password is
 * kept as an MD5 hash, opens LoginActivity through openLogin, and runs login, which fills in the
 * phone and password fields and taps the login button. Results are read from three places: the
 * next started activity, the toasts, and the values AccountUtil keeps in the shared context. The
 * remembered-account and phone-popup tests depend on state left by earlier logins in the same
 * test, so their steps must stay in order.
 */
package com.zensabex.cdt.ui.account;

import android.view.View;

import com.zensabex.cdt.AppTestCase;
import com.zensabex.cdt.R;
import com.zensabex.cdt.api.Api;
import com.zensabex.cdt.ui.MainActivity;
import com.zensabex.cdt.ui.account.login.LoginActivity;
import com.zensabex.cdt.ui.mine.pallet.add.AddPalletActivity;
import com.zensabex.cdt.util.AccountUtil;
import com.zensabex.cdt.util.MD5;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestCase {

    /**
     * Builds the activity through its full lifecycle with setup(), so its views and listeners
     * exist before any typing or clicking.
     */
    private LoginActivity openLogin() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Fields are filled before the click because the button reads whatever the fields hold at that
     * moment; leaving one empty exercises the empty-input checks.
     */
    private void login(LoginActivity activity, String phone, String password) {
        type(activity, R.id.phone, phone);
        type(activity, R.id.password, password);
        click(activity, R.id.login);
    }

    @Test
    public void loginWithPhoneAndPasswordOpensTheMainScreen() {
        server.addUser("13900000001", MD5.getMD5Str("secret1"));
        LoginActivity activity = openLogin();
        login(activity, "13900000001", "secret1");

        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertTrue(AccountUtil.isLogined(context));
        assertEquals("13900000001", AccountUtil.getAccountMobile(context));
        // The token AccountUtil stored must match a server session that has a user attached, so
        // the client and server sides agree on the login.
        assertNotNull(server.sessions.get(AccountUtil.getHeadToken(context)).user);
    }

    @Test
    public void aLoginThatACargoOwnerScreenAsksForSavesTheCargoOwnerRole() {
        server.addUser("13900000007", MD5.getMD5Str("secret1"));
        openSession();
        AddPalletActivity screen = Robolectric.buildActivity(AddPalletActivity.class).setup().get();
        // The login screen is built from the intent AddPalletActivity started, so any extras that
        // screen put on it reach LoginActivity exactly as in the app.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        login(activity, "13900000007", "secret1");
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // A login opened from that intent is expected to save account type 2.
        assertEquals(2, AccountUtil.getAccountType(context));
    }

    @Test
    public void wrongPasswordUnknownAccountAndBadPhoneAreRefused() {
        server.addUser("13900000002", MD5.getMD5Str("secret1"));
        LoginActivity activity = openLogin();
        login(activity, "13900000002", "wrong99");
        waitForToast(activity.getString(R.string.toast_pwd_input_error));
        login(activity, "13900000099", "secret1");
        waitForToast(activity.getString(R.string.toast_account_nonexistence));
        // Empty and too-short phones are rejected before any request, so the toast is already
        // there and is read at once rather than waited for.
        login(activity, "", "secret1");
        assertEquals(activity.getString(R.string.toast_mobile_empty), ShadowToast.getTextOfLatestToast());
        login(activity, "1390000", "secret1");
        assertEquals(activity.getString(R.string.toast_mobile_error), ShadowToast.getTextOfLatestToast());
        assertFalse(AccountUtil.isLogined(context));
    }

    @Test
    public void afterThreeWrongPasswordsTheImageCaptchaIsRequiredAndChecked() throws Exception {
        server.addUser("13900000003", MD5.getMD5Str("secret1"));
        LoginActivity activity = openLogin();
        for (int i = 0; i < 3; i++) {
            login(activity, "13900000003", "wrong99");
            waitForToast(activity.getString(R.string.toast_pwd_input_error));
            ShadowToast.reset();
        }
        login(activity, "13900000003", "secret1");
        // A correct password on the fourth attempt is not enough on its own; the test waits for
        // the captcha row to appear.
        idleUntil(() -> activity.findViewById(R.id.captcha_layout).getVisibility() == View.VISIBLE);

        // Types a code that cannot match the current captcha: if the server's code is 00000 it
        // types 11111, otherwise 00000.
        type(activity, R.id.input_code, "00000".equals(fetchCaptcha()) ? "11111" : "00000");
        click(activity, R.id.login);
        waitForToast(activity.getString(R.string.toast_auth_code_error));

        type(activity, R.id.input_code, fetchCaptcha());
        click(activity, R.id.login);
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void rememberedAccountLogsInAgainUntilTheUserLogsOut() throws Exception {
        com.alibaba.fastjson.JSONObject user = server.addUser("13900000004", MD5.getMD5Str("secret1"));
        LoginActivity first = openLogin();
        login(first, "13900000004", "secret1");
        nextStarted(first);

        // Ends the session on the server only; the app still holds the remembered account, so the
        // next login screen signs in again without input.
        Api.get().haixun().logout().toBlocking().first();
        LoginActivity again = openLogin();
        assertEquals(MainActivity.class.getName(), nextStarted(again).getComponent().getClassName());

        AccountUtil.setLogout(context, true);
        LoginActivity afterLogout = openLogin();
        assertEquals("13900000004", ((android.widget.EditText) afterLogout.findViewById(R.id.phone)).getText().toString());
        // Lets one second of real time pass while the looper runs, so a delayed automatic login
        // would have had time to start before the check below.
        long settled = System.currentTimeMillis() + 1000;
        idleUntil(() -> System.currentTimeMillis() > settled);
        assertEquals(null, org.robolectric.Shadows.shadowOf(afterLogout).getNextStartedActivity());

        // the password was changed elsewhere: the remembered one follows the next login
        user.put("password", MD5.getMD5Str("secret9"));
        login(afterLogout, "13900000004", "secret9");
        nextStarted(afterLogout);
        AccountUtil.setLogout(context, true);
        // Reopening the screen after logout shows the password from the last successful login, not
        // the one first saved.
        assertEquals("secret9", ((android.widget.EditText) openLogin().findViewById(R.id.password)).getText().toString());
    }
    @Test
    public void rememberedPhonesArePickedFromThePopupAndDeletedAfterConfirming() throws Exception {
        server.addUser("13900000005", MD5.getMD5Str("secret1"));
        server.addUser("13900000006", MD5.getMD5Str("secret2"));
        for (String[] account : new String[][]{{"13900000005", "secret1"}, {"13900000006", "secret2"}}) {
            AccountUtil.setLogout(context, true);
            LoginActivity activity = openLogin();
            login(activity, account[0], account[1]);
            nextStarted(activity);
        }
        AccountUtil.setLogout(context, true);
        LoginActivity activity = openLogin();
        click(activity, R.id.layout_pop_select);
        android.widget.ListView phones = (android.widget.ListView) org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView().findViewById(R.id.lv_popuwindow);
        assertEquals(2, phones.getAdapter().getCount());
        // Avoids assuming the popup's order: if item 0 is 13900000006, first becomes 1.
        int first = "13900000005".equals(phones.getAdapter().getItem(0)) ? 0 : 1;
        phones.performItemClick(null, first, 0);
        android.widget.EditText phone = (android.widget.EditText) activity.findViewById(R.id.phone);
        assertEquals("13900000005", phone.getText().toString());
        assertEquals("secret1", ((android.widget.EditText) activity.findViewById(R.id.password)).getText().toString());

        // A ListView only creates child row views during layout, so without measure and layout
        // getChildAt would return null.
        phones.measure(0, 0);
        phones.layout(0, 0, 480, 1000);
        phones.getChildAt(first).findViewById(R.id.iv_del).performClick();
        clickDialogButton("删除");
        assertEquals(1, phones.getAdapter().getCount());
        // Deleting the phone currently in the field also clears the field.
        assertEquals("", phone.getText().toString());
        // A fresh login screen still lists one phone, so the deletion was saved and not only
        // removed from this popup's adapter.
        click(openLogin(), R.id.layout_pop_select);
        assertEquals(1, ((android.widget.ListView) org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView().findViewById(R.id.lv_popuwindow)).getAdapter().getCount());
    }
}
