/*
 * Resolves colors from color resources or from theme attributes, falling back to a given color
 * value or resource when the theme does not define the attribute.
 */
package com.zensabex.cdt.util;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.AttrRes;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;

public class ResourceUtil {

    public static int getColor(Context context, @ColorRes int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * 主题属性里的颜色，取不到时用 fallback
     */
    public static int getAttributeColor(Context context, @AttrRes int attr, int fallback) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true)) {
            // A resolved attribute either points to a color resource (nonzero resourceId) or holds
            // a literal color in data, and only the first needs a resource lookup.
            return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
        }
        return fallback;
    }

    /**
     * 主题属性里的颜色，取不到时用颜色资源 colorRes
     */
    public static int getAttributeColor(Context context, @AttrRes int attr, @ColorRes int colorRes, Resources.Theme theme) {
        TypedValue value = new TypedValue();
        // Resolves the same way as the other overload, but against the given theme rather than the
        // context's own.
        if (theme.resolveAttribute(attr, value, true)) {
            return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
        }
        return ContextCompat.getColor(context, colorRes);
    }
}
