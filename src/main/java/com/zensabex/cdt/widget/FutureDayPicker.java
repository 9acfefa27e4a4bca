/*
 * A static helper with no instances; each show builds a new dialog whose selection is checked
 * before it reaches the callback.
 */
package com.zensabex.cdt.widget;

import android.app.DatePickerDialog;
import android.content.Context;

import com.zensabex.cdt.R;
import com.zensabex.cdt.util.DateUtil;
import com.zensabex.cdt.util.ToastUtils;

import java.util.Calendar;

/**
 * 选一个日子，如货盘的受载期：从已选的日子（没有就是今天）打开，只收今天以后的日子，否则提示时间不对
 */
public final class FutureDayPicker {

    public interface OnPicked {
        /** 选中那天 0 点的毫秒数 */
        void onPicked(long day);
    }

    private FutureDayPicker() {
    }

    public static void show(Context context, long shown, OnPicked onPicked) {
        Calendar calendar = Calendar.getInstance();
        // A shown value of 0 or less means nothing has been chosen, so the dialog opens on today.
        if (shown > 0) {
            calendar.setTimeInMillis(shown);
        }
        new DatePickerDialog(context, (view, year, month, dayOfMonth) -> {
            // The picker's month is 0-based, hence month + 1 in the string.
            long day = DateUtil.parse(year + "-" + (month + 1) + "-" + dayOfMonth, "yyyy-MM-dd");
            // Compares with the current instant, so the picked day's value has to be later than
            // now to pass.
            if (System.currentTimeMillis() > day) {
                ToastUtils.toastShow(context, R.string.agent_ship_datetime_error);
            } else {
                onPicked.onPicked(day);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
