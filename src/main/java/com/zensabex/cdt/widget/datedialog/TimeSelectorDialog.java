/*
 * Collects its settings through setters before show, because onCreate reads them once to build the
 * pickers; later setter calls do not change a dialog that is already built. mCalendar carries the
 * initial value into the pickers and is overwritten with the confirmed value. pattern() decides
 * both how setCurrentDate parses and how the result is formatted. Clear, cancel and confirm each
 * dismiss the dialog, but only clear and confirm call the listener.
 */
package com.zensabex.cdt.widget.datedialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.zensabex.cdt.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 时间选择对话框。显示类型 2 只选日期（yyyy-MM-dd），其他类型选到分钟（yyyy-MM-dd HH:mm）。
 */
public class TimeSelectorDialog extends Dialog {
    private String mTitle = "";
    /**
     * 2 hides the time picker; any other value, including the default 0, keeps it.
     */
    private int mShowType;
    /**
     * Starts at the current time and seeds both pickers.
     */
    private final Calendar mCalendar = Calendar.getInstance();
    private boolean mEmptyIsShow;
    /**
     * Lower bound for the date picker, applied as January 1 of this year.
     */
    private int mStartYear = 1900;
    private DateListener mListener;

    public TimeSelectorDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setTimeTitle(String title) {
        mTitle = title;
    }

    public void setIsShowtype(int type) {
        mShowType = type;
    }

    private String pattern() {
        return mShowType == 2 ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm";
    }

    /**
     * Parses with the pattern for the current type, so call it after setIsShowtype. A date-only
     * string under the minute pattern fails to parse and is dropped.
     */
    public void setCurrentDate(String date) {
        try {
            mCalendar.setTime(new SimpleDateFormat(pattern(), Locale.CHINA).parse(date));
        } catch (ParseException e) {
            // 格式不对时停在当前时间
        }
    }

    public void setEmptyIsShow(boolean show) {
        mEmptyIsShow = show;
    }

    public void setStartYear(int year) {
        mStartYear = year;
    }

    public void setDateListener(DateListener listener) {
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_time_selector);
        ((TextView) findViewById(R.id.tv_time_title)).setText(mTitle);
        final DatePicker datePicker = (DatePicker) findViewById(R.id.date_picker);
        final TimePicker timePicker = (TimePicker) findViewById(R.id.time_picker);
        Calendar start = Calendar.getInstance();
        // set(year, month, day) leaves the hour and minute from getInstance, so the minimum is
        // that time of day on January 1.
        start.set(mStartYear, Calendar.JANUARY, 1);
        datePicker.setMinDate(start.getTimeInMillis());
        datePicker.updateDate(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
        timePicker.setIs24HourView(true);
        // setHour and setMinute need API level 23.
        timePicker.setHour(mCalendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(mCalendar.get(Calendar.MINUTE));
        // For type 2 the time picker is only hidden, and its value is ignored on confirm.
        timePicker.setVisibility(mShowType == 2 ? View.GONE : View.VISIBLE);
        Button empty = (Button) findViewById(R.id.btn_time_empty);
        empty.setVisibility(mEmptyIsShow ? View.VISIBLE : View.GONE);
        empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then reports an empty string through the one-argument form.
                dismiss();
                if (mListener != null) {
                    mListener.onReturnDate("");
                }
            }
        });
        findViewById(R.id.btn_time_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.btn_time_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean withTime = mShowType != 2;
                // Seconds are zeroed, and for type 2 the time is also forced to midnight.
                mCalendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                        withTime ? timePicker.getHour() : 0, withTime ? timePicker.getMinute() : 0, 0);
                dismiss();
                if (mListener != null) {
                    // The month is reported 1-based although the Calendar field is 0-based, and
                    // the seconds argument is always 0.
                    mListener.onReturnDate(new SimpleDateFormat(pattern(), Locale.CHINA).format(mCalendar.getTime()),
                            mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH) + 1, mCalendar.get(Calendar.DAY_OF_MONTH),
                            mCalendar.get(Calendar.HOUR_OF_DAY), mCalendar.get(Calendar.MINUTE), 0);
                }
            }
        });
    }
}
