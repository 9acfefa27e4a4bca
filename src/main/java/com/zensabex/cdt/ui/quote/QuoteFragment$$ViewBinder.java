/*
 * Binds QuoteFragment's views. bind creates an InnerUnbinder whose constructor looks up the
 * refresh layout, list, search field and delete icon in the source and stores them in the
 * fragment's fields. It then routes delete-icon clicks through a debouncing listener to the
 * fragment's onClick. unbind reverses this by clearing those fields and removing the click
 * listener.
 */
package com.zensabex.cdt.ui.quote;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zensabex.cdt.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class QuoteFragment$$ViewBinder<T extends QuoteFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends QuoteFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can still remove the click listener after the fragment's iv_del field has
     * been cleared.
     */
    private View viewIvDel;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
      target.mListView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mListView'", ListView.class);
      target.et_search_bar = finder.findRequiredViewAsType(source, R.id.et_search_bar, "field 'et_search_bar'", EditText.class);
      view = finder.findRequiredView(source, R.id.iv_del, "field 'iv_del' and method 'onClick'");
      target.iv_del = finder.castView(view, R.id.iv_del, "field 'iv_del'");
      viewIvDel = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRefreshLayout = null;
      target.mListView = null;
      target.et_search_bar = null;
      target.iv_del = null;

      viewIvDel.setOnClickListener(null);
      viewIvDel = null;

      this.target = null;
    }
  }
}
