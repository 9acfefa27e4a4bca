/*
 * Checks the API layer against HaixunServer. It covers the mapping of numeric codes to RespCode,
 * that AccountUtil saves the first answer's session token and key and later calls reuse them, and
 * that a session-only path answers UNLOGIN before any login.
 */
package com.zensabex.cdt.api;

import com.zensabex.cdt.AppTestCase;
import com.zensabex.cdt.model.ApiResult;
import com.zensabex.cdt.model.SystemInfoModel;
import com.zensabex.cdt.util.AccountUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ApiTest extends AppTestCase {

    @Test
    public void respCodeMapsKnownCodesAndFallsBackForOthers() {
        // 1000 maps to OK, and 4242, which has no constant, falls back to UNKNOWN.
        // ApiResult.getCode goes through the same mapping, so 1103 comes back as PASSWORD_WRONG.
        assertEquals(RespCode.OK, RespCode.getEnum(1000));
        assertEquals(RespCode.BUSINESS, RespCode.getEnum(1200));
        assertEquals(RespCode.ACCOUNT_NOT_EXISTS, RespCode.getEnum(1104));
        assertEquals(RespCode.UNKNOWN, RespCode.getEnum(4242));
        ApiResult<String> result = new ApiResult<>();
        result.code = 1103;
        assertEquals(RespCode.PASSWORD_WRONG, result.getCode());
    }

    @Test
    public void sessionFromFirstAnswerIsStoredAndSentBack() {
        ApiResult<SystemInfoModel> first = Api.get().haixun().getSplashInfo().toBlocking().first();
        assertTrue(first.isSuccess());
        assertTrue(first.data.isNeedLogin);
        String token = AccountUtil.getHeadToken(context);
        assertTrue(server.sessions.containsKey(token));
        assertEquals(server.sessions.get(token).key, AccountUtil.getHeadKey(context));

        // The second call carries the stored token, so the server still holds one session and the
        // saved token is unchanged.
        Api.get().haixun().getSplashInfo().toBlocking().first();
        assertEquals(1, server.sessions.size());
        assertEquals(token, AccountUtil.getHeadToken(context));
    }

    @Test
    public void sessionOnlyPathsAnswerUnloginWithoutLogin() {
        ApiResult<?> result = Api.get().haixun().updateNewNotice().toBlocking().first();
        assertEquals(RespCode.UNLOGIN, result.getCode());
        assertFalse(result.isSuccess());
    }
}
