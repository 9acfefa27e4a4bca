/*
 * Binds the login screen's views to the package-visible fields of a LoginFragment and routes their
 * clicks back into the fragment. bind does no lookups itself: it builds an InnerUnbinder, whose
 * constructor finds each view by id, assigns it to the target and attaches debounced click
 * listeners. The same unbinder later nulls those fields and detaches the listeners. bind must run
 * before the fragment reads its view fields, and unbind may run only once per bind.
 */
package com.zensabex.cdt.ui.account.login;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zensabex.cdt.R;

/**
 * The type bound T lets the same binder serve LoginFragment or a subclass, since only
 * LoginFragment's fields and methods are touched.
 */
public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Views are bound as soon as this returns, because all lookups happen inside the InnerUnbinder
    // constructor.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target plus every view that received a click listener, so unbind can detach exactly
   * those listeners later.
   */
  protected static class InnerUnbinder<T extends LoginFragment> implements Unbinder {
    protected T target;

    /**
     * These seven fields hold the clickable views; the plain input and layout views need no entry
     * because nothing is attached to them.
     */
    private View viewPhoneDel;

    private View viewPassWordDel;

    private View viewInputCodeDel;

    private View viewForgotPassword;

    private View viewLogin;

    private View viewCaptchaImage;

    private View viewRegister;

    /**
     * Each lookup passes a description naming the field and method it serves, so the finder's
     * error for a missing or wrongly typed view says which binding failed.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mPhoneView = finder.findRequiredViewAsType(source, R.id.phone, "field 'mPhoneView'", EditText.class);
      view = finder.findRequiredView(source, R.id.phone_del, "field 'mPhoneDel' and method 'onClick'");
      target.mPhoneDel = finder.castView(view, R.id.phone_del, "field 'mPhoneDel'");
      viewPhoneDel = view;
      // The debouncing listener ignores further clicks until it re-enables itself, so a fast
      // double tap on any bound view reaches target.onClick only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.mPassWordView = finder.findRequiredViewAsType(source, R.id.password, "field 'mPassWordView'", EditText.class);
      view = finder.findRequiredView(source, R.id.password_del, "field 'mPassWordDel' and method 'onClick'");
      target.mPassWordDel = finder.castView(view, R.id.password_del, "field 'mPassWordDel'");
      viewPassWordDel = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.mInputCodeView = finder.findRequiredViewAsType(source, R.id.input_code, "field 'mInputCodeView'", EditText.class);
      view = finder.findRequiredView(source, R.id.input_code_del, "field 'mInputCodeDel' and method 'onClick'");
      target.mInputCodeDel = finder.castView(view, R.id.input_code_del, "field 'mInputCodeDel'");
      viewInputCodeDel = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.forgot_password, "field 'mForgotPasswordView' and method 'onClick'");
      target.mForgotPasswordView = finder.castView(view, R.id.forgot_password, "field 'mForgotPasswordView'");
      viewForgotPassword = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.login, "field 'mLoginView' and method 'onClick'");
      target.mLoginView = finder.castView(view, R.id.login, "field 'mLoginView'");
      viewLogin = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.mCaptchaLayout = finder.findRequiredViewAsType(source, R.id.captcha_layout, "field 'mCaptchaLayout'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.image_captcha, "field 'mCaptchaImageView', method 'refreshAuthCode', and method 'onClick'");
      target.mCaptchaImageView = finder.castView(view, R.id.image_captcha, "field 'mCaptchaImageView'");
      viewCaptchaImage = view;
      // A tap on the captcha image runs refreshAuthCode first and then onClick, and both handlers
      // are invoked for every accepted click.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.refreshAuthCode(v);
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_register, "field 'btn_register' and method 'onClick'");
      target.btn_register = finder.castView(view, R.id.btn_register, "field 'btn_register'");
      viewRegister = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // These last two layouts are bound without listeners; the fragment installs its own click
      // handler on layout_pop_select.
      target.layout_pop_select = finder.findRequiredViewAsType(source, R.id.layout_pop_select, "field 'layout_pop_select'", LinearLayout.class);
      target.layout_phone = finder.findRequiredViewAsType(source, R.id.phone_text_layout, "field 'layout_phone'", LinearLayout.class);
    }

    /**
     * Reverses the constructor: fields on the target are cleared first, then the listeners, then
     * the unbinder's own reference.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so each bind allows exactly one
      // unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // After this, the fragment's null checks such as mPhoneView != null see the views as gone.
      target.mPhoneView = null;
      target.mPhoneDel = null;
      target.mPassWordView = null;
      target.mPassWordDel = null;
      target.mInputCodeView = null;
      target.mInputCodeDel = null;
      target.mForgotPasswordView = null;
      target.mLoginView = null;
      target.mCaptchaLayout = null;
      target.mCaptchaImageView = null;
      target.btn_register = null;
      target.layout_pop_select = null;
      target.layout_phone = null;

      // Removing the listeners stops the views from keeping the anonymous listeners alive, since
      // each listener holds the target.
      viewPhoneDel.setOnClickListener(null);
      viewPhoneDel = null;
      viewPassWordDel.setOnClickListener(null);
      viewPassWordDel = null;
      viewInputCodeDel.setOnClickListener(null);
      viewInputCodeDel = null;
      viewForgotPassword.setOnClickListener(null);
      viewForgotPassword = null;
      viewLogin.setOnClickListener(null);
      viewLogin = null;
      viewCaptchaImage.setOnClickListener(null);
      viewCaptchaImage = null;
      viewRegister.setOnClickListener(null);
      viewRegister = null;

      // Clearing target is what marks this unbinder as spent for the check at the top.
      this.target = null;
    }
  }
}
