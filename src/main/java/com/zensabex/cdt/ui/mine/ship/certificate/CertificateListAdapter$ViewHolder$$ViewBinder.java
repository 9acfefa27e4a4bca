/*
 * Binds the six views of one certificate row into a CertificateListAdapter.ViewHolder with Butter
 * Knife. The InnerUnbinder constructor finds each view by id inside source and casts it to the
 * type of its field. unbind clears all six fields and then the target.
 */
package com.zensabex.cdt.ui.mine.ship.certificate;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zensabex.cdt.R;

public class CertificateListAdapter$ViewHolder$$ViewBinder<T extends CertificateListAdapter.ViewHolder> implements ViewBinder<T> {

  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CertificateListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws if the row layout lacks one of these ids or holds a view of
      // another type. The layout and the holder fields must therefore stay in step.
      target.ivDelete = finder.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", AppCompatImageView.class);
      target.tvShipCertificate = finder.findRequiredViewAsType(source, R.id.tv_ship_certificate, "field 'tvShipCertificate'", AppCompatTextView.class);
      target.etBegintime = finder.findRequiredViewAsType(source, R.id.et_begintime, "field 'etBegintime'", TextInputEditText.class);
      target.etEndtime = finder.findRequiredViewAsType(source, R.id.et_endtime, "field 'etEndtime'", TextInputEditText.class);
      target.layoutBegintime = finder.findRequiredViewAsType(source, R.id.layout_begintime, "field 'layoutBegintime'", TextInputLayout.class);
      target.layoutEndtime = finder.findRequiredViewAsType(source, R.id.layout_endtime, "field 'layoutEndtime'", TextInputLayout.class);
    }

    @Override public void unbind() {
      T viewInjectList = this.target;
      // target is cleared at the end of unbind, so calling it a second time throws.
      if (viewInjectList == null) throw new IllegalStateException("Bindings already cleared.");

      viewInjectList.ivDelete = null;
      viewInjectList.tvShipCertificate = null;
      viewInjectList.etBegintime = null;
      viewInjectList.etEndtime = null;
      viewInjectList.layoutBegintime = null;
      viewInjectList.layoutEndtime = null;

      this.target = null;
    }
  }
}
