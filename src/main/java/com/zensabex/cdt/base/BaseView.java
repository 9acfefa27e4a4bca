/*
 * Contract a screen implements for its presenter: it receives the presenter and validation results
 * keyed by msgId, and it supplies the account type and toast display.
 */
package com.zensabex.cdt.base;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

public interface BaseView<T extends BasePresenter> {
    void setPresenter(@NonNull T presenter);

    void deliveryValidateResult(int msgId, @Nullable BasePresenter.ValidateResult result);

    int getAccountType();

    void toast(int duration, @StringRes int resId, Object... formatArgs);

    void toast(int duration, String text);
}
