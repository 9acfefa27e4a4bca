// Stand-in for FlycoDialog's NormalDialog: an alert whose title sits on the left (STYLE_ONE) or in the
// middle (STYLE_TWO).
package com.flyco.dialog.widget;

import android.content.Context;
import android.view.Gravity;

import com.flyco.dialog.widget.base.BaseAlertDialog;

public class NormalDialog extends BaseAlertDialog<NormalDialog> {
    public static final int STYLE_ONE = 0;
    public static final int STYLE_TWO = 1;
    private int mStyle = STYLE_ONE;

    public NormalDialog(Context context) {
        super(context);
    }

    public NormalDialog style(int style) {
        mStyle = style;
        return this;
    }

    @Override
    public void setUiBeforShow() {
        super.setUiBeforShow();
        mTvTitle.setGravity(mStyle == STYLE_TWO ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
    }
}
