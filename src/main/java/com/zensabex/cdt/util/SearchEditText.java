/*
 * Settings are applied in the constructor after the XML attributes, so they override any
 * single-line, IME action or hint set in the layout.
 */
package com.zensabex.cdt.util;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;

/**
 * 搜索输入框：单行，键盘上显示“搜索”键
 */
public class SearchEditText extends AppCompatEditText {

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        setHint("搜索");
    }
}
