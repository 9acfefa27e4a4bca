/*
 * Grid view that measures itself to the full height of its rows, so it can sit inside a scrolling
 * parent without its own scrolling.
 */
package com.zensabex.cdt.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class GridNoScrollView extends GridView {
    public GridNoScrollView(Context context) {
        super(context);
    }

    public GridNoScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridNoScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec, whose top two bits hold
        // the mode. AT_MOST with it lets GridView report the height of every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
