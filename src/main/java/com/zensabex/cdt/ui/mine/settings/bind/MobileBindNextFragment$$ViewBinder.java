/*
 * Connects the fragment's views and clicks. The generated binder's bind returns an InnerUnbinder.
 * Its constructor looks up each required view by id in the source and assigns the typed ones to
 * the fragment's package-visible fields. It routes clicks on the two delete icons, the send-code
 * button and the next button to the fragment's single onClick. The unbinder keeps its own
 * references to those four clickable views so unbind can detach their listeners, null the fragment
 * fields and then drop the target.
 */
package com.zensabex.cdt.ui.mine.settings.bind;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zensabex.cdt.R;

public class MobileBindNextFragment$$ViewBinder<T extends MobileBindNextFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MobileBindNextFragment> implements Unbinder {
    protected T target;

    private View phoneDelView;

    private View sendCodeView;

    private View inputCodeDelView;

    private View nextView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // One local is reused for every clickable view; each assignment is saved in the matching
      // field before the next lookup overwrites it.
      View view;
      target.mPhoneView = finder.findRequiredViewAsType(source, R.id.phone, "field 'mPhoneView'", EditText.class);
      view = finder.findRequiredView(source, R.id.phone_del, "field 'mPhoneDel' and method 'onClick'");
      target.mPhoneDel = (ImageView) finder.castView(view, R.id.phone_del, "field 'mPhoneDel'");
      phoneDelView = view;
      // Each listener closes over the final target, so the fragment stays reachable from the view
      // until unbind clears the listener.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.send_code, "field 'mSendCodeView' and method 'onClick'");
      target.mSendCodeView = (AppCompatButton) finder.castView(view, R.id.send_code, "field 'mSendCodeView'");
      sendCodeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      target.mInputCodeView = finder.findRequiredViewAsType(source, R.id.input_code, "field 'mInputCodeView'", EditText.class);
      view = finder.findRequiredView(source, R.id.input_code_del, "field 'mInputCodeDel' and method 'onClick'");
      target.mInputCodeDel = (ImageView) finder.castView(view, R.id.input_code_del, "field 'mInputCodeDel'");
      inputCodeDelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      // The next button has no field on the fragment, so it is found only to attach the click
      // listener and kept in nextView for unbind.
      view = finder.findRequiredView(source, R.id.next, "method 'onClick'");
      nextView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target marks bindings as already released, so a second unbind call throws instead
      // of dereferencing the nulled view fields below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mPhoneView = null;
      target.mPhoneDel = null;
      target.mSendCodeView = null;
      target.mInputCodeView = null;
      target.mInputCodeDel = null;

      // Clearing each listener drops the anonymous class that holds the fragment, which lets the
      // fragment be collected while the views are still alive.
      phoneDelView.setOnClickListener(null);
      phoneDelView = null;
      sendCodeView.setOnClickListener(null);
      sendCodeView = null;
      inputCodeDelView.setOnClickListener(null);
      inputCodeDelView = null;
      nextView.setOnClickListener(null);
      nextView = null;

      this.target = null;
    }
  }
}
