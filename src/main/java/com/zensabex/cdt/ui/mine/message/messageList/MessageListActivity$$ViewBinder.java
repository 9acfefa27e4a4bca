/*
 * Binds the RecyclerView and the refresh layout of a MessageListActivity to its fields and clears
 * them on unbind. The InnerUnbinder constructor does the lookups, and unbind nulls both fields and
 * throws if it is called a second time.
 */
package com.zensabex.cdt.ui.mine.message.messageList;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zensabex.cdt.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MessageListActivity$$ViewBinder<T extends MessageListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MessageListActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
      // The field's declared type is the RefreshLayout interface, so the lookup only checks that
      // the view implements it.
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.recyclerView = null;
      target.refreshLayout = null;

      this.target = null;
    }
  }
}
