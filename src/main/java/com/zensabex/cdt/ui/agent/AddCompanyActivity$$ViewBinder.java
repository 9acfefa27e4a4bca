/*
 * Connects AddCompanyActivity's name and port inputs, their two layouts, the submit button and the
 * image grid. Taps on the port field and the submit button go to onClick. Grid taps and long
 * presses go to onItemClick and onItemLongClick, which receive only the position. unbind clears
 * all six fields, removes the four listeners and drops the activity reference, so unbind can run
 * only once.
 */
package com.zensabex.cdt.ui.agent;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zensabex.cdt.R;
import com.zensabex.cdt.widget.GridNoScrollView;

public class AddCompanyActivity$$ViewBinder<T extends AddCompanyActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder(target, finder, source);
    }

    protected static class InnerUnbinder<T extends AddCompanyActivity> implements Unbinder {
        /**
         * This reference is non-null from the constructor until unbind; unbind checks it to detect
         * a second call.
         */
        protected T activity;
        /**
         * The three clickable views are kept so that unbind can remove their listeners.
         */
        private View view2131231543;
        private View view2131230770;
        private View view2131231137;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.activity = target;

            target.etAddCompanyName = finder.findRequiredViewAsType(source, R.id.et_add_company_name, "field 'etAddCompanyName'", TextInputEditText.class);
            target.layoutAddCompanyName = finder.findRequiredViewAsType(source, R.id.layout_add_company_name, "field 'layoutAddCompanyName'", TextInputLayout.class);
            // One lookup serves two purposes: the view is cast into the field and also receives
            // the click listener.
            view2131231543 = finder.findRequiredView(source, R.id.spinner_add_company_portname, "field 'spinnerAddCompanyPortName' and method 'onClick'");
            target.spinnerAddCompanyPortName = (TextInputEditText) finder.castView(view2131231543, R.id.spinner_add_company_portname, "field 'spinnerAddCompanyPortName'");
            // The port field and the submit button call the same onClick, which tells them apart
            // by view id.
            view2131231543.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.layoutAddCompanyPortName = finder.findRequiredViewAsType(source, R.id.layout_add_company_portname, "field 'layoutAddCompanyPortName'", TextInputLayout.class);
            view2131230770 = finder.findRequiredView(source, R.id.add_compay_btn_submit, "field 'btnSubmit' and method 'onClick'");
            target.btnSubmit = (AppCompatButton) finder.castView(view2131230770, R.id.add_compay_btn_submit, "field 'btnSubmit'");
            view2131230770.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // The grid is used as an AdapterView to receive item listeners, so GridNoScrollView
            // must be an AdapterView for these casts to work.
            view2131231137 = finder.findRequiredView(source, R.id.gv_images, "field 'mImagesView', method 'onItemClick', and method 'onItemLongClick'");
            target.mImagesView = (GridNoScrollView) finder.castView(view2131231137, R.id.gv_images, "field 'mImagesView'");
            ((AdapterView<?>) view2131231137).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                    // Only the position is forwarded; the parent, the item view and the row id are
                    // dropped.
                    target.onItemClick(p2);
                }
            });
            ((AdapterView<?>) view2131231137).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> p0, View p1, int p2, long p3) {
                    // The activity's return value becomes the result of the long press, so the
                    // activity decides whether it was handled.
                    return target.onItemLongClick(p2);
                }
            });
        }

        @Override
        public void unbind() {
            T target = activity;
            // A second unbind throws, because activity is cleared at the end of the first.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.etAddCompanyName = null;
            target.layoutAddCompanyName = null;
            target.spinnerAddCompanyPortName = null;
            target.layoutAddCompanyPortName = null;
            target.btnSubmit = null;
            target.mImagesView = null;

            // Each listener is removed before its view reference is set to null, so the view no
            // longer calls into the activity.
            view2131231543.setOnClickListener(null);
            view2131231543 = null;
            view2131230770.setOnClickListener(null);
            view2131230770 = null;
            ((AdapterView<?>) view2131231137).setOnItemClickListener(null);
            ((AdapterView<?>) view2131231137).setOnItemLongClickListener(null);
            view2131231137 = null;

            activity = null;
        }
    }
}
