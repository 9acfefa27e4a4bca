/*
 * Walks the account screens as a user would: registering, resetting and changing a password,
 * completing the profile with an avatar, and moving the bound mobile number. Each SMS code is sent
 * only after the image captcha dialog is answered with the code HaixunServer drew for the session.
 * The tests then read the SMS code the server recorded in smsCodes and type it back. Results are
 * checked on the server's user records and files, and in AccountUtil's stored login state.
 */
package com.zensabex.cdt.ui.account;

import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zensabex.cdt.AppTestCase;
import com.zensabex.cdt.R;
import com.zensabex.cdt.ui.account.forgotpassword.ForgotPasswordActivity;
import com.zensabex.cdt.ui.account.login.LoginActivity;
import com.zensabex.cdt.ui.account.perfect.PerfectInfoActivity;
import com.zensabex.cdt.ui.account.register.RegisterActivity;
import com.zensabex.cdt.ui.account.register.RegisterSuccessActivity;
import com.zensabex.cdt.ui.MainActivity;
import com.zensabex.cdt.ui.mine.settings.bind.MobileBindActivity;
import com.zensabex.cdt.ui.mine.settings.change.ChangePasswordActivity;
import com.zensabex.cdt.util.AccountUtil;
import com.zensabex.cdt.util.MD5;

import org.junit.Test;
import org.ligboy.selectphoto.SelectImageActivity;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;

public class AccountJobsTest extends AppTestCase {

    @Test
    public void registerSendsTheSmsCodeBehindTheCaptchaThenCreatesAndLogsInTheAccount() throws Exception {
        // openSession gives the app a token, which fetchCaptcha needs in order to request the
        // session's captcha and look it up.
        openSession();
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(activity, R.id.phone, "13700000001");
        click(activity, R.id.send_code);
        answerImageCaptcha();
        waitForToast("验证码已发送");

        type(activity, R.id.password1, "secret1");
        // Mismatched passwords are refused on the device: the toast is there right after the click
        // and no user is created, so no waiting is needed.
        type(activity, R.id.password2, "secret2");
        type(activity, R.id.input_code, server.smsCodes.get("13700000001"));
        click(activity, R.id.register);
        assertEquals(activity.getString(R.string.toast_confirm_password_error), ShadowToast.getTextOfLatestToast());
        assertNull(server.findUser("mobile", "13700000001"));

        type(activity, R.id.password2, "secret1");
        click(activity, R.id.register);
        Intent success = nextStarted(activity);
        assertEquals(RegisterSuccessActivity.class.getName(), success.getComponent().getClassName());
        // The server stores the password as the MD5 of the typed text.
        assertEquals(MD5.getMD5Str("secret1"), server.findUser("mobile", "13700000001").getString("password"));
        assertTrue(AccountUtil.isLogined(context));
        // logged in with the register screen's role
        assertEquals(1, AccountUtil.getAccountType(context));
    }

