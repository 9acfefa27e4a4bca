/*
 * Binds ManuallyAddActivity's invitation button, company label and two input fields, and routes
 * button clicks to the activity's onClick. The constructor keeps the button view so unbind can
 * detach its listener. unbind sets every bound field and the target to null, and a second call
 * throws.
 */
package com.zensabex.cdt.ui.mine.enterpriseteam;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zensabex.cdt.R;

public class ManuallyAddActivity$$ViewBinder<T extends ManuallyAddActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ManuallyAddActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener it installs.
     */
    private View btnInvitationView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // One lookup serves both the field and the click handler, so the view is found first and
      // then cast.
      view = finder.findRequiredView(source, R.id.btn_Manually_Add_Invitation, "field 'btn_Invitation' and method 'onClick'");
      target.btn_Invitation = finder.castView(view, R.id.btn_Manually_Add_Invitation, "field 'btn_Invitation'");
      btnInvitationView = view;
      // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
      // tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      target.txt_Company = finder.findRequiredViewAsType(source, R.id.txt_Manually_Add_Company, "field 'txt_Company'", TextView.class);
      target.edit_Name = finder.findRequiredViewAsType(source, R.id.edit_Manually_Add_Name, "field 'edit_Name'", EditText.class);
      target.edit_Tel = finder.findRequiredViewAsType(source, R.id.edit_Manually_Add_Tel, "field 'edit_Tel'", EditText.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.btn_Invitation = null;
      target.txt_Company = null;
      target.edit_Name = null;
      target.edit_Tel = null;

      // Removing the listener drops its reference to the target activity.
      btnInvitationView.setOnClickListener(null);
      btnInvitationView = null;
      this.target = null;
    }
  }
}
