/*
 * Formats millisecond times and Dates with a given pattern in the Chinese locale and the default
 * time zone, and parses strings back to milliseconds.
 */
package com.zensabex.cdt.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 */
public class DateUtil {

    public static String formatDate(long time, String pattern) {
        // A new SimpleDateFormat is built for each call, because the class is not thread-safe and
        // must not be shared.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    public static String formatWithYMD(long time) {
        return formatDate(time, "yyyy-MM-dd");
    }

    public static String formatWithYMDHms(long time) {
        return formatDate(time, "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatDateTimeMmDd(Date date) {
        // A null date gives an empty string.
        return date == null ? "" : new SimpleDateFormat("MM-dd", Locale.CHINA).format(date);
    }

    /**
     * 按格式解析日期，返回毫秒；无法解析时返回 0
     */
    public static long parse(String date, String pattern) {
        try {
            // The result is milliseconds since the epoch in the default time zone. A string that
            // cannot be parsed gives 0, which callers cannot tell apart from the epoch itself.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
