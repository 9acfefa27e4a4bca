/*
 * TimeSelectorDialog sends an empty string through the first form on clear and uses the full form
 * on confirm.
 */
package com.zensabex.cdt.widget.datedialog;

/**
 * 时间选择结果
 */
public interface DateListener {
    void onReturnDate(String date);

    void onReturnDate(String date, int year, int month, int day, int hour, int minute, int second);
}
