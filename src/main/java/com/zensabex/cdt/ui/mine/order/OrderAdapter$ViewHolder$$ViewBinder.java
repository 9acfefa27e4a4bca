/*
 * Looks up the eight views of one order row, five text views and three buttons, in the given
 * source and stores them in the matching ViewHolder fields. The returned unbinder later sets all
 * of them back to null. All lookups happen once, in the constructor, in field order.
 */
package com.zensabex.cdt.ui.mine.order;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zensabex.cdt.R;

public class OrderAdapter$ViewHolder$$ViewBinder<T extends OrderAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends OrderAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails when the id is missing or the view is of a different class, so a row
      // layout must contain every one of these ids.
      target.mOrderSnView = finder.findRequiredViewAsType(source, R.id.order_sn, "field 'mOrderSnView'", AppCompatTextView.class);
      target.mOrderTypeNameView = finder.findRequiredViewAsType(source, R.id.order_type_name, "field 'mOrderTypeNameView'", AppCompatTextView.class);
      target.mShipNameView = finder.findRequiredViewAsType(source, R.id.shipname, "field 'mShipNameView'", AppCompatTextView.class);
      target.mOrderNameView = finder.findRequiredViewAsType(source, R.id.order_name, "field 'mOrderNameView'", AppCompatTextView.class);
      target.mOrderDatetimeView = finder.findRequiredViewAsType(source, R.id.order_datetime, "field 'mOrderDatetimeView'", AppCompatTextView.class);
      // The three buttons are found by their layout ids here. ViewHolder later overwrites those
      // ids, but this lookup has already run by then.
      target.mFirstBtnView = finder.findRequiredViewAsType(source, R.id.first_button, "field 'mFirstBtnView'", AppCompatButton.class);
      target.mSecondBtnView = finder.findRequiredViewAsType(source, R.id.second_button, "field 'mSecondBtnView'", AppCompatButton.class);
      target.mThirdBtnView = finder.findRequiredViewAsType(source, R.id.third_button, "field 'mThirdBtnView'", AppCompatButton.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so each unbinder can be released
      // only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mOrderSnView = null;
      target.mOrderTypeNameView = null;
      target.mShipNameView = null;
      target.mOrderNameView = null;
      target.mOrderDatetimeView = null;
      target.mFirstBtnView = null;
      target.mSecondBtnView = null;
      target.mThirdBtnView = null;

      this.target = null;
    }
  }
}
