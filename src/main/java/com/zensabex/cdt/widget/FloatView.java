/*
 * Image view placed in a window through WindowManager, using the layout params the application
 * object holds. Touches are turned into screen positions measured below the status bar and stored
 * in x and y. updateViewPosition writes them, less the finger offset, into those params and
 * re-lays out the window.
 */
package com.zensabex.cdt.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatImageView;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.zensabex.cdt.ZteApplication;

public class FloatView extends AppCompatImageView {
    private float x;
    private float y;
    private WindowManager windowManager;
    private WindowManager.LayoutParams windowManagerParams;
    private float mTouchX;
    private float mTouchY;
    private float mStartX;
    private float mStartY;
    private View.OnClickListener mClickListener;

    public FloatView(Context context) {
        super(context);
        windowManager = (WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // These params come from the application, so changes made here modify that shared
        // instance.
        windowManagerParams = ((ZteApplication) getContext().getApplicationContext()).getWindowParams();
    }

    private void updateViewPosition() {
        // Subtracting mTouchX and mTouchY keeps the point first touched inside the view under the
        // finger rather than the view's corner.
        windowManagerParams.x = (int) (x - mTouchX);
        windowManagerParams.y = (int) (y - mTouchY);
        windowManager.updateViewLayout(this, windowManagerParams);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Rect frame = new Rect();
        getWindowVisibleDisplayFrame(frame);//测量屏幕区域的可见窗口坐标
        int statusBarHeight = frame.top;
        x = event.getRawX();//x表示为触摸点到屏幕左端的距离
        // For example, a rawY of 300 with the visible frame starting at 60 gives y = 240.
        y = event.getRawY() - statusBarHeight;//y表示为触摸点到状态栏下端的距离
        // Consumes every touch event, so the superclass never processes them.
        return true;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Keeps the listener in a field and does not pass it to the superclass.
        this.mClickListener = l;
    }

}
