/*
 * Opens the app's time dialog and converts between date strings and epoch milliseconds. Each call
 * creates its own SimpleDateFormat with the Chinese locale.
 */
package com.zensabex.cdt.util;

import android.app.Activity;

import com.zensabex.cdt.widget.datedialog.DateListener;
import com.zensabex.cdt.widget.datedialog.TimeSelectorDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间选择与格式转换
 */
public class TimeSelectorUtil {

    /**
     * 从当前时间开始选择；type 2 只选日期，其他选到分钟
     */
    public static void showNormalTimeSelectorDialog(Activity activity, int type, DateListener listener) {
        TimeSelectorDialog dialog = new TimeSelectorDialog(activity);
        dialog.setTimeTitle("选择时间");
        // No current date is set, so the dialog opens at its default of the current time.
        dialog.setIsShowtype(type);
        dialog.setDateListener(listener);
        dialog.show();
    }

    public static String getDateToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 按格式解析为毫秒，无法解析时抛出异常
     */
    public static long getDateOne(String date, String pattern) throws ParseException {
        // parse may match only a leading part of the string; text that does not start in the
        // pattern throws.
        return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
    }

    /**
     * 把 from 格式的时间改写成 to 格式；无法解析时原样返回
     */
    public static String changeTimeFormat(String date, String from, String to) {
        try {
            // Round-trips through milliseconds, so fields missing from the from pattern come out
            // as defaults in to, with time fields at midnight.
            return getDateToString(new Date(getDateOne(date, from)), to);
        } catch (ParseException e) {
            return date;
        }
    }
}
