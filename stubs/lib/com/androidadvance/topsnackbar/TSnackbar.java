// Stand-in for TSnackbar (com.androidadvance.topsnackbar), which no registry serves: a bar shown at
// the top of the given view's window for a while, or until dismissed.
package com.androidadvance.topsnackbar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class TSnackbar {
    private final ViewGroup mParent;
    private final SnackbarLayout mView;
    private final int mDuration;
    private final Runnable mHide = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    private TSnackbar(ViewGroup parent, int duration) {
        mParent = parent;
        mDuration = duration;
        mView = new SnackbarLayout(parent.getContext());
    }

    /**
     * This stub ignores the text argument, so the bar shows nothing, unlike TSnackbar, which puts
     * the text in the bar's message view.
     */
    public static TSnackbar make(View view, CharSequence text, int duration) {
        View root = view.getRootView();
        ViewGroup parent = (ViewGroup) (root.findViewById(android.R.id.content) != null
                ? root.findViewById(android.R.id.content) : root);
        return new TSnackbar(parent, duration);
    }

    public View getView() {
        return mView;
    }

    public void show() {
        if (mView.getParent() == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2, Gravity.TOP);
            mParent.addView(mView, params);
        }
        mView.removeCallbacks(mHide);
        if (mDuration > 0) {
            mView.postDelayed(mHide, mDuration);
        }
    }

    public void dismiss() {
        mView.removeCallbacks(mHide);
        if (mView.getParent() != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
    }

    public boolean isShown() {
        return mView.getParent() != null;
    }

    public static class SnackbarLayout extends LinearLayout {
        public SnackbarLayout(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
        }
    }
}
