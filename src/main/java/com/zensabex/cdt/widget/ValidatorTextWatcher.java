/*
 * Re-validates an input field after each edit and shows the outcome on its TextInputLayout. The
 * presenter's validate call gets the edit text's view id and its new text; a non-null result
 * becomes an error message, and null means the text is valid.
 */
package com.zensabex.cdt.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;

import com.zensabex.cdt.base.BasePresenter;

/**
 * @description 输入变化后校验内容，并在 TextInputLayout 上显示或清除错误提示
 */
public class ValidatorTextWatcher extends SimpleTextWatcher {

    private final Context mContext;
    private final BasePresenter mValidator;
    private final TextInputLayout mInputLayout;
    private final TextInputEditText mEditText;

    public ValidatorTextWatcher(@NonNull Context context, @NonNull BasePresenter validator, @NonNull TextInputLayout inputLayout, @NonNull TextInputEditText editText) {
        this.mContext = context;
        this.mValidator = validator;
        this.mInputLayout = inputLayout;
        this.mEditText = editText;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        BasePresenter.ValidateResult result = mValidator.validate(mEditText.getId(), editable.toString());
        if (result != null) {
            // The message is the result's string resource formatted with the result's arguments.
            mInputLayout.setError(mContext.getString(result.stringRes, result.formatArgs));
        } else {
            mInputLayout.setError(null);
            // Clearing the text alone leaves error display on; turning it off also hides the error
            // view.
            mInputLayout.setErrorEnabled(false);
        }
    }
}
