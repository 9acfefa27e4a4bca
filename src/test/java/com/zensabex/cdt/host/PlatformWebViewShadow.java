package com.zensabex.cdt.host;

import android.os.Bundle;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * Robolectric's WebView, with restoreState as the platform's: a null state restores nothing
 * (Robolectric's own shadow throws there, where a device does not).
 */
@Implements(WebView.class)
public class PlatformWebViewShadow extends ShadowWebView {
    @Implementation
    @Override
    protected WebBackForwardList restoreState(Bundle inState) {
        return inState == null ? null : super.restoreState(inState);
    }
}
