/*
 * Links the add-pallet screen's views to the activity's fields and click handler, and later undoes
 * that link. bind builds an InnerUnbinder, and its constructor looks up each view by resource id
 * in source and stores it in the matching target field. For the four selector fields it also
 * installs a click listener that calls target.onClick. The unbinder keeps those four views so
 * unbind can detach their listeners, then clears the target's fields; unbind may run only once per
 * binding.
 */
package com.zensabex.cdt.ui.mine.pallet.add;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zensabex.cdt.R;

/**
 * The type bound lets one binder fill fields declared in AddPalletActivity; those fields must be
 * visible in this package for the direct assignments below to compile.
 */
public class AddPalletActivity$$ViewBinder<T extends AddPalletActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All lookups happen in the unbinder's constructor, and the returned object is what later
    // releases the bindings.
    return new AddPalletActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AddPalletActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared at the end of unbind; a null value marks a binding that
     * has already been released.
     */
    protected T target;

    /**
     * Each of these four view fields holds a clickable field's view so unbind can remove its
     * listener after the target's own fields are nulled.
     */
    private View viewAvailablecargo;

    private View viewLoadingPort;

    private View viewUnloadingPort;

    private View viewEmptybegindate;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The description string appears in the library's error if the view is missing from the
      // layout, so a bad layout fails at bind time instead of leaving a null field. castView then
      // turns the found view into the field's TextInputEditText type.
      view = finder.findRequiredView(source, R.id.et_availablecargo, "field 'etAvailablecargo' and method 'onClick'");
      target.etAvailablecargo = finder.castView(view, R.id.et_availablecargo, "field 'etAvailablecargo'");
      viewAvailablecargo = view;
      // Clicks pass through the library's debouncing wrapper to the single target.onClick, which
      // branches on the view id; the same pattern repeats for the loading port, unloading port and
      // start date fields.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // Fields without a click handler use the one-step typed lookup, which finds and casts in a
      // single call.
      target.layoutAvailablecargo = finder.findRequiredViewAsType(source, R.id.layout_availablecargo, "field 'layoutAvailablecargo'", TextInputLayout.class);
      target.etCargoVolume = finder.findRequiredViewAsType(source, R.id.et_cargo_volume, "field 'etCargoVolume'", TextInputEditText.class);
      target.layoutCargoVolume = finder.findRequiredViewAsType(source, R.id.layout_cargo_volume, "field 'layoutCargoVolume'", TextInputLayout.class);
      view = finder.findRequiredView(source, R.id.et_loading_port, "field 'etLoadingPort' and method 'onClick'");
      target.etLoadingPort = finder.castView(view, R.id.et_loading_port, "field 'etLoadingPort'");
      viewLoadingPort = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.layoutLoadingPort = finder.findRequiredViewAsType(source, R.id.layout_loading_port, "field 'layoutLoadingPort'", TextInputLayout.class);
      view = finder.findRequiredView(source, R.id.et_unloading_port, "field 'etUnloadingPort' and method 'onClick'");
      target.etUnloadingPort = finder.castView(view, R.id.et_unloading_port, "field 'etUnloadingPort'");
      viewUnloadingPort = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.layoutUnloadingPort = finder.findRequiredViewAsType(source, R.id.layout_unloading_port, "field 'layoutUnloadingPort'", TextInputLayout.class);
      view = finder.findRequiredView(source, R.id.et_emptybegindate, "field 'etEmptybegindate' and method 'onClick'");
      target.etEmptybegindate = finder.castView(view, R.id.et_emptybegindate, "field 'etEmptybegindate'");
      viewEmptybegindate = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.layoutEmptybegindate = finder.findRequiredViewAsType(source, R.id.layout_emptybegindate, "field 'layoutEmptybegindate'", TextInputLayout.class);
      target.etHandlingday = finder.findRequiredViewAsType(source, R.id.et_handlingday, "field 'etHandlingday'", TextInputEditText.class);
      target.layoutHandlingday = finder.findRequiredViewAsType(source, R.id.layout_handlingday, "field 'layoutHandlingday'", TextInputLayout.class);
      target.etContactname = finder.findRequiredViewAsType(source, R.id.et_contactname, "field 'etContactname'", TextInputEditText.class);
      target.layoutContactname = finder.findRequiredViewAsType(source, R.id.layout_contactname, "field 'layoutContactname'", TextInputLayout.class);
      target.etContactphone = finder.findRequiredViewAsType(source, R.id.et_contactphone, "field 'etContactphone'", TextInputEditText.class);
      target.layoutContactphone = finder.findRequiredViewAsType(source, R.id.layout_contactphone, "field 'layoutContactphone'", TextInputLayout.class);
      target.etFreightrate = finder.findRequiredViewAsType(source, R.id.et_freightrate, "field 'etFreightrate'", TextInputEditText.class);
      target.layoutFreightrate = finder.findRequiredViewAsType(source, R.id.layout_freightrate, "field 'layoutFreightrate'", TextInputLayout.class);
      // The detail field has no paired layout, so it is the only edit text bound without an error
      // container.
      target.etDetail = finder.findRequiredViewAsType(source, R.id.et_detail, "field 'etDetail'", TextInputEditText.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call throws rather than running again, because the stored views would already be
      // null by then.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.etAvailablecargo = null;
      target.layoutAvailablecargo = null;
      target.etCargoVolume = null;
      target.layoutCargoVolume = null;
      target.etLoadingPort = null;
      target.layoutLoadingPort = null;
      target.etUnloadingPort = null;
      target.layoutUnloadingPort = null;
      target.etEmptybegindate = null;
      target.layoutEmptybegindate = null;
      target.etHandlingday = null;
      target.layoutHandlingday = null;
      target.etContactname = null;
      target.layoutContactname = null;
      target.etContactphone = null;
      target.layoutContactphone = null;
      target.etFreightrate = null;
      target.layoutFreightrate = null;
      target.etDetail = null;

      // Removing the listeners stops these views from keeping the activity reachable through the
      // anonymous handlers.
      viewAvailablecargo.setOnClickListener(null);
      viewAvailablecargo = null;
      viewLoadingPort.setOnClickListener(null);
      viewLoadingPort = null;
      viewUnloadingPort.setOnClickListener(null);
      viewUnloadingPort = null;
      viewEmptybegindate.setOnClickListener(null);
      viewEmptybegindate = null;

      // Cleared last, so the guard above rejects any later call.
      this.target = null;
    }
  }
}
