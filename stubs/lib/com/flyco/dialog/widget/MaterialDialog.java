// Stand-in for FlycoDialog's MaterialDialog: an alert with its buttons on the right.
package com.flyco.dialog.widget;

import android.content.Context;
import android.view.Gravity;

import com.flyco.dialog.widget.base.BaseAlertDialog;

public class MaterialDialog extends BaseAlertDialog<MaterialDialog> {
    public MaterialDialog(Context context) {
        super(context);
    }

    @Override
    public void setUiBeforShow() {
        super.setUiBeforShow();
        mLlBtns.setGravity(Gravity.END);
    }
}
