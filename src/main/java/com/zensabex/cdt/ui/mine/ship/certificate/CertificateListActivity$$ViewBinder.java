/*
 * Binds CertificateListActivity's views with Butter Knife. bind returns an InnerUnbinder whose
 * constructor finds the list, the empty-state text and the floating button inside source, stores
 * the first two in the activity's fields, and sends debounced button clicks to the activity's
 * onClick. unbind undoes this and may be called only once.
 */
package com.zensabex.cdt.ui.mine.ship.certificate;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zensabex.cdt.R;

public class CertificateListActivity$$ViewBinder<T extends CertificateListActivity> implements ViewBinder<T> {

  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CertificateListActivity> implements Unbinder {
    protected T target;

    /**
     * Kept here so unbind can remove the click listener, since the activity has no field for the
     * button.
     */
    private View bindingButton;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.listView = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'listView'", ListView.class);
      target.tvEmptyView = finder.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'tvEmptyView'", TextView.class);
      view = finder.findRequiredView(source, R.id.btn_fab, "method 'onClick'");
      bindingButton = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick();
        }
      });
    }

    @Override public void unbind() {
      T viewInjectList = this.target;
      // target is null after the first unbind, so a second call throws instead of clearing twice.
      if (viewInjectList == null) throw new IllegalStateException("Bindings already cleared.");

      viewInjectList.listView = null;
      viewInjectList.tvEmptyView = null;

      bindingButton.setOnClickListener(null);
      bindingButton = null;
      this.target = null;
    }
  }
}
