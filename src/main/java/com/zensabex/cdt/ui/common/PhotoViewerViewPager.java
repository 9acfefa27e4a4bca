/*
 * ViewPager whose touch handlers catch IllegalArgumentException and report the event as not
 * handled instead of letting it propagate. PhotoViewerActivity uses it as its pager, whose pages
 * are zoomable PhotoViews.
 */
package com.zensabex.cdt.ui.common;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public final class PhotoViewerViewPager extends ViewPager {

    public PhotoViewerViewPager(Context context) {
        super(context);
    }

    public PhotoViewerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // On IllegalArgumentException the pager does not intercept, so the event stays with
            // the child view.
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException whenWeShouldntBother) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException whenWeShouldntBother) {
            return false;
        }
    }
}
