/*
 * A ListView that measures tall enough to show every row at once, for use inside another scrolling
 * container.
 */
package com.zensabex.cdt.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * des：解决listview嵌套listview的问题
 */
public class NoScrollListView extends ListView {


    public NoScrollListView(Context context) {
        super(context);
    }

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public NoScrollListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is shifted right by 2 because a MeasureSpec keeps its mode in the top two bits;
        // AT_MOST with this huge limit lets the list size itself to all its rows.
        int heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightSpec);
    }
}
