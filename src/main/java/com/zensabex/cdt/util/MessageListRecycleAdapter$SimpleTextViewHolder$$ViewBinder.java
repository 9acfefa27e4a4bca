/*
 * Wires the five views of a plain-text message row into a SimpleTextViewHolder and releases them
 * later. bind hands off to InnerUnbinder: its constructor fills the fields, and its unbind nulls
 * them.
 */
package com.zensabex.cdt.util;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zensabex.cdt.R;

public class MessageListRecycleAdapter$SimpleTextViewHolder$$ViewBinder<T extends MessageListRecycleAdapter.SimpleTextViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MessageListRecycleAdapter.SimpleTextViewHolder> implements Unbinder {
    protected T target;

    /**
     * Each required view is found by id and cast to the stated type, so the row layout must
     * contain all five ids.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tv_updata = finder.findRequiredViewAsType(source, R.id.tv_updata, "field 'tv_updata'", TextView.class);
      target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
      target.tv_msgStatus = finder.findRequiredViewAsType(source, R.id.tv_msgStatus, "field 'tv_msgStatus'", TextView.class);
      target.tv_content = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
      target.ll_simpleText = finder.findRequiredViewAsType(source, R.id.ll_simpleText, "field 'll_simpleText'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Clearing target last makes any repeated unbind throw rather than silently run twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_updata = null;
      target.tv_title = null;
      target.tv_msgStatus = null;
      target.tv_content = null;
      target.ll_simpleText = null;

      this.target = null;
    }
  }
}
