/*
 * Static helpers for the clipboard and for decimal division.
 */
package com.zensabex.cdt.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.math.BigDecimal;

public class StringUtil {

    /**
     * 复制到剪贴板
     */
    public static void copy(String content, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(null, content));
    }

    /**
     * 除法，保留 scale 位小数（四舍五入）
     */
    public static double div(double v1, double v2, int scale) {
        // Going through Double.toString keeps the short decimal form, so 0.1 stays exactly 0.1.
        // For example, 10 / 3 at scale 2 gives 3.33, and a v2 of 0 throws ArithmeticException.
        return new BigDecimal(Double.toString(v1)).divide(new BigDecimal(Double.toString(v2)), scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
