/*
 * Binds the views of an AllAgentFragment layout to the fragment's fields and routes clicks on
 * three views to its onClick, then undoes all of that on request. bind creates an InnerUnbinder,
 * whose constructor looks up each view by id in the source, assigns the fragment fields and
 * attaches click listeners. unbind nulls the same fields, detaches the listeners and may run only
 * once per binding.
 */
package com.zensabex.cdt.ui.agent;

import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zensabex.cdt.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class AllAgentFragment$$ViewBinder<T extends AllAgentFragment>
  implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target,
    Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound fragment and the three clickable views, because unbind needs them again to
   * detach the listeners it added.
   */
  protected static class InnerUnbinder<T extends AllAgentFragment>
    implements Unbinder {
    protected T target;

    private View viewLayoutSearchBar;

    private View viewLayoutSearchBarSaixuan;

    /**
     * iv_lswt has no field on the fragment, so this reference is the only way unbind can reach it
     * to remove its listener.
     */
    private View viewIvLswt;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // A required lookup fails if the id is absent from the source. The quoted text names the
      // field in the resulting error.
      target.mListView = finder.findRequiredViewAsType(source,
        R.id.recycler_view, "field 'mListView'", ListView.class);
      target.mRefreshLayout = finder.findRequiredViewAsType(source,
        R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
      target.llFilter = finder.findRequiredViewAsType(source, R.id.ll_filter,
        "field 'llFilter'", LinearLayout.class);
      target.shadow =
        finder.findRequiredView(source, R.id.shadow, "field 'shadow'");
      target.all_agent_notice = finder.findRequiredViewAsType(source,
        R.id.all_agent_notice, "field 'all_agent_notice'",
        AppCompatTextView.class);
      target.spinnerAgentFilerName = finder.findRequiredViewAsType(source,
        R.id.spinner_agent_filer_name, "field 'spinnerAgentFilerName'",
        TextInputEditText.class);
      View view;
      // For the two search-bar views, one lookup serves both the field and the click listener, and
      // the view is kept for unbind.
      view = finder.findRequiredView(source, R.id.layout_search_bar,
        "field 'layout_search_bar' and method 'onClick'");
      target.layout_search_bar =
        finder.castView(view, R.id.layout_search_bar, "field 'layout_search_bar'");
      viewLayoutSearchBar = view;
      // A debouncing listener drops a tap that arrives while an earlier debounced tap is still
      // pending, so a quick double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
      view = finder.findRequiredView(source, R.id.layout_search_bar_saixuan,
        "field 'layout_search_bar_saixuan' and method 'onClick'");
      target.layout_search_bar_saixuan = finder.castView(view,
        R.id.layout_search_bar_saixuan, "field 'layout_search_bar_saixuan'");
      viewLayoutSearchBarSaixuan = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_lswt, "method 'onClick'");
      viewIvLswt = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // target is nulled at the end of the first unbind, so a second call fails here instead of
      // touching already-cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mListView = null;
      target.mRefreshLayout = null;
      target.llFilter = null;
      target.shadow = null;
      target.all_agent_notice = null;
      target.spinnerAgentFilerName = null;
      target.layout_search_bar = null;
      target.layout_search_bar_saixuan = null;

      // The listeners capture target, so they are removed from the views before the stored
      // references are dropped.
      viewLayoutSearchBar.setOnClickListener(null);
      viewLayoutSearchBar = null;
      viewLayoutSearchBarSaixuan.setOnClickListener(null);
      viewLayoutSearchBarSaixuan = null;
      viewIvLswt.setOnClickListener(null);
      viewIvLswt = null;

      // Cleared last so the check at the top of unbind can tell that the bindings are gone.
      this.target = null;
    }
  }
}
