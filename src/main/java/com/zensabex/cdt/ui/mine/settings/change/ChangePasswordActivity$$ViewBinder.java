/*
 * Wires the change-password screen's views into a ChangePasswordActivity, routes their clicks, and
 * later undoes that wiring. bind creates an InnerUnbinder whose constructor looks up each required
 * view in source by id, stores it on the target's fields and attaches click listeners that call
 * back into the target. unbind nulls those fields and detaches the listeners. The unbinder keeps
 * its own references to the clicked views so it can still remove their listeners after the
 * target's fields are cleared. Construction must happen after the layout containing these ids is
 * in place, because every lookup is required.
 */
package com.zensabex.cdt.ui.mine.settings.change;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zensabex.cdt.R;

public class ChangePasswordActivity$$ViewBinder<T extends ChangePasswordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and each clickable view between binding and unbinding; target doubles as the
   * bound flag and is null once unbind has run.
   */
  protected static class InnerUnbinder<T extends ChangePasswordActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can clear the listener; the same View is also stored in
     * target.mPassWordDel.
     */
    private View passWordDelClick;
    private View passWord2DelClick;
    private View sendCodeClick;
    private View inputCodeDelClick;

    private View forgotPasswordClick;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The findRequired lookups fail when the id is absent from source, and the quoted text names
      // the field in that failure message.
      target.mPassWordView = finder.findRequiredViewAsType(source, R.id.password1, "field 'mPassWordView'", EditText.class);
      // One lookup serves both the field and the click binding, so the view is fetched once and
      // cast separately.
      view = finder.findRequiredView(source, R.id.password1_del, "field 'mPassWordDel' and method 'onClick'");
      target.mPassWordDel = (ImageView) finder.castView(view, R.id.password1_del, "field 'mPassWordDel'");
      passWordDelClick = view;
      // DebouncingOnClickListener drops clicks that arrive too soon after a previous one, so rapid
      // taps reach the target handler once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mConfirmPassWordView = finder.findRequiredViewAsType(source, R.id.password2, "field 'mConfirmPassWordView'", EditText.class);
      view = finder.findRequiredView(source, R.id.password2_del, "field 'mPassWord2Del' and method 'onClick'");
      target.mPassWord2Del = (ImageView) finder.castView(view, R.id.password2_del, "field 'mPassWord2Del'");
      passWord2DelClick = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // The send-code button goes to sendAuthCode rather than the shared onClick, whose switch has
      // no case for this id.
      view = finder.findRequiredView(source, R.id.send_code, "field 'mSendCodeView' and method 'sendAuthCode'");
      target.mSendCodeView = (AppCompatButton) finder.castView(view, R.id.send_code, "field 'mSendCodeView'");
      sendCodeClick = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.sendAuthCode(p0);
        }
      });
      target.mInputCodeView = finder.findRequiredViewAsType(source, R.id.input_code, "field 'mInputCodeView'", EditText.class);
      view = finder.findRequiredView(source, R.id.input_code_del, "field 'mInputCodeDel' and method 'onClick'");
      target.mInputCodeDel = (ImageView) finder.castView(view, R.id.input_code_del, "field 'mInputCodeDel'");
      inputCodeDelClick = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Id sure is the submit button; its handler forgotPassword starts the password reset through
      // the presenter.
      view = finder.findRequiredView(source, R.id.sure, "field 'mForgotPasswordView' and method 'forgotPassword'");
      target.mForgotPasswordView = (AppCompatButton) finder.castView(view, R.id.sure, "field 'mForgotPasswordView'");
      forgotPasswordClick = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.forgotPassword(p0);
        }
      });
      target.mPhoneView = finder.findRequiredViewAsType(source, R.id.phone, "field 'mPhoneView'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails here because the first one set target to null at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mPassWordView = null;
      target.mPassWordDel = null;
      target.mConfirmPassWordView = null;
      target.mPassWord2Del = null;
      target.mSendCodeView = null;
      target.mInputCodeView = null;
      target.mInputCodeDel = null;
      target.mForgotPasswordView = null;
      target.mPhoneView = null;

      // Listeners are removed before the references are dropped, so the views no longer call into
      // an unbound target.
      passWordDelClick.setOnClickListener(null);
      passWordDelClick = null;
      passWord2DelClick.setOnClickListener(null);
      passWord2DelClick = null;
      sendCodeClick.setOnClickListener(null);
      sendCodeClick = null;
      inputCodeDelClick.setOnClickListener(null);
      inputCodeDelClick = null;
      forgotPasswordClick.setOnClickListener(null);
      forgotPasswordClick = null;

      this.target = null;
    }
  }
}
