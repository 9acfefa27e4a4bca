/*
 * Binds a MemberDetail_NewMemberActivity's listView field to the list with id listview_new_member,
 * and clears that field when unbound.
 */
package com.zensabex.cdt.ui.mine.enterpriseteam;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zensabex.cdt.R;

public class MemberDetail_NewMemberActivity$$ViewBinder<T extends MemberDetail_NewMemberActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MemberDetail_NewMemberActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.listView = finder.findRequiredViewAsType(source, R.id.listview_new_member, "field 'listView'", ListView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbinding twice throws, because the first call clears target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.listView = null;

      this.target = null;
    }
  }
}
