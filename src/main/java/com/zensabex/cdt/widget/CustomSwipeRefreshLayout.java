/*
 * Swipe-refresh layout that stops intercepting touches while an attached ViewGroup is scrolled
 * down. A pull therefore starts a refresh only near the top, and the content scrolls otherwise.
 * With no ViewGroup set, it behaves like the stock layout.
 */
package com.zensabex.cdt.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {
    private ViewGroup viewGroup;

    //靠内容撑起来的列表
    public ViewGroup getViewGroup() {
        return viewGroup;
    }

    public void setViewGroup(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSwipeRefreshLayout(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionevent) {
        if (viewGroup != null) {
            int temp = viewGroup.getScrollY();
            // A scroll offset of 0 or 1 pixel still counts as the top. Returning false leaves the
            // gesture to the child views.
            if (temp > 1) {
                return false;
            }
            return super.onInterceptTouchEvent(motionevent);
        } else {
            return super.onInterceptTouchEvent(motionevent);
        }
    }
}
