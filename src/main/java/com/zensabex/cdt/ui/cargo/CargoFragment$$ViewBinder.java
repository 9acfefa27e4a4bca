/*
 * Connects a CargoFragment to the views of its inflated layout and later undoes that link. bind
 * passes the work to InnerUnbinder. Its constructor looks up each required view by id through the
 * Finder, stores it in the matching fragment field, and gives seven of those views a click
 * listener that forwards to the fragment's single onClick. The unbinder keeps the fragment and
 * those seven views so that unbind can null every bound field and detach the listeners. Each bind
 * allows one unbind, and a second call throws.
 */
package com.zensabex.cdt.ui.cargo;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zensabex.cdt.R;

public class CargoFragment$$ViewBinder<T extends CargoFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // Every call builds a new unbinder, so the lookups and listener wiring all happen here at
        // once. The caller keeps the returned Unbinder to release the views later.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the bound fragment until unbind runs. A null target is the marker that the bindings
     * are already cleared.
     */
    protected static class InnerUnbinder<T extends CargoFragment> implements Unbinder {
        protected T target;

        /**
         * Each of these seven fields keeps one view that was given a click listener, for example
         * the view found for R.id.spinner_emptyportname on this line. Keeping them lets unbind
         * remove the listeners without looking the views up again.
         */
        private View view2131231549;
        private View view2131231548;
        private View view2131231016;
        private View view2131231017;
        private View view2131230866;
        private View view2131230865;
        private View view2131231513;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // Reused for each clickable view. The view is first found untyped so that the same
            // reference can be cast into the fragment field, saved for unbind and given a
            // listener.
            View view;
            // findRequiredViewAsType fails rather than returning null when the id is absent or the
            // view has the wrong type. The quoted text names the field in that error.
            target.mListView  = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mListView'", ListView.class);
            target.mRefreshLayout  = finder.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
            target.mEmptyRefreshLayout  = finder.findRequiredViewAsType(source, R.id.empty_refresh_layout, "field 'mEmptyRefreshLayout'", SwipeRefreshLayout.class);
            target.mMessageText  = finder.findRequiredViewAsType(source, R.id.text_message, "field 'mMessageText'", TextView.class);
            target.mEmptyIconImage  = finder.findRequiredViewAsType(source, R.id.image_empty_thumb, "field 'mEmptyIconImage'", ImageView.class);
            view = finder.findRequiredView(source, R.id.spinner_emptyportname, "field 'spinnerEmptyportname' and method 'onClick'");
            // castView converts the found view to the field's declared type, TextInputEditText
            // here, which is inferred from the assignment.
            target.spinnerEmptyportname = finder.castView(view, R.id.spinner_emptyportname, "field 'spinnerEmptyportname'");
            view2131231549 = view;
            // DebouncingOnClickListener ignores repeat clicks that arrive before the previous one
            // is handled, so a double tap reaches onClick once. All seven listeners call the same
            // onClick, which tells the views apart by id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.layoutEmptyportname  = finder.findRequiredViewAsType(source, R.id.layout_emptyportname, "field 'layoutEmptyportname'", TextInputLayout.class);
            view = finder.findRequiredView(source, R.id.spinner_destportname, "field 'spinnerDestportname' and method 'onClick'");
            target.spinnerDestportname = finder.castView(view, R.id.spinner_destportname, "field 'spinnerDestportname'");
            view2131231548 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.layoutDestportname  = finder.findRequiredViewAsType(source, R.id.layout_destportname, "field 'layoutDestportname'", TextInputLayout.class);
            target.etStartTonnage  = finder.findRequiredViewAsType(source, R.id.et_start_tonnage, "field 'etStartTonnage'", TextInputEditText.class);
            target.layoutStartTonnage  = finder.findRequiredViewAsType(source, R.id.layout_start_tonnage, "field 'layoutStartTonnage'", TextInputLayout.class);
            target.etEndTonnage  = finder.findRequiredViewAsType(source, R.id.et_end_tonnage, "field 'etEndTonnage'", TextInputEditText.class);
            target.layoutEndTonnage  = finder.findRequiredViewAsType(source, R.id.layout_end_tonnage, "field 'layoutEndTonnage'", TextInputLayout.class);
            view = finder.findRequiredView(source, R.id.et_empty_begin_date, "field 'etEmptyBeginDate' and method 'onClick'");
            target.etEmptyBeginDate = finder.castView(view, R.id.et_empty_begin_date, "field 'etEmptyBeginDate'");
            view2131231016 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.layoutEmptyBeginDate  = finder.findRequiredViewAsType(source, R.id.layout_empty_begin_date, "field 'layoutEmptyBeginDate'", TextInputLayout.class);
            view = finder.findRequiredView(source, R.id.et_empty_end_date, "field 'etEmptyEndDate' and method 'onClick'");
            target.etEmptyEndDate = finder.castView(view, R.id.et_empty_end_date, "field 'etEmptyEndDate'");
            view2131231017 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.layoutEmptyEndDate  = finder.findRequiredViewAsType(source, R.id.layout_empty_end_date, "field 'layoutEmptyEndDate'", TextInputLayout.class);
            view = finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onClick'");
            target.btnSearch = finder.castView(view, R.id.btn_search, "field 'btnSearch'");
            view2131230866 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onClick'");
            target.btnReset = finder.castView(view, R.id.btn_reset, "field 'btnReset'");
            view2131230865 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.llFilter  = finder.findRequiredViewAsType(source, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
            view = finder.findRequiredView(source, R.id.shadow, "field 'shadow' and method 'onClick'");
            // shadow is declared as a plain View, so it is stored without a cast.
            target.shadow = view;
            view2131231513 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Rejects a second unbind before any field is touched.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Nulling the fields stops the fragment from holding views of a layout that is being
            // torn down.
            target.mListView = null;
            target.mRefreshLayout = null;
            target.mEmptyRefreshLayout = null;
            target.mMessageText = null;
            target.mEmptyIconImage = null;
            target.spinnerEmptyportname = null;
            target.layoutEmptyportname = null;
            target.spinnerDestportname = null;
            target.layoutDestportname = null;
            target.etStartTonnage = null;
            target.layoutStartTonnage = null;
            target.etEndTonnage = null;
            target.layoutEndTonnage = null;
            target.etEmptyBeginDate = null;
            target.layoutEmptyBeginDate = null;
            target.etEmptyEndDate = null;
            target.layoutEmptyEndDate = null;
            target.btnSearch = null;
            target.btnReset = null;
            target.llFilter = null;
            target.shadow = null;

            // Each listener captures the target, so it is removed from its saved view before that
            // reference is dropped.
            view2131231549.setOnClickListener(null);
            view2131231549 = null;
            view2131231548.setOnClickListener(null);
            view2131231548 = null;
            view2131231016.setOnClickListener(null);
            view2131231016 = null;
            view2131231017.setOnClickListener(null);
            view2131231017 = null;
            view2131230866.setOnClickListener(null);
            view2131230866 = null;
            view2131230865.setOnClickListener(null);
            view2131230865 = null;
            view2131231513.setOnClickListener(null);
            view2131231513 = null;

            // Cleared last, because this is the value the check at the top of unbind tests.
            this.target = null;
        }
    }
}
