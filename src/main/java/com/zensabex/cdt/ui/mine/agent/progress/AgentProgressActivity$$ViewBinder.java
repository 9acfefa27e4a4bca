/*
 * Binds and releases the ListView of an AgentProgressActivity for ButterKnife: bind returns an
 * InnerUnbinder whose constructor looks up R.id.listview in source and stores it in
 * target.listview, and unbind later sets that field back to null.
 */
package com.zensabex.cdt.ui.mine.agent.progress;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zensabex.cdt.R;

public class AgentProgressActivity$$ViewBinder<T extends AgentProgressActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AgentProgressActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.listview = finder.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is cleared at the end of unbind, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.listview = null;

      this.target = null;
    }
  }
}
