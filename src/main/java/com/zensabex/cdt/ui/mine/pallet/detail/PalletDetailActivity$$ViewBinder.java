/*
 * Connects a PalletDetailActivity to its layout: bind returns an InnerUnbinder whose constructor
 * looks up each required view by resource id, stores it in the activity's fields, and attaches
 * click listeners to the modify, delete and call buttons that all forward to the activity's single
 * onClick. The unbinder keeps its own references to the three clickable views so that unbind can
 * detach their listeners and then clear every field it set. Unbind must come after bind and only
 * once, because a second call finds target null and throws.
 */
package com.zensabex.cdt.ui.mine.pallet.detail;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zensabex.cdt.R;

/**
 * Holds no state, so each bind call creates a fresh InnerUnbinder and the returned object is the
 * only handle for undoing that binding.
 */
public class PalletDetailActivity$$ViewBinder<T extends PalletDetailActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the bound activity plus the three clickable views; target stays non-null from
     * construction until unbind, and that null check is what rejects a repeated unbind.
     */
    protected static class InnerUnbinder<T extends PalletDetailActivity> implements Unbinder {
        protected T target;
        /**
         * Kept apart from target.btnModify because unbind nulls the activity field first and still
         * needs the view to remove its listener.
         */
        private View modifyView;
        private View deleteView;
        private View callPhoneView;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // Each lookup fails if the id is absent or the view is not an AppCompatTextView, and
            // the quoted description names the field in that failure message.
            target.tvPalletSn = finder.findRequiredViewAsType(source, R.id.tv_pallet_sn, "field 'tvPalletSn'", AppCompatTextView.class);
            target.tvPalletTime = finder.findRequiredViewAsType(source, R.id.tv_pallet_time, "field 'tvPalletTime'", AppCompatTextView.class);
            target.tvPalletStatus = finder.findRequiredViewAsType(source, R.id.tv_pallet_status, "field 'tvPalletStatus'", AppCompatTextView.class);
            target.tvPalletName = finder.findRequiredViewAsType(source, R.id.tv_pallet_name, "field 'tvPalletName'", AppCompatTextView.class);
            target.tvPalletQuantity = finder.findRequiredViewAsType(source, R.id.tv_pallet_quantity, "field 'tvPalletQuantity'", AppCompatTextView.class);
            target.tvPalletLoading = finder.findRequiredViewAsType(source, R.id.tv_pallet_loading, "field 'tvPalletLoading'", AppCompatTextView.class);
            target.tvPalletUnload = finder.findRequiredViewAsType(source, R.id.tv_pallet_unload, "field 'tvPalletUnload'", AppCompatTextView.class);
            target.tvPalletLoadingDate = finder.findRequiredViewAsType(source, R.id.tv_pallet_loading_date, "field 'tvPalletLoadingDate'", AppCompatTextView.class);
            target.tvPalletUnloadDate = finder.findRequiredViewAsType(source, R.id.tv_pallet_unload_date, "field 'tvPalletUnloadDate'", AppCompatTextView.class);
            target.tvPalletContactname = finder.findRequiredViewAsType(source, R.id.tv_pallet_contactname, "field 'tvPalletContactname'", AppCompatTextView.class);
            target.tvPalletContactphone = finder.findRequiredViewAsType(source, R.id.tv_pallet_contactphone, "field 'tvPalletContactphone'", AppCompatTextView.class);
            target.tvPalletFreight = finder.findRequiredViewAsType(source, R.id.tv_pallet_freight, "field 'tvPalletFreight'", AppCompatTextView.class);
            target.tvPalletPaymentClause = finder.findRequiredViewAsType(source, R.id.tv_pallet_payment_clause, "field 'tvPalletPaymentClause'", AppCompatTextView.class);
            // The button is fetched as a plain View first so that the same reference serves both
            // the typed field and the listener registration.
            View view = finder.findRequiredView(source, R.id.btn_modify, "field 'btnModify' and method 'onClick'");
            target.btnModify = (AppCompatButton) finder.castView(view, R.id.btn_modify, "field 'btnModify'");
            modifyView = view;
            // DebouncingOnClickListener filters clicks that arrive in quick succession, so a fast
            // double tap reaches doClick once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    // All three buttons share the activity's onClick, which tells them apart by
                    // view id.
                    target.onClick(view);
                }
            });
            view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onClick'");
            target.btnDelete = (AppCompatButton) finder.castView(view, R.id.btn_delete, "field 'btnDelete'");
            deleteView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            view = finder.findRequiredView(source, R.id.call_phone, "field 'btnCallPhone' and method 'onClick'");
            target.btnCallPhone = (AppCompatButton) finder.castView(view, R.id.call_phone, "field 'btnCallPhone'");
            callPhoneView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Rejects a second unbind, because target is cleared at the end of the first one.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.tvPalletSn = null;
            target.tvPalletTime = null;
            target.tvPalletStatus = null;
            target.tvPalletName = null;
            target.tvPalletQuantity = null;
            target.tvPalletLoading = null;
            target.tvPalletUnload = null;
            target.tvPalletLoadingDate = null;
            target.tvPalletUnloadDate = null;
            target.tvPalletContactname = null;
            target.tvPalletContactphone = null;
            target.tvPalletFreight = null;
            target.tvPalletPaymentClause = null;
            target.btnModify = null;
            target.btnDelete = null;
            target.btnCallPhone = null;

            // Removing the listeners drops the anonymous classes that captured target, so these
            // views no longer reference the activity through them.
            modifyView.setOnClickListener(null);
            modifyView = null;
            deleteView.setOnClickListener(null);
            deleteView = null;
            callPhoneView.setOnClickListener(null);
            callPhoneView = null;

            // Clearing target last makes any later unbind hit the guard above.
            this.target = null;
        }
    }
}
