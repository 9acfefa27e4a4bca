package com.zensabex.cdt.ui.agent;

import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zensabex.cdt.R;

/**
 * Butter Knife binder for AgentEditWebActivity: bind finds the required back Button by id and
 * stores it in mBack, and the returned unbinder clears it again.
 */
public class AgentEditWebActivity$$ViewBinder<T extends AgentEditWebActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AgentEditWebActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mBack = finder.findRequiredViewAsType(source, R.id.btn_toolbar_back, "field 'mBack'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws because the first one already cleared the target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mBack = null;

      this.target = null;
    }
  }
}
