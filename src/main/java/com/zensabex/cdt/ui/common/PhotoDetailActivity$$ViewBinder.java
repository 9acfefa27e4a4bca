/*
 * ButterKnife binding for PhotoDetailActivity. bind finds the required photo_view in the given
 * source and assigns it to the activity's photoView field. The returned unbinder clears that
 * field. A second unbind throws IllegalStateException, because the first call drops the target
 * reference.
 */
package com.zensabex.cdt.ui.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zensabex.cdt.R;

import uk.co.senab.photoview.PhotoView;

public class PhotoDetailActivity$$ViewBinder<T extends PhotoDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PhotoDetailActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;
      target.photoView = finder.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", PhotoView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.photoView = null;

      this.target = null;
    }
  }
}
