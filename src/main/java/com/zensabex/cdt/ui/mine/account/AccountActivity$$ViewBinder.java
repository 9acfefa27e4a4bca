/*
 * Binds AccountActivity's two rows, account_change_pwd and account_bind_phone. For each, it looks
 * up the required view in the source, casts it into the activity's field and attaches a debounced
 * click listener that forwards to the activity's onClick. InnerUnbinder keeps the target and both
 * views so that unbind can clear the fields and listeners. Unbind may run only once.
 */
package com.zensabex.cdt.ui.mine.account;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zensabex.cdt.R;

// Generated code from Butter Knife. Do not modify!
public class AccountActivity$$ViewBinder<T extends AccountActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AccountActivity> implements Unbinder {
    protected T target;

    private View view2131230740;

    private View view2131230739;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails when the id is not found in the source, and the description string
      // is used in that failure's message.
      view = finder.findRequiredView(source, R.id.account_change_pwd, "field 'account_change_pwd' and method 'onClick'");
      target.account_change_pwd = finder.castView(view, R.id.account_change_pwd, "field 'account_change_pwd'");
      view2131230740 = view;
      // The debouncing listener ignores repeated clicks that arrive in quick succession, so a
      // rapid double tap starts only one activity.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.account_bind_phone, "field 'account_bind_phone' and method 'onClick'");
      target.account_bind_phone = finder.castView(view, R.id.account_bind_phone, "field 'account_bind_phone'");
      view2131230739 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because target is set to null at the end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.account_change_pwd = null;
      target.account_bind_phone = null;

      view2131230740.setOnClickListener(null);
      view2131230740 = null;
      view2131230739.setOnClickListener(null);
      view2131230739 = null;

      this.target = null;
    }
  }
}
