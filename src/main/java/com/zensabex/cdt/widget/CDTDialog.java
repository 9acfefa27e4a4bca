/*
 * Wraps a NormalDialog with one fixed house style: no title, white background, black centered 14sp
 * content, blue 14sp buttons and 80% of screen width. Setters change the wrapped dialog and return
 * this so calls can be chained. show() comes last. setTitle switches the dialog to STYLE_TWO and
 * turns the title back on.
 */
package com.zensabex.cdt.widget;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

public class CDTDialog {

    private Activity mContext;
    private NormalDialog mDialog;

    public CDTDialog(Activity context) {
        mContext = context;
        mDialog = new NormalDialog(mContext);
        mDialog.isTitleShow(false)
                .titleTextColor(Color.parseColor("#333333"))
                .titleTextSize(18)
                .bgColor(Color.parseColor("#ffffff"))
                .cornerRadius(5)
                .content("")
                .contentGravity(Gravity.CENTER)
                .contentTextColor(Color.parseColor("#000000"))
                .contentTextSize(14)
                .btnTextSize(14f, 14f)
                .btnTextColor(Color.parseColor("#029DDF"), Color.parseColor("#029DDF"))
                .widthScale(0.8f);
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public CDTDialog setBtnClick(OnBtnClickL listener) {
        mDialog.setOnBtnClickL(listener);
        return this;
    }

    /**
     * The two listeners map to the left and right buttons, in the same order as
     * setBtnText(leftText, rightText).
     */
    public CDTDialog setBtnClick(OnBtnClickL leftListener, OnBtnClickL rightListener) {
        mDialog.setOnBtnClickL(leftListener, rightListener);
        return this;
    }

    /**
     * Forces a single button. The two-argument overload leaves the button count as the dialog
     * already has it.
     */
    public CDTDialog setBtnText(String text) {
        mDialog.btnNum(1).btnText(text);
        return this;
    }

    public CDTDialog setBtnText(String leftText, String rightText) {
        mDialog.btnText(leftText, rightText);
        return this;
    }

    /**
     * One flag controls both the back key and touches outside the dialog, so neither can be
     * allowed without the other.
     */
    public CDTDialog setCancelable(boolean is) {
        mDialog.setCancelable(is);
        mDialog.setCanceledOnTouchOutside(is);
        return this;
    }

    public CDTDialog setContent(String content) {
        mDialog.content(content);
        return this;
    }

    public CDTDialog setContentGravity(int gravity) {
        mDialog.contentGravity(gravity);
        return this;
    }

    public CDTDialog setTitle(String title) {
        mDialog.style(NormalDialog.STYLE_TWO).isTitleShow(true).title(title);
        return this;
    }

    public void show() {
        // isDestroyed() exists only from API 17. There it keeps the dialog from being shown on a
        // destroyed activity, which has no valid window token. Older devices show it without the
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (!mContext.isDestroyed()) {
                mDialog.show();
            }
        } else {
            mDialog.show();
        }
    }
}
