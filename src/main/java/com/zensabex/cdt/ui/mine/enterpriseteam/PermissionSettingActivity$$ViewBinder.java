/*
 * Butter Knife binder that looks up the required ListView with id listview in the source and
 * stores it in the activity's mListView; the returned unbinder later clears that field and its own
 * reference to the activity.
 */
package com.zensabex.cdt.ui.mine.enterpriseteam;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zensabex.cdt.R;

public class PermissionSettingActivity$$ViewBinder<T extends PermissionSettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PermissionSettingActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mListView = finder.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws rather than passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mListView = null;

      this.target = null;
    }
  }
}
