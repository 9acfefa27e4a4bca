/*
 * Base class for the home list's row holders. A row view is either inflated from a layout or
 * passed in. bind then stores the HomeModule, sets the row's top and bottom margins from the
 * module's dip values, and passes the module's data, or null, to the subclass's bindData.
 * applyMargins, getTitle and bind all read the stored module, so each sees whichever module was
 * bound last.
 */
package com.zensabex.cdt.ui.home;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zensabex.cdt.common.ActionUriUtil;
import com.zensabex.cdt.ui.home.model.HomeModule;
import com.zensabex.cdt.util.DisplayMetricsUtil;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    protected Context context;
    protected FragmentManager fragmentManager;

    private HomeModule<T> mModule;

    public BaseViewHolder(@NonNull Context context,
                          @NonNull FragmentManager fragmentManager,
                          @LayoutRes int resource,
                          ViewGroup parent) {
        // Inflating with attachToRoot false gives the view layout params from the parent without
        // adding the view to it; applyMargins later casts those params to
        // RecyclerView.LayoutParams.
        this(context, fragmentManager, LayoutInflater.from(context).inflate(resource, parent, false));
    }

    public BaseViewHolder(@NonNull Context context,
                          @NonNull FragmentManager fragmentManager,
                          @NonNull View view) {
        super(view);

        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    protected void applyMargins() {
        if (itemView == null) {
            return;
        }

        // The cast assumes the row's parent is a RecyclerView. Dip values from the module are
        // turned into pixels by DisplayMetricsUtil.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (mModule != null) {
            layoutParams.topMargin = DisplayMetricsUtil.dipToPixel(context, mModule.top);
            layoutParams.bottomMargin = DisplayMetricsUtil.dipToPixel(context, mModule.bottom);
        } else {
            layoutParams.topMargin = 0;
            layoutParams.bottomMargin = 0;
        }
        // Setting the params again requests a layout, so the changed margins take effect.
        itemView.setLayoutParams(layoutParams);
    }

    protected abstract void bindData(@Nullable T data);

    @Nullable
    protected String getTitle() {
        return mModule != null ? mModule.title : null;
    }

    public void bind(HomeModule module) {
        // The module is stored before bindData runs, so subclasses can call getTitle while
        // binding.
        mModule = module;
        applyMargins();
        bindData(mModule != null ? mModule.data : null);
    }

    public void performAction(String action) {
        ActionUriUtil.perform(context, action);
    }
}
