/*
 * Fills a list row holder's name text and tick image fields from the row view, and clears them
 * again on unbind. bind passes the work to InnerUnbinder, whose constructor does both lookups.
 */
package com.zensabex.cdt.ui.mine.search;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zensabex.cdt.R;

public class SearchAdapter$ViewHolder$$ViewBinder<T extends com.zensabex.cdt.ui.mine.search.SearchAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.zensabex.cdt.ui.mine.search.SearchAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // A required lookup throws if the row layout lacks that id, so a layout without tv_name or
      // iv_tick fails at bind time.
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
      target.ivTick = finder.findRequiredViewAsType(source, R.id.iv_tick, "field 'ivTick'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target marks the bindings as cleared, so a second unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvName = null;
      target.ivTick = null;

      this.target = null;
    }
  }
}
