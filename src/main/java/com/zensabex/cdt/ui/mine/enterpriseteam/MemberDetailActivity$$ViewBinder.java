/*
 * Connects a MemberDetailActivity's annotated fields to the views found in a source, and routes
 * taps on the phone row to the activity's onClick. bind returns an InnerUnbinder whose constructor
 * does every lookup. Its unbind clears the same six fields and detaches the click listener, and it
 * may run only once.
 */
package com.zensabex.cdt.ui.mine.enterpriseteam;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zensabex.cdt.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MemberDetailActivity$$ViewBinder<T extends MemberDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MemberDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the phone row so that unbind can remove the click listener the constructor installs on
     * it.
     */
    private View view2131231345;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Butter Knife's findRequiredView throws when the id is absent, so a layout without this row
      // fails at bind time. The found view is both cast into the field and kept for the listener.
      view = finder.findRequiredView(source, R.id.ll_member_tel, "field 'll_member_tel' and method 'onClick'");
      target.ll_member_tel = (RelativeLayout) finder.castView(view, R.id.ll_member_tel, "field 'll_member_tel'");
      view2131231345 = view;
      // The debouncing listener ignores repeated taps until the main thread has moved on, so a
      // fast double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.txt_member_name = finder.findRequiredViewAsType(source, R.id.txt_member_name, "field 'txt_member_name'", TextView.class);
      target.txt_member_tel = finder.findRequiredViewAsType(source, R.id.txt_member_tel, "field 'txt_member_tel'", TextView.class);
      // The field name differs from the view id: ib_toolbar_more is looked up as menu_btn_more.
      target.ib_toolbar_more = finder.findRequiredViewAsType(source, R.id.menu_btn_more, "field 'ib_toolbar_more'", ImageButton.class);
      target.mListView = finder.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
      target.profile_image = finder.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", CircleImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call finds target already null and throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ll_member_tel = null;
      target.txt_member_name = null;
      target.txt_member_tel = null;
      target.ib_toolbar_more = null;
      target.mListView = null;
      target.profile_image = null;

      // Removing the listener drops the anonymous class that holds target, so the row no longer
      // refers to the activity.
      view2131231345.setOnClickListener(null);
      view2131231345 = null;

      this.target = null;
    }
  }
}
