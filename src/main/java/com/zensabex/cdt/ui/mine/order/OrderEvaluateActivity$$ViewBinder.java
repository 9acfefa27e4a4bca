/*
 * Connects OrderEvaluateActivity to its layout. The constructor looks up seven views into the
 * activity's fields and attaches a click listener on the commit view that calls commitEvaluate.
 * unbind nulls those fields, removes the listener and clears its own target, and may run only
 * once.
 */
package com.zensabex.cdt.ui.mine.order;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zensabex.cdt.R;

public class OrderEvaluateActivity$$ViewBinder<T extends OrderEvaluateActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends OrderEvaluateActivity> implements Unbinder {
    protected T target;

    /**
     * The commit view is kept here rather than on the activity, so that unbind can detach its
     * listener.
     */
    private View commitView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mOrderSnView = finder.findRequiredViewAsType(source, R.id.order_sn, "field 'mOrderSnView'", AppCompatTextView.class);
      target.mOrderTypeNameView = finder.findRequiredViewAsType(source, R.id.order_type_name, "field 'mOrderTypeNameView'", AppCompatTextView.class);
      target.mOrderDatetimeView = finder.findRequiredViewAsType(source, R.id.order_datetime, "field 'mOrderDatetimeView'", AppCompatTextView.class);
      target.mOrderNameView = finder.findRequiredViewAsType(source, R.id.order_name, "field 'mOrderNameView'", AppCompatTextView.class);
      target.mOrderContactView = finder.findRequiredViewAsType(source, R.id.order_contact, "field 'mOrderContactView'", AppCompatTextView.class);
      target.mEvaluateContentView = finder.findRequiredViewAsType(source, R.id.evaluate_content, "field 'mEvaluateContentView'", TextInputEditText.class);
      target.mEvaluateContentTextLayout = finder.findRequiredViewAsType(source, R.id.evaluate_content_text_layout, "field 'mEvaluateContentTextLayout'", TextInputLayout.class);
      // Looked up as a plain View, since only its click is needed. The text names the method the
      // click triggers, for the error raised when the id is missing.
      commitView = finder.findRequiredView(source, R.id.commit, "method 'commitEvaluate'");
      // DebouncingOnClickListener ignores taps that arrive right after one it has just passed on.
      // This dampens quick double taps before commitEvaluate's own mSubmitting check.
      commitView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.commitEvaluate();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind twice throws, because target is already null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mOrderSnView = null;
      target.mOrderTypeNameView = null;
      target.mOrderDatetimeView = null;
      target.mOrderNameView = null;
      target.mOrderContactView = null;
      target.mEvaluateContentView = null;
      target.mEvaluateContentTextLayout = null;

      commitView.setOnClickListener(null);
      commitView = null;

      this.target = null;
    }
  }
}
