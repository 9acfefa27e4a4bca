/*
 * Butter Knife binder for JoinFragment: bind builds an InnerUnbinder whose constructor finds the
 * port field, company field and submit button in the source view, stores them in the fragment's
 * fields and routes their clicks to the fragment's onClick. The three clickable views are also
 * kept in their own fields so unbind can detach their listeners and null out every reference when
 * the fragment's view is torn down.
 */
package com.zensabex.cdt.ui.agent;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zensabex.cdt.R;

public class JoinFragment$$ViewBinder<T extends com.zensabex.cdt.ui.agent.JoinFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // All lookups and listener wiring happen in the constructor, so the returned Unbinder is
    // already bound.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.zensabex.cdt.ui.agent.JoinFragment> implements Unbinder {
    protected T target;

    /**
     * view2131231550, view2131231547 and view2131230868 keep the clickable views so unbind can
     * clear their listeners after the target fields are nulled.
     */
    private View view2131231550;

    private View view2131231547;

    private View view2131230868;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails with the given description when the id is absent, so the layout
      // must contain all three clickable ids plus both layouts.
      view = finder.findRequiredView(source, R.id.spinner_portname, "field 'spinnerPortName' and method 'onClick'");
      target.spinnerPortName = (TextInputEditText) finder.castView(view, R.id.spinner_portname, "field 'spinnerPortName'");
      view2131231550 = view;
      // DebouncingOnClickListener drops a repeat click that arrives before it re-enables, so a
      // double tap does not open two search screens or send two requests.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      target.layoutPortName = finder.findRequiredViewAsType(source, R.id.layout_portname, "field 'layoutPortName'", TextInputLayout.class);
      view = finder.findRequiredView(source, R.id.spinner_companyname, "field 'spinnerCompanyName' and method 'onClick'");
      target.spinnerCompanyName = (TextInputEditText) finder.castView(view, R.id.spinner_companyname, "field 'spinnerCompanyName'");
      view2131231547 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      target.layoutCompanyName = finder.findRequiredViewAsType(source, R.id.layout_companyname, "field 'layoutCompanyName'", TextInputLayout.class);
      view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
      target.btn_submit = (AppCompatButton) finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
      view2131230868 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      // A second unbind throws, because target is nulled at the end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.spinnerPortName = null;
      target.layoutPortName = null;
      target.spinnerCompanyName = null;
      target.layoutCompanyName = null;
      target.btn_submit = null;

      view2131231550.setOnClickListener(null);
      view2131231550 = null;
      view2131231547.setOnClickListener(null);
      view2131231547 = null;
      view2131230868.setOnClickListener(null);
      view2131230868 = null;

      this.target = null;
    }
  }
}
