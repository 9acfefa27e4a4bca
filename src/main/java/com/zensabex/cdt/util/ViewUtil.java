/*
 * Forwards to View.generateViewId, which exists from API level 17.
 */
package com.zensabex.cdt.util;

import android.view.View;

public class ViewUtil {
    public static int generateViewId() {
        return View.generateViewId();
    }
}
