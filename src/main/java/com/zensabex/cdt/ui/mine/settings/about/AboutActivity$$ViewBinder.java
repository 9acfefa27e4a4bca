/*
 * Binds AboutActivity's version text view. bind() returns an InnerUnbinder that fills
 * tvVersionname and fails if the layout lacks tv_versionname; unbind() nulls that field and the
 * target.
 */
package com.zensabex.cdt.ui.mine.settings.about;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zensabex.cdt.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AboutActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.tvVersionname = finder.findRequiredViewAsType(source, R.id.tv_versionname, "field 'tvVersionname'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Throws on a second call, since the first one nulls target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvVersionname = null;

      this.target = null;
    }
  }
}
