/*
 * Binds NoPermissionActivity's btn_back field to the R.id.btn_back view in the given source as a
 * Button. The returned unbinder clears that field again; it can be used only once, because a
 * second unbind() throws IllegalStateException.
 */
package com.zensabex.cdt.ui;

import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zensabex.cdt.R;

public class NoPermissionActivity$$ViewBinder<T extends NoPermissionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends NoPermissionActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;


      // findRequiredViewAsType fails when the view is missing or is not a Button, so the layout
      // must contain that button.
      target.btn_back = finder.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");


      target.btn_back = null;

      this.target = null;
    }
  }
}
