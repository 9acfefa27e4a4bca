/*
 * Butter Knife binder for RefuseAgentActivity: the InnerUnbinder constructor finds the comments
 * input and its layout in the source and stores them in the activity's fields, and unbind nulls
 * both fields and then its own target.
 */
package com.zensabex.cdt.ui.agent;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zensabex.cdt.R;

public class RefuseAgentActivity$$ViewBinder<T extends RefuseAgentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RefuseAgentActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.etComments = finder.findRequiredViewAsType(source, R.id.et_Comments, "field 'etComments'", TextInputEditText.class);
      target.layoutComments = finder.findRequiredViewAsType(source, R.id.layout_Comments, "field 'layoutComments'", TextInputLayout.class);
    }

    @Override
    public void unbind() {
      // A second unbind throws, because target is nulled at the end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.etComments = null;
      target.layoutComments = null;

      this.target = null;
    }
  }
}
