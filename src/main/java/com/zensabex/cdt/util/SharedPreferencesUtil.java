/*
 * Thin wrappers over private SharedPreferences that fetch the file by name on each call; every
 * overload without a file name uses the default file.
 */
package com.zensabex.cdt.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 偏好设置工具类，默认文件与 AccountUtil 相同（"user"）
 */
public class SharedPreferencesUtil {
    private static final String FILE_NAME = "user";

    private static SharedPreferences sp(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static String getValue(Context context, String key) {
        return getValue(context, key, FILE_NAME);
    }

    public static String getValue(Context context, String key, String fileName) {
        // A missing key reads as an empty string, so a stored empty string and an absent key look
        // the same.
        return sp(context, fileName).getString(key, "");
    }

    public static void setValue(Context context, String key, String value) {
        setValue(context, key, value, FILE_NAME);
    }

    public static void setValue(Context context, String key, String value, String fileName) {
        // commit writes synchronously on the calling thread, and its success result is discarded.
        sp(context, fileName).edit().putString(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key) {
        return sp(context, FILE_NAME).getBoolean(key, false);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        sp(context, FILE_NAME).edit().putBoolean(key, value).commit();
    }

    public static long getLong(Context context, String key) {
        // -1 marks a missing key, so a stored -1 cannot be told apart from no value.
        return sp(context, FILE_NAME).getLong(key, -1L);
    }

    public static void setLong(Context context, String key, long value) {
        sp(context, FILE_NAME).edit().putLong(key, value).commit();
    }

    /**
     * The value is stored as an int, so it has to be read back as an int and not with getLong.
     */
    public static void setInteger(Context context, String key, int value) {
        sp(context, FILE_NAME).edit().putInt(key, value).commit();
    }
}
