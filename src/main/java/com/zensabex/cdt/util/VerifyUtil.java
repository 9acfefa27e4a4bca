/*
 * Each check returns false for null and otherwise requires the whole string to match a precompiled
 * pattern.
 */
package com.zensabex.cdt.util;

import java.util.regex.Pattern;

/**
 * 输入校验：手机号、邮箱、密码
 */
public class VerifyUtil {
    /**
     * Eleven digits starting with 1, with no spaces, dashes or country prefix.
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    /** 密码：6-16 位，不含空白 */
    private static final Pattern PASSWORD = Pattern.compile("^\\S{6,16}$");

    public static boolean isPhoneNumber(String text) {
        return text != null && PHONE.matcher(text).matches();
    }

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }

    public static boolean validate(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }
}
