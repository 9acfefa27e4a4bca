/*
 * Converts dp to pixels using the screen density.
 */
package com.zensabex.cdt.util;

import android.content.Context;

public class DisplayMetricsUtil {
    public static int dipToPixel(Context context, float dip) {
        // Adding 0.5 rounds to the nearest pixel. For example, 3 dp at density 1.5 is 4.5, plus
        // 0.5 is 5.0, which becomes 5.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
