/*
 * Binds the fragment's list view and refresh layout from the inflated view by id, and clears them
 * again on unbind.
 */
package com.zensabex.cdt.ui.navigationInformation;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zensabex.cdt.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class NavigationInformationFragment$$ViewBinder<T extends NavigationInformationFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends NavigationInformationFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
      // another type, so both fields are non-null once construction succeeds.
      target.mListView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mListView'", ListView.class);
      target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because target is set to null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");


      target.mListView = null;
      target.mRefreshLayout = null;

      this.target = null;
    }
  }
}
