/*
 * Binds CertificateActivity's recyclerView field to the view with id R.id.recycler_view and
 * returns an unbinder that clears that field and drops its reference to the activity.
 */
package com.zensabex.cdt.ui.cargo.certificate;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zensabex.cdt.R;

public class CertificateActivity$$ViewBinder<T extends CertificateActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CertificateActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws if the id is missing or the view has another type; the
      // quoted field name goes into that error message.
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind call throws, because the target was set to null by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.recyclerView = null;

      this.target = null;
    }
  }
}
