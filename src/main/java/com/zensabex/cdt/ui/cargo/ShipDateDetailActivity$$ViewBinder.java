/*
 * Binds the thirteen text views and three click targets of ShipDateDetailActivity by resource id,
 * and later undoes those bindings. bind returns an InnerUnbinder whose constructor looks up each
 * view, stores it on the activity and attaches click listeners. unbind clears the same fields and
 * listeners. Every lookup is required, so a layout missing any of these ids fails at bind time.
 * The field names here must match the activity's BindView fields, and the three clickable ids must
 * match its OnClick ids.
 */
package com.zensabex.cdt.ui.cargo;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zensabex.cdt.R;

public class ShipDateDetailActivity$$ViewBinder<T extends ShipDateDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Keeps the target and the three clickable views so that unbind can detach their listeners
     * later.
     */
    protected static class InnerUnbinder<T extends ShipDateDetailActivity> implements Unbinder {
        protected T target;

        /**
         * Holds the first_button view so its listener can be removed in unbind.
         */
        private View view2131231065;

        /**
         * Holds the second_button view so its listener can be removed in unbind.
         */
        private View view2131231506;

        /**
         * Holds the show_ship_certificate view so its listener can be removed in unbind.
         */
        private View view2131231533;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType throws if the id is missing or the view has the wrong type.
            // The quoted description names the field in that error message.
            target.mShippingDateSnView = finder.findRequiredViewAsType(source, R.id.shipping_date_sn, "field 'mShippingDateSnView'", AppCompatTextView.class);
            target.mShippingDateDatetimeView = finder.findRequiredViewAsType(source, R.id.shipping_date_datetime, "field 'mShippingDateDatetimeView'", AppCompatTextView.class);
            target.mShippingDateTypeNameView = finder.findRequiredViewAsType(source, R.id.shipping_date_type_name, "field 'mShippingDateTypeNameView'", AppCompatTextView.class);
            target.mShipNameView = finder.findRequiredViewAsType(source, R.id.ship_name, "field 'mShipNameView'", AppCompatTextView.class);
            target.mEmptyShipPortView = finder.findRequiredViewAsType(source, R.id.empty_ship_port, "field 'mEmptyShipPortView'", AppCompatTextView.class);
            target.mGoalShipPortView = finder.findRequiredViewAsType(source, R.id.goal_ship_port, "field 'mGoalShipPortView'", AppCompatTextView.class);
            target.mShipDatetimeView = finder.findRequiredViewAsType(source, R.id.ship_datetime, "field 'mShipDatetimeView'", AppCompatTextView.class);
            target.mShipFitCargoView = finder.findRequiredViewAsType(source, R.id.ship_fit_cargo, "field 'mShipFitCargoView'", AppCompatTextView.class);
            target.mContactNameView = finder.findRequiredViewAsType(source, R.id.contact_name, "field 'mContactNameView'", AppCompatTextView.class);
            target.mContactPhoneView = finder.findRequiredViewAsType(source, R.id.contact_phone, "field 'mContactPhoneView'", AppCompatTextView.class);
            target.mContactRemarkView = finder.findRequiredViewAsType(source, R.id.contact_remark, "field 'mContactRemarkView'", AppCompatTextView.class);
            target.topThreeCargoName = finder.findRequiredViewAsType(source, R.id.topThreeCargoName, "field 'topThreeCargoName'", AppCompatTextView.class);
            target.intentionShipment = finder.findRequiredViewAsType(source, R.id.intentionShipment, "field 'intentionShipment'", AppCompatTextView.class);
            // Uses the plain findRequiredView because only a click listener is attached to this
            // view.
            view2131231065 = finder.findRequiredView(source, R.id.first_button, "method 'onClick'");
            // DebouncingOnClickListener drops rapid repeat clicks, so a double tap leads to a
            // single onClick call.
            view2131231065.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // All three buttons call the same target.onClick, which tells them apart by
                    // view id.
                    target.onClick(p0);
                }
            });
            view2131231506 = finder.findRequiredView(source, R.id.second_button, "method 'onClick'");
            view2131231506.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view2131231533 = finder.findRequiredView(source, R.id.show_ship_certificate, "method 'onClick'");
            view2131231533.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }

        @Override
        public void unbind() {
            // Reads target into a local variable before the check, because the field is cleared at
            // the end. A second unbind call therefore throws IllegalStateException.
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Nulls the view fields so the activity no longer holds references to the views of its
            // layout.
            target.mShippingDateSnView = null;
            target.mShippingDateDatetimeView = null;
            target.mShippingDateTypeNameView = null;
            target.mShipNameView = null;
            target.mEmptyShipPortView = null;
            target.mGoalShipPortView = null;
            target.mShipDatetimeView = null;
            target.mShipFitCargoView = null;
            target.mContactNameView = null;
            target.mContactPhoneView = null;
            target.mContactRemarkView = null;
            target.topThreeCargoName = null;
            target.intentionShipment = null;

            // Removes each listener before dropping the reference, so these views stop calling
            // into the target.
            view2131231065.setOnClickListener(null);
            view2131231065 = null;
            view2131231506.setOnClickListener(null);
            view2131231506 = null;
            view2131231533.setOnClickListener(null);
            view2131231533 = null;

            // Marks the bindings as cleared, which triggers the check above on any further unbind
            // call.
            this.target = null;
        }
    }
}
