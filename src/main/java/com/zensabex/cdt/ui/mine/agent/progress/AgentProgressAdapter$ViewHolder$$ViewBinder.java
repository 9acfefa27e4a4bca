/*
 * Connects the four AppCompatTextView fields of an AgentProgressAdapter.ViewHolder to the views of
 * one list row. bind creates an InnerUnbinder whose constructor looks each id up in source with
 * findRequiredViewAsType, which fails with the quoted field name when a view is absent or of
 * another type; unbind clears the four fields and its own target reference.
 */
package com.zensabex.cdt.ui.mine.agent.progress;

import android.support.v7.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zensabex.cdt.R;

public class AgentProgressAdapter$ViewHolder$$ViewBinder<T extends AgentProgressAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AgentProgressAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tvCategoryName = finder.findRequiredViewAsType(source, R.id.tv_category_name, "field 'tvCategoryName'", AppCompatTextView.class);
      target.tvCategoryStatus = finder.findRequiredViewAsType(source, R.id.tv_category_status, "field 'tvCategoryStatus'", AppCompatTextView.class);
      target.tvCategoryDatetime = finder.findRequiredViewAsType(source, R.id.tv_category_datetime, "field 'tvCategoryDatetime'", AppCompatTextView.class);
      target.tvCategoryComments = finder.findRequiredViewAsType(source, R.id.tv_category_comments, "field 'tvCategoryComments'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call finds target already null and throws, so each binding can be released
      // only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvCategoryName = null;
      target.tvCategoryStatus = null;
      target.tvCategoryDatetime = null;
      target.tvCategoryComments = null;

      this.target = null;
    }
  }
}
