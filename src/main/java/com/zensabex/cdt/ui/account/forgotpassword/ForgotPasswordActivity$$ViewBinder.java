/*
 * Wires the forgot-password screen's views to the activity. bind builds an InnerUnbinder, and its
 * constructor does the work: it looks up each required view in the source, stores it in the
 * activity's fields, and attaches click listeners that forward to the activity's handler methods.
 * The unbinder keeps its own reference to each view that got a listener, so unbind can detach
 * those listeners later. unbind is meant to run once after binding: it clears the activity's view
 * fields, removes the listeners and drops the target, and a second call throws.
 */
package com.zensabex.cdt.ui.account.forgotpassword;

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

/**
 * Butter Knife calls this to bind an activity. T limits it to ForgotPasswordActivity or a subclass
 * so the direct field assignments below compile.
 */
public class ForgotPasswordActivity$$ViewBinder<T extends ForgotPasswordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups and listeners are set up in the unbinder's constructor, so the returned object
    // is already fully bound.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the clickable views between bind and unbind, and is the only place those
   * views are kept for listener removal.
   */
  protected static class InnerUnbinder<T extends ForgotPasswordActivity> implements Unbinder {
    protected T target;

    /**
     * Each ...Bound field holds the view that received a click listener. It is set during
     * construction and nulled in unbind.
     */
    private View sendCodeBound;

    private View forgotPasswordBound;

    private View loginBound;

    private View registerBound;

    private View phoneDelBound;

    private View password1DelBound;

    private View password2DelBound;

    private View inputCodeDelBound;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // One temporary is reused for each clickable view, so the view can be cast into the target
      // field and also stored as the listener holder.
      View view;
      // Fields without click handlers use findRequiredViewAsType. Required lookups throw with the
      // quoted description if the id is missing from the layout, so a layout that drops an id
      // fails at bind time.
      target.mPhoneView = finder.findRequiredViewAsType(source, R.id.phone, "field 'mPhoneView'", EditText.class);
      view = finder.findRequiredView(source, R.id.phone_del, "field 'phone_del' and method 'onClickDel'");
      target.phone_del = (ImageView) finder.castView(view, R.id.phone_del, "field 'phone_del'");
      phoneDelBound = view;
      // A DebouncingOnClickListener drops a click that arrives too soon after another one, so a
      // double tap does not call the handler twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          // All four clear icons forward to onClickDel, and the activity tells them apart by the
          // clicked view's id.
          target.onClickDel(v);
        }
      });
      target.mPassWordView = finder.findRequiredViewAsType(source, R.id.password1, "field 'mPassWordView'", EditText.class);
      view = finder.findRequiredView(source, R.id.password1_del, "field 'password1_del' and method 'onClickDel'");
      target.password1_del = (ImageView) finder.castView(view, R.id.password1_del, "field 'password1_del'");
      password1DelBound = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClickDel(v);
        }
      });
      target.mConfirmPassWordView = finder.findRequiredViewAsType(source, R.id.password2, "field 'mConfirmPassWordView'", EditText.class);
      view = finder.findRequiredView(source, R.id.password2_del, "field 'password2_del' and method 'onClickDel'");
      target.password2_del = (ImageView) finder.castView(view, R.id.password2_del, "field 'password2_del'");
      password2DelBound = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClickDel(v);
        }
      });
      // Same steps as the clear icons: look up the view, cast it into the field, remember it, and
      // attach the forwarding listener.
      view = finder.findRequiredView(source, R.id.send_code, "field 'mSendCodeView' and method 'sendAuthCode'");
      target.mSendCodeView = (AppCompatButton) finder.castView(view, R.id.send_code, "field 'mSendCodeView'");
      sendCodeBound = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.sendAuthCode(v);
        }
      });
      target.mInputCodeView = finder.findRequiredViewAsType(source, R.id.input_code, "field 'mInputCodeView'", EditText.class);
      view = finder.findRequiredView(source, R.id.input_code_del, "field 'input_code_del' and method 'onClickDel'");
      target.input_code_del = (ImageView) finder.castView(view, R.id.input_code_del, "field 'input_code_del'");
      inputCodeDelBound = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClickDel(v);
        }
      });
      // The layout id sure maps to mForgotPasswordView and the forgotPassword handler.
      view = finder.findRequiredView(source, R.id.sure, "field 'mForgotPasswordView' and method 'forgotPassword'");
      target.mForgotPasswordView = (AppCompatButton) finder.castView(view, R.id.sure, "field 'mForgotPasswordView'");
      forgotPasswordBound = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.forgotPassword(v);
        }
      });
      view = finder.findRequiredView(source, R.id.login, "field 'mLoginView' and method 'toLoginView'");
      target.mLoginView = (AppCompatTextView) finder.castView(view, R.id.login, "field 'mLoginView'");
      loginBound = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.toLoginView(v);
        }
      });
      view = finder.findRequiredView(source, R.id.register, "field 'mRegisterView' and method 'toRegisterView'");
      target.mRegisterView = (AppCompatTextView) finder.castView(view, R.id.register, "field 'mRegisterView'");
      registerBound = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.toRegisterView(v);
        }
      });
    }

    @Override
    public void unbind() {
      // target is nulled only at the end of this method, so a repeat call hits this check and
      // throws instead of touching fields that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing the activity's references lets the views be collected even if the activity object
      // outlives its layout.
      target.mPhoneView = null;
      target.phone_del = null;
      target.mPassWordView = null;
      target.password1_del = null;
      target.mConfirmPassWordView = null;
      target.password2_del = null;
      target.mSendCodeView = null;
      target.mInputCodeView = null;
      target.input_code_del = null;
      target.mForgotPasswordView = null;
      target.mLoginView = null;
      target.mRegisterView = null;

      // Each anonymous listener captures the constructor's target parameter, which nulling
      // this.target does not clear, so the listeners must be detached to stop the views from
      // reaching the activity.
      phoneDelBound.setOnClickListener(null);
      phoneDelBound = null;
      password1DelBound.setOnClickListener(null);
      password1DelBound = null;
      password2DelBound.setOnClickListener(null);
      password2DelBound = null;
      sendCodeBound.setOnClickListener(null);
      sendCodeBound = null;
      inputCodeDelBound.setOnClickListener(null);
      inputCodeDelBound = null;
      forgotPasswordBound.setOnClickListener(null);
      forgotPasswordBound = null;
      loginBound.setOnClickListener(null);
      loginBound = null;
      registerBound.setOnClickListener(null);
      registerBound = null;

      // Set last, so the null check at the top can recognise a finished unbind.
      this.target = null;
    }
  }
}
