/*
 * Connects BerthFragment's view fields to views in its inflated layout, and sends clicks on the
 * port, wharf, begin-date and search views to target.onClick. bind() only builds an InnerUnbinder,
 * whose constructor does all the lookups and listener setup at once. A later unbind() undoes every
 * step, so the fragment holds no views or listeners after its view is gone. Field order here must
 * match the ids and types declared with @BindView in the fragment.
 */
package com.zensabex.cdt.ui.berth;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zensabex.cdt.R;

public class BerthFragment$$ViewBinder<T extends BerthFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // One unbinder is created per bind, and it owns the bindings until unbind() is called.
        return new InnerUnbinder<>(target, finder, source);
    }

    /** Simple unbinder that has all views bound as fields. */
    protected static class InnerUnbinder<T extends BerthFragment> implements Unbinder {
        /**
         * Set to null by unbind(), which is how a second unbind() call is detected.
         */
        protected T target;

        /**
         * These four views are kept only so unbind() can remove the click listeners it attached.
         */
        private View searchView;
        private View portNameView;
        private View wharfNameView;
        private View beginDateView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;
            View view;
            // Each required lookup fails with the quoted field description if the id is missing
            // from the layout or has the wrong view type.
            target.mListView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mListView'", ListView.class);
            target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
            target.mEmptyRefreshLayout = finder.findRequiredViewAsType(source, R.id.empty_refresh_layout, "field 'mEmptyRefreshLayout'", SwipeRefreshLayout.class);
            target.mMessageText = finder.findRequiredViewAsType(source, R.id.text_message, "field 'mMessageText'", TextView.class);
            // The view is found first and cast afterwards, because the same view object is needed
            // both for the field and for attaching the click listener.
            view = finder.findRequiredView(source, R.id.spinner_portname, "field 'spinnerPortName' and method 'onClick'");
            target.spinnerPortName = finder.castView(view, R.id.spinner_portname, "field 'spinnerPortName'");
            portNameView = view;
            // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double
            // tap cannot start two pickers or two searches.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.layoutPortName = finder.findRequiredViewAsType(source, R.id.layout_portname, "field 'layoutPortName'", TextInputLayout.class);
            view = finder.findRequiredView(source, R.id.spinner_wharfname, "field 'spinnerWharfName' and method 'onClick'");
            target.spinnerWharfName = finder.castView(view, R.id.spinner_wharfname, "field 'spinnerWharfName'");
            wharfNameView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.layoutWharfName = finder.findRequiredViewAsType(source, R.id.layout_wharfname, "field 'layoutWharfName'", TextInputLayout.class);
            target.layoutBeginDate = finder.findRequiredViewAsType(source, R.id.layout_begin_date, "field 'layoutBeginDate'", TextInputLayout.class);
            view = finder.findRequiredView(source, R.id.et_begin_date, "field 'etBeginDate' and method 'onClick'");
            target.etBeginDate = finder.castView(view, R.id.et_begin_date, "field 'etBeginDate'");
            beginDateView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onClick'");
            target.btnSearch = finder.castView(view, R.id.btn_search, "field 'btnSearch'");
            searchView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }

        /**
         * Must be called at most once per bind; a second call throws.
         */
        @Override public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            
            // Clearing the fragment's fields lets the destroyed view hierarchy be freed while the
            // fragment itself lives on.
            target.mListView = null;
            target.mRefreshLayout = null;
            target.mEmptyRefreshLayout = null;
            target.mMessageText = null;
            target.spinnerPortName = null;
            target.layoutPortName = null;
            target.spinnerWharfName = null;
            target.layoutWharfName = null;
            target.layoutBeginDate = null;
            target.etBeginDate = null;
            target.btnSearch = null;

            // Listeners are removed before the references are dropped, because each listener
            // captures the target fragment.
            portNameView.setOnClickListener(null);
            portNameView = null;
            wharfNameView.setOnClickListener(null);
            wharfNameView = null;
            beginDateView.setOnClickListener(null);
            beginDateView = null;
            searchView.setOnClickListener(null);
            searchView = null;

            this.target = null;
        }
    }
}
