/*
 * Text view that adds no behaviour of its own. All constructors chain to the three-argument one,
 * with default style 0.
 */
package com.zensabex.cdt.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class ErrorView extends AppCompatTextView {

    public ErrorView(Context context) {
        this(context, null);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErrorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
