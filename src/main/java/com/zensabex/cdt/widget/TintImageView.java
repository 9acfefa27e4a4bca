/*
 * An ImageView whose colour filter follows a ColorStateList: setColorFilter(ColorStateList) stores
 * the list and applies the colour for the current drawable state, and drawableStateChanged
 * reapplies it whenever that state changes, for example on press.
 */
package com.zensabex.cdt.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * description： 可修改图标颜色的ImageView
 */
public class TintImageView extends ImageView {

    private ColorStateList mTint;

    public TintImageView(Context context) {
        this(context, null);
    }

    public TintImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TintImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void updateTintColor() {
        // A colour of 0 is used when no state in the list matches.
        int tintColor = mTint.getColorForState(getDrawableState(), 0);
        setColorFilter(tintColor);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Only a stateful list needs reapplying; a non-stateful one keeps the colour already set.
        if (mTint != null && mTint.isStateful()) {
            updateTintColor();
        }
    }

    public void setColorFilter(ColorStateList colorStateList) {
        mTint = colorStateList;
        int color = mTint.getColorForState(getDrawableState(), 0);
        super.setColorFilter(color);
    }
}
