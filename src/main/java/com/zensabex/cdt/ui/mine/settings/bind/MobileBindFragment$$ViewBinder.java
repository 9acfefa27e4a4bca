/*
 * Connects MobileBindFragment to its layout. It looks up the views the fragment needs, stores them
 * in the fragment's fields, and routes clicks on the send-code, delete and next views to the
 * fragment's onClick. An InnerUnbinder owns these bindings and keeps its own references to the
 * clickable views, so that unbind can detach their listeners and clear every field it set.
 */
package com.zensabex.cdt.ui.mine.settings.bind;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zensabex.cdt.R;

public class MobileBindFragment$$ViewBinder<T extends MobileBindFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MobileBindFragment> implements Unbinder {
    protected T target;

    private View sendCodeView;

    private View inputCodeDelView;

    private View nextView;

    /**
     * Each required lookup fails with the given description if the view is missing or of the wrong
     * type, so layout ids and field types must match the fragment.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.send_code, "field 'mSendCodeView' and method 'onClick'");
      target.mSendCodeView = finder.castView(view, R.id.send_code, "field 'mSendCodeView'");
      sendCodeView = view;
      // The debouncing listener collapses rapid repeated taps, so a double tap does not open two
      // image-code dialogs.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.mInputCodeTextLayout = finder.findRequiredViewAsType(source, R.id.verify_code_input_layout, "field 'mInputCodeTextLayout'", LinearLayout.class);
      target.mInputCodeView = finder.findRequiredViewAsType(source, R.id.input_code, "field 'mInputCodeView'", EditText.class);
      view = finder.findRequiredView(source, R.id.input_code_del, "field 'mInputCodeDel' and method 'onClick'");
      target.mInputCodeDel = finder.castView(view, R.id.input_code_del, "field 'mInputCodeDel'");
      inputCodeDelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.mPhoneView = finder.findRequiredViewAsType(source, R.id.phone, "field 'mPhoneView'", TextView.class);
      // The next button has no field on the fragment; only its listener is bound, and nextView is
      // kept just so unbind can remove it.
      view = finder.findRequiredView(source, R.id.next, "method 'onClick'");
      nextView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }

    @Override
    public void unbind() {
      // Unbind may run only once; a second call throws because target was cleared at the end of
      // the first.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target.mSendCodeView = null;
      this.target.mInputCodeTextLayout = null;
      this.target.mInputCodeView = null;
      this.target.mInputCodeDel = null;
      this.target.mPhoneView = null;

      sendCodeView.setOnClickListener(null);
      sendCodeView = null;
      inputCodeDelView.setOnClickListener(null);
      inputCodeDelView = null;
      nextView.setOnClickListener(null);
      nextView = null;

      this.target = null;
    }
  }
}
