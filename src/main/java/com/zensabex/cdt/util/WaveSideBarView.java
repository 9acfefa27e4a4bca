/*
 * Draws the fixed index strings in equal vertical slots and maps the touch Y to a slot. The
 * listener hears a slot only when the touched slot changes, and lifting or cancelling clears the
 * highlight.
 */
package com.zensabex.cdt.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 通讯录右侧的字母索引条（A-Z 和 #），按下或滑过某个字母时通知监听器
 */
public class WaveSideBarView extends View {
    private static final String[] INDEXES = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String index);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSelectIndexItemListener mListener;
    /**
     * -1 means no slot is highlighted.
     */
    private int mSelected = -1;

    public WaveSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For example, a 540 px tall bar gives 20 px slots for the 27 entries, with each baseline
        // at 0.8 of its slot.
        float itemHeight = getHeight() / (float) INDEXES.length;
        for (int i = 0; i < INDEXES.length; i++) {
            mPaint.setColor(i == mSelected ? Color.parseColor("#1E88E5") : Color.DKGRAY);
            canvas.drawText(INDEXES[i], getWidth() / 2f, itemHeight * (i + 0.8f), mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before layout the height is 0, and dividing by it would give no usable slot.
        if (getHeight() == 0) {
            return false;
        }
        // For example, y 250 in a 540 px bar gives 250 / 540 * 27 = 12.5, which is slot 12, letter
        // M. Touches above or below the bar clamp to A or #.
        int index = (int) (event.getY() / getHeight() * INDEXES.length);
        index = Math.max(0, Math.min(INDEXES.length - 1, index));
        // An up or cancel event clears the highlight without calling the listener, even when it
        // lands on a new slot.
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            mSelected = -1;
        } else if (index != mSelected) {
            mSelected = index;
            if (mListener != null) {
                mListener.onSelectIndexItem(INDEXES[index]);
            }
        }
        invalidate();
        return true;
    }
}
