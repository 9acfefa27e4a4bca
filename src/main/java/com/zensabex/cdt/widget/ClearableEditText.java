/*
 * Edit text that shows a clear icon at its right end only while it has focus and holds text.
 * Tapping the icon empties the field. The text watcher and onFocusChanged both set the icon state.
 * Clearing the text fires the watcher with length 0, so the icon hides itself.
 */
package com.zensabex.cdt.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.zensabex.cdt.R;

public class ClearableEditText extends AppCompatEditText {

    Drawable clearIcon;

    public ClearableEditText(Context context) {
        this(context, null);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        // Uses the theme attribute clearableEditTextStyle as the default style, so the icon can
        // come from the theme when the layout does not set it.
        this(context, attrs, R.attr.clearableEditTextStyle);
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void displayDelete(boolean display) {
        if (display) {
            setDrawableRight(clearIcon);
        } else {
            setDrawableRight(null);
        }
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Clearable, defStyleAttr, 0);
        // Reads the first attribute of the Clearable styleable. clearIcon is replaced only when
        // that attribute yields a drawable.
        Drawable d = a.getDrawable(0);
        a.recycle();
        if (d != null) {
            clearIcon = d;
        }
        // setCompoundDrawables draws a drawable with its current bounds, so they are set to the
        // intrinsic size here. Without this the icon would have empty bounds and not show.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                displayDelete(s.length() > 0 && isFocused());
            }
        });
    }

    private void setDrawableRight(Drawable d) {
        setCompoundDrawables(null, null, d, null);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction,
                                  Rect previouslyFocusedRect) {
        // Losing focus always hides the icon, even when text remains.
        if (focused && (getText().length() > 0)) {
            displayDelete(true);
        } else {
            displayDelete(false);
        }
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Index 2 is the right compound drawable. The hit band lies between the end of the
            // text area and the right padding. With width 500, paddingRight 20 and
            // totalPaddingRight 80, an x strictly between 420 and 480 clears the field.
            boolean x = getCompoundDrawables()[2] != null
                    && ((event.getX() > (getWidth() - getTotalPaddingRight()))
                    && (event.getX() < (getWidth() - getPaddingRight())));
            if (x) {
                setText("");
            }
        }
        // The event still goes to the superclass, so normal cursor and focus handling keeps
        // working after a clear.
        return super.onTouchEvent(event);
    }

}
