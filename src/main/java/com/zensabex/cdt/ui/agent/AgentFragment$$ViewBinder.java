/*
 * Binds the agent screen's views into an AgentFragment's fields, sends taps on two of them to its
 * onClick, and undoes both on unbind. bind passes all the work to InnerUnbinder, whose constructor
 * fills the fragment's fields from the source view. The returned Unbinder must have unbind called
 * once, before the fragment's views are discarded.
 */
package com.zensabex.cdt.ui.agent;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zensabex.cdt.R;

public class AgentFragment$$ViewBinder<T extends AgentFragment> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the bound fragment and the two clickable views so unbind can detach their listeners. A
   * null fragment means the bindings have been cleared.
   */
  protected static class InnerUnbinder<T extends AgentFragment> implements Unbinder {
    protected T fragment;

    private View imgBtnTelView;
    private View imgStatusView;

    protected InnerUnbinder(final T f, Finder finder, Object source) {
      fragment = f;

      View view;
      // Each required lookup fails with the given description if the layout has no view with that
      // id, so a renamed or removed view shows up at bind time rather than as a null field later.
      view = finder.findRequiredView(source, R.id.img_btn_tel, "field 'img_btn_tel' and method 'onClick'");
      f.img_btn_tel = (ImageButton) finder.castView(view, R.id.img_btn_tel, "field 'img_btn_tel'");
      imgBtnTelView = view;
      // The debouncing listener turns rapid repeated taps into one onClick call. The phone and
      // status icons both call the same fragment method, which tells them apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          f.onClick(v);
        }
      });
      f.txt_status = finder.findRequiredViewAsType(source, R.id.txt_status, "field 'txt_status'", TextView.class);
      f.txt_msg = finder.findRequiredViewAsType(source, R.id.txt_msg, "field 'txt_msg'", TextView.class);
      view = finder.findRequiredView(source, R.id.img_status, "field 'img_status' and method 'onClick'");
      f.img_status = (ImageView) finder.castView(view, R.id.img_status, "field 'img_status'");
      imgStatusView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          f.onClick(v);
        }
      });
      f.btn_reapply = finder.findRequiredViewAsType(source, R.id.btn_reapply, "field 'btn_reapply'", Button.class);
      f.btn_edit_user = finder.findRequiredViewAsType(source, R.id.btn_edit_user, "field 'btn_edit_user'", Button.class);
      f.mTelLinearLayout = finder.findRequiredViewAsType(source, R.id.tel_ll, "field 'mTelLinearLayout'", LinearLayout.class);
      f.txt_tel = finder.findRequiredViewAsType(source, R.id.txt_tel, "field 'txt_tel'", TextView.class);
    }

    @Override
    public void unbind() {
      T f = this.fragment;
      // Calling unbind a second time throws instead of quietly clearing nothing.
      if (f == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      f.img_btn_tel = null;
      f.txt_status = null;
      f.txt_msg = null;
      f.img_status = null;
      f.btn_reapply = null;
      f.btn_edit_user = null;
      f.mTelLinearLayout = null;
      f.txt_tel = null;

      imgBtnTelView.setOnClickListener(null);
      imgBtnTelView = null;
      imgStatusView.setOnClickListener(null);
      imgStatusView = null;

      this.fragment = null;
    }
  }
}
