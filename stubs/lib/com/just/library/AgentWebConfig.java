// Stand-in for AgentWeb 1.x: cookies go into the platform CookieManager that every WebView reads.
package com.just.library;

import android.webkit.CookieManager;

public class AgentWebConfig {
    public static void syncCookie(String url, String cookie) {
        CookieManager manager = CookieManager.getInstance();
        manager.setAcceptCookie(true);
        manager.setCookie(url, cookie);
        manager.flush();
    }
}
