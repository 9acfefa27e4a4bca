/*
 * Slides the last child sideways over the first to reveal it. Horizontal drags are taken from the
 * child views once they pass the touch slop, and the lift decides the new status. setStatus moves
 * the content, calls the start callback before the move, and calls onStatusChanged only on a real
 * change.
 */
package com.zensabex.cdt.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 侧滑行：第一个子视图是藏在后面的按钮区，第二个是内容。向左滑开，向右滑回。
 */
public class SwipeListLayout extends FrameLayout {

    public enum Status {
        Open, Close
    }

    public interface OnSwipeStatusListener {
        void onStatusChanged(Status status);

        void onStartCloseAnimation();

        void onStartOpenAnimation();
    }

    private Status mStatus = Status.Close;
    private OnSwipeStatusListener mListener;
    /**
     * X of the last ACTION_DOWN, which is the baseline for both the slop test and the final swipe
     * direction.
     */
    private float mDownX;
    private final int mTouchSlop;

    public SwipeListLayout(Context context) {
        this(context, null);
    }

    public SwipeListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSwipeStatusListener(OnSwipeStatusListener listener) {
        mListener = listener;
    }

    private View content() {
        // The content is the last child, so with a single child it is that child and menuWidth is
        // 0.
        return getChildAt(getChildCount() - 1);
    }

    private int menuWidth() {
        // Read from the laid-out width, so it is 0 before the first layout pass.
        return getChildCount() > 1 ? getChildAt(0).getWidth() : 0;
    }

    public void setStatus(Status status, boolean smooth) {
        if (mListener != null) {
            if (status == Status.Open) {
                mListener.onStartOpenAnimation();
            } else {
                mListener.onStartCloseAnimation();
            }
        }
        // For example, a 180 px button area gives a translation of -180 when open and 0 when
        // closed.
        float target = status == Status.Open ? -menuWidth() : 0;
        View content = content();
        if (content != null && smooth) {
            content.animate().translationX(target).setDuration(200).start();
        } else if (content != null) {
            content.setTranslationX(target);
        }
        if (mStatus != status) {
            mStatus = status;
            if (mListener != null) {
                mListener.onStatusChanged(status);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
            // Stops the list parent from taking over the gesture once it is clearly horizontal.
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            float dx = ev.getX() - mDownX;
            // Only a net move beyond the slop changes the state; a lift within the slop leaves the
            // row as it is.
            if (dx < -mTouchSlop) {
                setStatus(Status.Open, true);
            } else if (dx > mTouchSlop) {
                setStatus(Status.Close, true);
            }
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }
}
