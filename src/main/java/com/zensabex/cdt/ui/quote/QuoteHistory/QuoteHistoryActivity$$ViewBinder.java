/*
 * Attaches the quote history activity's views from the layout to its fields and routes clicks on
 * iv_del and ll_back to the activity's onClick; the returned Unbinder reverses all of this. Every
 * lookup is required, so a missing id makes binding fail with an error naming the field or method.
 * The two click views are kept so unbind can detach their listeners.
 */
package com.zensabex.cdt.ui.quote.QuoteHistory;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zensabex.cdt.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class QuoteHistoryActivity$$ViewBinder<T extends QuoteHistoryActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends QuoteHistoryActivity> implements Unbinder {
    protected T target;

    private View ivDelView;

    private View llBackView;

    /**
     * The target fields are package-private, which is why this class lives in the activity's
     * package and can assign them directly.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.btn_back = finder.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", Button.class);
      target.et_search_bar = finder.findRequiredViewAsType(source, R.id.et_search_bar, "field 'et_search_bar'", EditText.class);
      view = finder.findRequiredView(source, R.id.iv_del, "field 'iv_del' and method 'onClick'");
      target.iv_del = (ImageView) finder.castView(view, R.id.iv_del, "field 'iv_del'");
      ivDelView = view;
      // DebouncingOnClickListener filters rapid repeated taps before forwarding to target.onClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.mListView = finder.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
      // ll_back has no field; it is looked up only to attach the click handler.
      view = finder.findRequiredView(source, R.id.ll_back, "method 'onClick'");
      llBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws, because the first one clears target at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.btn_back = null;
      target.et_search_bar = null;
      target.iv_del = null;
      target.mListView = null;
      target.refreshLayout = null;

      // Removing the listeners means the views no longer hold a reference to the activity through
      // the click callbacks.
      ivDelView.setOnClickListener(null);
      ivDelView = null;

      llBackView.setOnClickListener(null);
      llBackView = null;


      this.target = null;
    }
  }
}
