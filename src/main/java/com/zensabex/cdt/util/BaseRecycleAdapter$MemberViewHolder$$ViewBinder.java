/*
 * Looks up the five views of a contact row inside the source view by id and assigns them to the
 * matching MemberViewHolder fields; the returned Unbinder later sets those fields and its own
 * target reference back to null.
 */
package com.zensabex.cdt.util;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zensabex.cdt.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BaseRecycleAdapter$MemberViewHolder$$ViewBinder<T extends BaseRecycleAdapter.MemberViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.zensabex.cdt.util.BaseRecycleAdapter.MemberViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: if the id is absent or the view is not of the given class, the
      // lookup fails, and the quoted field name identifies which binding broke.
      target.iv_touxiang = finder.findRequiredViewAsType(source, R.id.iv_phone_directory_circle, "field 'iv_touxiang'", CircleImageView.class);
      target.txt_Name = finder.findRequiredViewAsType(source, R.id.txt_phone_directory_name, "field 'txt_Name'", TextView.class);
      target.txt_Tel = finder.findRequiredViewAsType(source, R.id.txt_phone_directory_tel, "field 'txt_Tel'", TextView.class);
      target.btn_phone_directory_invitation = finder.findRequiredViewAsType(source, R.id.btn_phone_directory_invitation, "field 'btn_phone_directory_invitation'", Button.class);
      target.tv_index = finder.findRequiredViewAsType(source, R.id.tv_index, "field 'tv_index'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call finds target already null and throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.iv_touxiang = null;
      target.txt_Name = null;
      target.txt_Tel = null;
      target.btn_phone_directory_invitation = null;
      target.tv_index = null;

      this.target = null;
    }
  }
}
