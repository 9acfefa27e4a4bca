/*
 * Binds SettingsActivity's views with ButterKnife. bind() returns an InnerUnbinder whose
 * constructor stores the version text view in the activity's field and puts a click listener on
 * the cache, check-update, about and log-out rows. Each listener passes the tapped view to
 * target.onClick. unbind() undoes every step, so it comes after bind and runs once. Each lookup is
 * required, so a layout missing any of these ids makes bind fail instead of leaving a null field.
 */
package com.zensabex.cdt.ui.mine.settings;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zensabex.cdt.R;

public class SettingsActivity$$ViewBinder<T extends SettingsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the four clickable views between bind and unbind; the views are kept only
   * so unbind can remove their listeners.
   */
  protected static class InnerUnbinder<T extends SettingsActivity> implements Unbinder {
    protected T target;

    private View view2131231723;

    private View view2131231724;

    private View view2131231722;

    private View view2131231366;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.tv_my_setting_version = finder.findRequiredViewAsType(source, R.id.tv_my_setting_version, "field 'tv_my_setting_version'", AppCompatTextView.class);
      view2131231723 = finder.findRequiredView(source, R.id.tv_my_setting_cache, "method 'onClick'");
      // DebouncingOnClickListener drops further clicks until a reset posted to the main thread has
      // run, so a fast double tap reaches onClick once.
      view2131231723.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      view2131231724 = finder.findRequiredView(source, R.id.tv_my_setting_check_up, "method 'onClick'");
      view2131231724.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      view2131231722 = finder.findRequiredView(source, R.id.tv_my_setting_about, "method 'onClick'");
      view2131231722.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
      view2131231366 = finder.findRequiredView(source, R.id.login_out, "method 'onClick'");
      view2131231366.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_my_setting_version = null;

      view2131231723.setOnClickListener(null);
      view2131231723 = null;
      view2131231724.setOnClickListener(null);
      view2131231724 = null;
      view2131231722.setOnClickListener(null);
      view2131231722 = null;
      view2131231366.setOnClickListener(null);
      view2131231366 = null;

      this.target = null;
    }
  }
}
