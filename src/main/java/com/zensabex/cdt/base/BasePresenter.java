/*
 * Contract for presenters that validate input identified by msgId, returning a string resource
 * plus format arguments as the message, or null.
 */
package com.zensabex.cdt.base;

import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

public interface BasePresenter {
    @Nullable ValidateResult validate(int msgId, @Nullable Object extra);

    final class ValidateResult {
        @StringRes public int stringRes;
        @Nullable public Object[] formatArgs;

        public ValidateResult(@StringRes int stringRes, @Nullable Object... formatArgs) {
            this.stringRes = stringRes;
            this.formatArgs = formatArgs;
        }
    }
}
