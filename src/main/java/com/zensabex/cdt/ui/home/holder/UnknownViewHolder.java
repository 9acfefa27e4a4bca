/*
 * Placeholder row for modules with no dedicated holder. It shows an empty Space, skips the base
 * class's margin handling and ignores bound data, so these modules render nothing.
 */
package com.zensabex.cdt.ui.home.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.Space;

import com.zensabex.cdt.ui.home.BaseViewHolder;

public class UnknownViewHolder extends BaseViewHolder {

    public UnknownViewHolder(@NonNull Context context, @NonNull FragmentManager fragmentManager) {
        super(context, fragmentManager, new Space(context));
    }

    @Override
    protected void applyMargins() {
        // skip
    }

    @Override
    protected void bindData(@Nullable Object o) {
        // skip
    }
}
