/*
 * Checks that a login saved through AccountUtil reads back unchanged, and that clearAccount logs
 * the user out but keeps the header token.
 */
package com.zensabex.cdt.util;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.zensabex.cdt.ui.account.login.model.LoginModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountUtilTest {

    /**
     * AccountUtil reads and writes through this Robolectric application context.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void savedLoginIsReadBackAndClearedOnLogout() {
        LoginModel model = new LoginModel();
        model.id = 7;
        model.mobile = "13800000001";
        model.nickname = "nick";
        model.fullName = "张三";
        model.gender = "2";
        model.isCompanyAdmin = "true";
        model.isNeedLogin = "false";
        model.isNeedEditPersionInfo = "0";
        model.isNeedJoinCompany = "1";
        model.isJoinCompanyFail = "0";
        model.isJoinCompanySuccess = "false";

        // Saves the account with type 1, the model and a password digest, which getAccountPwd
        // returns as given.
        AccountUtil.saveAccount(context, 1, model, "digest");
        AccountUtil.setHeadTokenKey(context, "tok", "k");

        assertTrue(AccountUtil.isLogined(context));
        assertEquals(1, AccountUtil.getAccountType(context));
        // The numeric id 7 reads back as the string "7".
        assertEquals("7", AccountUtil.getAccountId(context));
        assertEquals("digest", AccountUtil.getAccountPwd(context));
        assertEquals("1", AccountUtil.getAccountIsNeedJoinCompany(context));
        LoginModel read = AccountUtil.getAccountInfo(context);
        assertEquals("13800000001", read.mobile);
        assertEquals("nick", read.nickname);
        assertEquals("张三", read.fullName);
        assertEquals("2", read.gender);

        // After clearAccount the user is logged out and the type falls to 0. The header token set
        // with setHeadTokenKey is still returned.
        AccountUtil.clearAccount(context);
        assertFalse(AccountUtil.isLogined(context));
        assertEquals(0, AccountUtil.getAccountType(context));
        assertEquals("tok", AccountUtil.getHeadToken(context));
    }
}
