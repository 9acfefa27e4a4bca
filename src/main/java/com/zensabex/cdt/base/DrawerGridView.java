package com.zensabex.cdt.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class DrawerGridView extends GridView {
    public DrawerGridView(Context context) {
        super(context);
    }

    public DrawerGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawerGridView(Context context, AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * A MeasureSpec keeps its mode in the top two bits, so the size is shifted right by two to fit
     * the remaining thirty.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Let the grid take as much height as it needs so that all items are shown
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
