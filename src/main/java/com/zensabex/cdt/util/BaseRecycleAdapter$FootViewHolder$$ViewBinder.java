/*
 * Wires the footer holder's tv_foot field to the TextView with id tv_foot_title inside the source
 * view, and returns an Unbinder that clears that field again.
 */
package com.zensabex.cdt.util;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zensabex.cdt.R;

public class BaseRecycleAdapter$FootViewHolder$$ViewBinder<T extends BaseRecycleAdapter.FootViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.zensabex.cdt.util.BaseRecycleAdapter.FootViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tv_foot = finder.findRequiredViewAsType(source, R.id.tv_foot_title, "field 'tv_foot'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbinding twice is an error: the first call nulls target, so a second call hits this check
      // and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_foot = null;

      this.target = null;
    }
  }
}
