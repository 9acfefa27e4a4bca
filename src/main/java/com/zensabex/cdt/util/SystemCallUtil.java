/*
 * Each helper makes a single platform call and keeps no state.
 */
package com.zensabex.cdt.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 系统功能调用：拨号、收起键盘
 */
public class SystemCallUtil {

    public static void callPhone(Context context, String phone) {
        // ACTION_DIAL only puts the number in the dialer, so no call permission is needed.
        // NEW_TASK lets a non-activity context start it.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void hideKeyboard(Activity activity) {
        // Does nothing when no view has focus, because the window token comes from the focused
        // view.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
