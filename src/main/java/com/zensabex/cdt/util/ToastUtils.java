/*
 * Every overload ends in show(Context, String, int), which shows the toast through the application
 * context.
 */
package com.zensabex.cdt.util;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

/**
 * 提示工具类。时长 1 或 Toast.LENGTH_LONG 为长提示，其他为短提示。
 */
public class ToastUtils {

    public static void toastShow(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void toastShow(Context context, @StringRes int resId) {
        show(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void show(Context context, @StringRes int resId, int duration) {
        show(context, context.getString(resId), duration);
    }

    public static void show(Context context, String message, int duration) {
        // A null context or message shows nothing instead of throwing.
        if (context == null || message == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), message,
                duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
