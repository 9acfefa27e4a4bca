/*
 * Connects PerfectInfoActivity's annotated view fields to the views found in a given source, and
 * sends clicks on three of them to the activity's onClick. bind hands the work to InnerUnbinder.
 * Its constructor looks up each required view by resource ID, casts it to the field's type and
 * assigns it into the target. It also puts a debouncing click listener on the sex row, the account
 * row and the save button. Those three views are kept in the unbinder's own fields, so unbind can
 * detach their listeners after clearing every target field. A second unbind finds the target gone
 * and throws.
 */
package com.zensabex.cdt.ui.account.perfect;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zensabex.cdt.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PerfectInfoActivity$$ViewBinder<T extends PerfectInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Each call builds a new InnerUnbinder, so each binding has its own listeners and is released
    // only through the Unbinder returned here.
    return new InnerUnbinder<T>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PerfectInfoActivity> implements Unbinder {
    /**
     * The constructor sets this and unbind nulls it at its very end; a null value marks the
     * binding as released.
     */
    protected T target;

    /**
     * The account row view, kept only so unbind can remove its click listener.
     */
    private View view2131230742;

    /**
     * The sex row view, kept only so unbind can remove its click listener.
     */
    private View view2131231512;

    /**
     * The save button view, kept only so unbind can remove its click listener.
     */
    private View view2131231484;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mNickView = finder.findRequiredViewAsType(source, R.id.nick, "field 'mNickView'", EditText.class);
      target.mNickTextLayout = finder.findRequiredViewAsType(source, R.id.nick_text_layout, "field 'mNickTextLayout'", LinearLayout.class);
      target.mNameView = finder.findRequiredViewAsType(source, R.id.name, "field 'mNameView'", EditText.class);
      target.mNameTextLayout = finder.findRequiredViewAsType(source, R.id.name_text_layout, "field 'mNameTextLayout'", LinearLayout.class);
      target.mSexView = finder.findRequiredViewAsType(source, R.id.sex, "field 'mSexView'", TextView.class);
      // The view is used both as a field and as a click source, so it is found once and then cast
      // separately instead of going through findRequiredViewAsType; the description names both
      // uses.
      view = finder.findRequiredView(source, R.id.sex_text_layout, "field 'mSexTextLayout' and method 'onClick'");
      target.mSexTextLayout = (LinearLayout) finder.castView(view, R.id.sex_text_layout, "field 'mSexTextLayout'");
      view2131231512 = view;
      // The debouncing listener filters out rapid repeat taps and passes the clicked view on, so
      // the activity's single onClick can switch on its ID.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clicked) {
          target.onClick(clicked);
        }
      });
      target.mQQView = finder.findRequiredViewAsType(source, R.id.qq, "field 'mQQView'", EditText.class);
      target.mQQTextLayout = finder.findRequiredViewAsType(source, R.id.qq_text_layout, "field 'mQQTextLayout'", LinearLayout.class);
      target.mMobileView = finder.findRequiredViewAsType(source, R.id.mobile, "field 'mMobileView'", EditText.class);
      target.mMobileTextLayout = finder.findRequiredViewAsType(source, R.id.mobile_text_layout, "field 'mMobileTextLayout'", LinearLayout.class);
      target.mPhoneView = finder.findRequiredViewAsType(source, R.id.phone, "field 'mPhoneView'", EditText.class);
      target.mPhoneTextLayout = finder.findRequiredViewAsType(source, R.id.phone_text_layout, "field 'mPhoneTextLayout'", LinearLayout.class);
      target.mEmailView = finder.findRequiredViewAsType(source, R.id.email, "field 'mEmailView'", EditText.class);
      target.mEmailTextLayout = finder.findRequiredViewAsType(source, R.id.email_text_layout, "field 'mEmailTextLayout'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.account_text_layout, "field 'account_text_layout' and method 'onClick'");
      target.account_text_layout = (LinearLayout) finder.castView(view, R.id.account_text_layout, "field 'account_text_layout'");
      view2131230742 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clicked) {
          target.onClick(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.save, "field 'mSaveView' and method 'onClick'");
      target.mSaveView = (AppCompatButton) finder.castView(view, R.id.save, "field 'mSaveView'");
      view2131231484 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clicked) {
          target.onClick(clicked);
        }
      });
      target.circleImageView = finder.findRequiredViewAsType(source, R.id.avatar, "field 'circleImageView'", CircleImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // An unbind after release fails here, before any field or listener is touched again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mNickView = null;
      target.mNickTextLayout = null;
      target.mNameView = null;
      target.mNameTextLayout = null;
      target.mSexView = null;
      target.mSexTextLayout = null;
      target.mQQView = null;
      target.mQQTextLayout = null;
      target.mMobileView = null;
      target.mMobileTextLayout = null;
      target.mPhoneView = null;
      target.mPhoneTextLayout = null;
      target.mEmailView = null;
      target.mEmailTextLayout = null;
      target.account_text_layout = null;
      target.mSaveView = null;
      target.circleImageView = null;

      // The listeners are removed through the unbinder's own view references, which stay set even
      // after the target's fields were nulled above.
      view2131231512.setOnClickListener(null);
      view2131231512 = null;
      view2131230742.setOnClickListener(null);
      view2131230742 = null;
      view2131231484.setOnClickListener(null);
      view2131231484 = null;

      // Clearing the target last makes any later unbind call fail the check at the top.
      this.target = null;
    }
  }
}
