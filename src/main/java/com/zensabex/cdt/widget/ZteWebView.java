/*
 * A WebView that decides, per touch gesture, whether its parent may intercept touches when nested
 * in a scrolling container. A down or cancel event clears mCanParentScroll and blocks the parent;
 * the WebView's over-scroll callback sets the flag from whether horizontal scrolling hit an edge,
 * and each move event then allows or blocks parent interception from that flag. Scroll and
 * over-scroll callbacks are also forwarded to optional listeners.
 */
package com.zensabex.cdt.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.webkit.WebView;

/**
 * 解决和ScrollView嵌套滚动异常的问题
 */
public class ZteWebView extends WebView {

    //默认了父控件可以滚动
    private boolean mCanParentScroll = true;
    private OnOverScrollListener mOnOverScrollListener;
    private OnScrollListener mOnScrollListener;

    public ZteWebView(Context context) {
        this(context, null);
    }

    public ZteWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZteWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ZteWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
    }

    /**
     * 请求parent不拦截触摸事件
     *
     * @param disallowIntercept
     */
    private void requestParentDisallowInterceptTouchEvent(boolean disallowIntercept) {
        ViewParent parent = getParent();
        // A view that is not attached has no parent, so the request is skipped.
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    public boolean canParentScroll() {
        return mCanParentScroll;
    }

    public void removeOnOverScrollListener() {
        mOnOverScrollListener = null;
    }

    public void removeOnScrollListener() {
        mOnScrollListener = null;
    }

    public void setOnOverScrollListener(OnOverScrollListener onOverScrollListener) {
        mOnOverScrollListener = onOverScrollListener;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if (mOnOverScrollListener != null) {
            mOnOverScrollListener.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        }

        // Only the horizontal clamp counts: true means the page is at its left or right edge, so
        // the next move lets the parent take the gesture; a vertical clamp alone leaves it false.
        mCanParentScroll = clampedX;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts with the parent blocked, so the WebView gets the moves until
                // it over-scrolls horizontally.
                mCanParentScroll = false;
                requestParentDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                //已经是最右侧或者是最左侧，手势颠倒过来（右划变左划）允许父容器滚动
                if (mCanParentScroll) {
                    // Passing false lets the parent's interception logic take the rest of the
                    // gesture if it chooses to.
                    requestParentDisallowInterceptTouchEvent(false);
                } else {
                    requestParentDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel arrives, for example, when the parent takes the gesture; the flag
                // resets and the parent is blocked again.
                mCanParentScroll = false;
                requestParentDisallowInterceptTouchEvent(true);
                break;
            default:
                break;
        }
        // The WebView's own handling runs for every event; only the parent's interception is
        // changed here.
        return super.onTouchEvent(ev);
    }

    public interface OnOverScrollListener {
        void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY);
    }

    public interface OnScrollListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
