/*
 * Generated ButterKnife binder that connects the fragment's five view fields to views found in the
 * given source, and later clears them. bind hands the work to an InnerUnbinder, whose constructor
 * does every lookup at once. The caller keeps the returned Unbinder and calls unbind a single time
 * when those views go away.
 */
package com.zensabex.cdt.ui.mine.enterpriseteam;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zensabex.cdt.R;

public class CheckAdministratorEnterpriseFragment$$ViewBinder<T extends CheckAdministratorEnterpriseFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CheckAdministratorEnterpriseFragment> implements Unbinder {
    protected T target;

    /**
     * Each lookup is required. findRequiredViewAsType throws if the id is not in the layout or the
     * view is not of the given class, and the quoted field name labels that error.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mListView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mListView'", ListView.class);
      target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
      target.mEmptyRefreshLayout = finder.findRequiredViewAsType(source, R.id.empty_refresh_layout, "field 'mEmptyRefreshLayout'", SwipeRefreshLayout.class);
      target.mMessageText = finder.findRequiredViewAsType(source, R.id.text_message, "field 'mMessageText'", TextView.class);
      target.mEmptyIconImage = finder.findRequiredViewAsType(source, R.id.image_empty_thumb, "field 'mEmptyIconImage'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target marks a binder that is already unbound, so a second unbind call throws
      // instead of passing silently. The last line of this method sets that marker.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.mListView = null;
      target.mRefreshLayout = null;
      target.mEmptyRefreshLayout = null;
      target.mMessageText = null;
      target.mEmptyIconImage = null;

      this.target = null;
    }
  }
}