    @Test
    public void registerRefusesAWrongSmsCodeAndAWrongCaptcha() throws Exception {
        openSession();
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(activity, R.id.phone, "13700000002");
        click(activity, R.id.send_code);
        // The captcha is drawn so the session has one, but the dialog is answered with a wrong
        // code, so no SMS code is recorded.
        fetchCaptcha();
        ((EditText) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.et_image_auth_code)).setText("x");
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_exit).performClick();
        waitForToast("验证码输入错误");
        assertTrue(server.smsCodes.isEmpty());

        type(activity, R.id.password1, "secret1");
        type(activity, R.id.password2, "secret1");
        // No SMS was sent in this test, so this code matches nothing recorded and registration is
        // refused.
        type(activity, R.id.input_code, "123456");
        click(activity, R.id.register);
        waitForToast("短信验证码错误");
        assertNull(server.findUser("mobile", "13700000002"));
    }

    @Test
    public void forgotPasswordSetsANewPasswordBehindTheSmsCode() throws Exception {
        // The account is created directly on the server, not through the app.
        server.addUser("13700000003", MD5.getMD5Str("secret1"));
        openSession();
        ForgotPasswordActivity activity = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        type(activity, R.id.phone, "13700000003");
        click(activity, R.id.send_code);
        answerImageCaptcha();
        waitForToast("验证码已发送");
        type(activity, R.id.input_code, server.smsCodes.get("13700000003"));
        type(activity, R.id.password1, "newpass1");
        type(activity, R.id.password2, "newpass1");
        click(activity, R.id.sure);
        waitForToast(activity.getString(R.string.toast_change_password));
        assertEquals(MD5.getMD5Str("newpass1"), server.findUser("mobile", "13700000003").getString("password"));
    }

    @Test
    public void changePasswordWhileLoggedInEndsTheSession() throws Exception {
        loginAs("13700000004", true);
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        // No phone number is typed here. The code goes to the logged-in account's number, and the
        // test reads it from there.
        click(activity, R.id.send_code);
        answerImageCaptcha();
        waitForToast("验证码已发送");
        type(activity, R.id.input_code, server.smsCodes.get("13700000004"));
        type(activity, R.id.password1, "newpass2");
        type(activity, R.id.password2, "newpass2");
        click(activity, R.id.sure);
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertEquals(MD5.getMD5Str("newpass2"), server.findUser("mobile", "13700000004").getString("password"));
        // the login screen waits for the user instead of logging in with the old password
        assertTrue(AccountUtil.isLogout(context));
    }

    @Test
    public void completeProfileLoadsAndSavesTheAccount() throws Exception {
        JSONObject user = loginAs("13700000005", true);
        // The screen loads from the same live record that loginAs returned, so the name field
        // fills from it. The local need-edit flag is cleared to match.
        user.put("isNeedEditPersionInfo", "0");
        user.put("fullName", "李四");
        AccountUtil.setAccountIsNeedEditPersionInfo(context, "0");
        PerfectInfoActivity activity = Robolectric.buildActivity(PerfectInfoActivity.class).setup().get();
        idleUntil(() -> "李四".equals(((TextView) activity.findViewById(R.id.name)).getText().toString()));

        type(activity, R.id.nick, "小李");
        type(activity, R.id.name, "李小四");
        type(activity, R.id.email, "li@example.com");
        click(activity, R.id.save);
        // The save completes asynchronously, so the test waits on the server's record rather than
        // on the screen.
        idleUntil(() -> "李小四".equals(user.getString("fullName")));
        assertEquals("小李", user.getString("nickname"));
        assertEquals("li@example.com", user.getString("email"));

        // the avatar is picked through the image picker and uploaded
        File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/avatar.jpg");
        picture.getParentFile().mkdirs();
        // A small file is written under DCIM so the picker has an entry, and its bytes are later
        // matched against the upload.
        Files.write(picture.toPath(), new byte[]{1, 2, 3, 4});
        click(activity, R.id.avatar);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        SelectImageActivity picker = Robolectric.buildActivity(SelectImageActivity.class, pick).setup().get();
        // The picker's file list is the first child of its content view. Clicking the first row
        // picks the file and finishes the picker.
        ListView files = (ListView) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        files.performItemClick(files.getChildAt(0), 0, 0);
        assertTrue(picker.isFinishing());
        // The picker's result code and intent are handed to the profile screen by hand, and that
        // result leads to the upload counted in server.files.
        shadowOf(activity).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idleUntil(() -> server.files.size() == 1);
        assertTrue(java.util.Arrays.equals(new byte[]{1, 2, 3, 4}, server.files.values().iterator().next()));
    }

    @Test
    public void changeBoundMobileChecksTheOldNumberThenBindsTheNewOne() throws Exception {
        JSONObject user = loginAs("13700000006", true);
        MobileBindActivity activity = Robolectric.buildActivity(MobileBindActivity.class).setup().get();
        click(activity, R.id.send_code);
        answerImageCaptcha();
        waitForToast("验证码已发送");
        type(activity, R.id.input_code, server.smsCodes.get("13700000006"));
        click(activity, R.id.next);
        // Passing the old number's SMS code swaps MobileBindNextFragment into R.id.fragment, and
        // its phone field takes the new number.
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment)
                instanceof com.zensabex.cdt.ui.mine.settings.bind.MobileBindNextFragment);

        type(activity, R.id.phone, "13700000016");
        click(activity, R.id.send_code);
        answerImageCaptcha();
        waitForToast("验证码已发送");
        type(activity, R.id.input_code, server.smsCodes.get("13700000016"));
        click(activity, R.id.next);
        // Binding the new number goes on to MainActivity and changes the mobile on the same user
        // record. findUser on the new number confirms the lookup sees it.
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertEquals("13700000016", user.getString("mobile"));
        assertNotNull(server.findUser("mobile", "13700000016"));
    }
}
