/*
 * Wires the views of one image-text message row into an ImageTextViewHolder and clears them again.
 * bind creates an InnerUnbinder, whose constructor fills the holder's seven view fields from the
 * source. unbind later sets those fields, and the unbinder's own reference, back to null.
 */
package com.zensabex.cdt.util;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zensabex.cdt.R;

public class MessageListRecycleAdapter$ImageTextViewHolder$$ViewBinder<T extends MessageListRecycleAdapter.ImageTextViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MessageListRecycleAdapter.ImageTextViewHolder> implements Unbinder {
    protected T target;

    /**
     * Looks up each view by its resource id in the source and assigns it to the matching holder
     * field. The holder fields are package-private, which is why code in this package can write
     * them. findRequiredViewAsType fails if a view is absent or has another type; the quoted field
     * name is used in that error.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tv_updata = finder.findRequiredViewAsType(source, R.id.tv_updata, "field 'tv_updata'", TextView.class);
      target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
      target.tv_msgStatus = finder.findRequiredViewAsType(source, R.id.tv_msgStatus, "field 'tv_msgStatus'", TextView.class);
      target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
      target.iv_thum = finder.findRequiredViewAsType(source, R.id.iv_thum, "field 'iv_thum'", ImageView.class);
      target.tv_msgSubtitle = finder.findRequiredViewAsType(source, R.id.tv_msgSubtitle, "field 'tv_msgSubtitle'", TextView.class);
      target.ll_detail = finder.findRequiredViewAsType(source, R.id.ll_detail, "field 'll_detail'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call to unbind finds target already null and throws, so each unbinder can release
      // its holder once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_updata = null;
      target.tv_title = null;
      target.tv_msgStatus = null;
      target.tv_time = null;
      target.iv_thum = null;
      target.tv_msgSubtitle = null;
      target.ll_detail = null;

      this.target = null;
    }
  }
}
