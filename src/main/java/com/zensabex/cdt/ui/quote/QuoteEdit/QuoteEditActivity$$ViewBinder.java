/*
 * Wires QuoteEditActivity's annotated fields to views found in the given source, and routes clicks
 * on four views to the activity's onClick. bind hands the work to InnerUnbinder. Its constructor
 * looks up each view and attaches debounced click listeners, and the same object undoes all of it
 * later in unbind. The four view fields keep the clickable views so their listeners can be
 * detached. For ll_back, which has no target field, that field holds the only reference.
 */
package com.zensabex.cdt.ui.quote.QuoteEdit;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zensabex.cdt.R;

/**
 * Holds no state: each bind call creates a fresh InnerUnbinder, so the returned Unbinder is what a
 * caller must keep to undo these bindings.
 */
public class QuoteEditActivity$$ViewBinder<T extends QuoteEditActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the target and the clickable views between binding and unbinding; target also marks
     * the state, being null once unbind has run.
     */
    protected static class InnerUnbinder<T extends QuoteEditActivity> implements Unbinder {
        protected T target;

        private View view2131231321;

        private View view2131231709;

        private View view2131231325;

        private View view2131230868;

        /**
         * Each findRequired lookup fails with an exception naming the quoted field or method if
         * source lacks that id, so the layout must contain every id used here. A view that is both
         * a field and a click target is found once and then cast, so the listener goes on the same
         * object the activity holds.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.btn_back = finder.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", Button.class);
            view2131231709 = finder.findRequiredView(source, R.id.tv_input_history, "field 'tv_input_history' and method 'onClick'");
            target.tv_input_history = finder.castView(view2131231709, R.id.tv_input_history, "field 'tv_input_history'");
            // DebouncingOnClickListener drops a click that comes right after another debounced
            // one, so a quick double tap reaches onClick once.
            view2131231709.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            target.tv_shipName = finder.findRequiredViewAsType(source, R.id.tv_shipName, "field 'tv_shipName'", TextView.class);
            target.tv_deadweightTonnage = finder.findRequiredViewAsType(source, R.id.tv_deadweightTonnage, "field 'tv_deadweightTonnage'", TextView.class);
            target.tv_netTonage = finder.findRequiredViewAsType(source, R.id.tv_netTonage, "field 'tv_netTonage'", TextView.class);
            target.tv_cargoVolume = finder.findRequiredViewAsType(source, R.id.tv_cargoVolume, "field 'tv_cargoVolume'", TextView.class);
            target.tv_totalCost = finder.findRequiredViewAsType(source, R.id.tv_totalCost, "field 'tv_totalCost'", TextView.class);
            target.et_berthingFee = finder.findRequiredViewAsType(source, R.id.et_berthingFee, "field 'et_berthingFee'", EditText.class);
            target.et_pilotageFee = finder.findRequiredViewAsType(source, R.id.et_pilotageFee, "field 'et_pilotageFee'", EditText.class);
            target.et_towageFee = finder.findRequiredViewAsType(source, R.id.et_towageFee, "field 'et_towageFee'", EditText.class);
            target.et_oilBoomFee = finder.findRequiredViewAsType(source, R.id.et_oilBoomFee, "field 'et_oilBoomFee'", EditText.class);
            target.et_cleanUpCost = finder.findRequiredViewAsType(source, R.id.et_cleanUpCost, "field 'et_cleanUpCost'", EditText.class);
            target.et_garbageFees = finder.findRequiredViewAsType(source, R.id.et_garbageFees, "field 'et_garbageFees'", EditText.class);
            target.et_shipAgentFee = finder.findRequiredViewAsType(source, R.id.et_shipAgentFee, "field 'et_shipAgentFee'", EditText.class);
            target.et_portConstructionFee = finder.findRequiredViewAsType(source, R.id.et_portConstructionFee, "field 'et_portConstructionFee'", EditText.class);
            target.et_cargoDues = finder.findRequiredViewAsType(source, R.id.et_cargoDues, "field 'et_cargoDues'", EditText.class);
            view2131231321 = finder.findRequiredView(source, R.id.ll_addCost, "field 'llAddCost' and method 'onClick'");
            target.llAddCost = finder.castView(view2131231321, R.id.ll_addCost, "field 'llAddCost'");
            view2131231321.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            target.llOthers = finder.findRequiredViewAsType(source, R.id.ll_others, "field 'llOthers'", LinearLayout.class);
            view2131230868 = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
            target.btn_submit = finder.castView(view2131230868, R.id.btn_submit, "field 'btn_submit'");
            view2131230868.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            // ll_back is looked up only for its click, so it lives in view2131231325 and is not
            // written to the activity.
            view2131231325 = finder.findRequiredView(source, R.id.ll_back, "method 'onClick'");
            view2131231325.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }

        /**
         * Must run at most once: a second call finds target null and throws. It nulls every
         * activity field set in the constructor and detaches all four listeners, so the views stop
         * calling back into the activity.
         */
        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.btn_back = null;
            target.tv_input_history = null;
            target.tv_shipName = null;
            target.tv_deadweightTonnage = null;
            target.tv_netTonage = null;
            target.tv_cargoVolume = null;
            target.tv_totalCost = null;
            target.et_berthingFee = null;
            target.et_pilotageFee = null;
            target.et_towageFee = null;
            target.et_oilBoomFee = null;
            target.et_cleanUpCost = null;
            target.et_garbageFees = null;
            target.et_shipAgentFee = null;
            target.et_portConstructionFee = null;
            target.et_cargoDues = null;
            target.llAddCost = null;
            target.llOthers = null;
            target.btn_submit = null;

            // Each listener is removed before its reference is dropped, since after that this
            // object can no longer reach the view.
            view2131231321.setOnClickListener(null);
            view2131231321 = null;
            view2131231709.setOnClickListener(null);
            view2131231709 = null;
            view2131231325.setOnClickListener(null);
            view2131231325 = null;
            view2131230868.setOnClickListener(null);
            view2131230868 = null;

            this.target = null;
        }
    }
}
