/*
 * Copies the search screen's views into the activity's fields and sends the submit button's clicks
 * to the activity's onClick, then undoes both. bind builds an InnerUnbinder, whose constructor
 * does every lookup at once. unbind clears the fields and detaches the click listener, and it may
 * run only once per binding.
 */
package com.zensabex.cdt.ui.mine.search;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zensabex.cdt.R;

public class SearchActivity$$ViewBinder<T extends com.zensabex.cdt.ui.mine.search.SearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.zensabex.cdt.ui.mine.search.SearchActivity> implements Unbinder {
    protected T target;

    /**
     * The button view is kept here so that unbind can still remove its listener after the target's
     * field has been set to null.
     */
    private View btnSubmitView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.listView = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'listView'", ListView.class);
      target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
      target.mEmptyRefreshLayout = finder.findRequiredViewAsType(source, R.id.ll_empty, "field 'mEmptyRefreshLayout'", LinearLayout.class);
      target.mMessageText = finder.findRequiredViewAsType(source, R.id.text_message, "field 'mMessageText'", TextView.class);
      target.mEmptyIconImage = finder.findRequiredViewAsType(source, R.id.image_empty_thumb, "field 'mEmptyIconImage'", ImageView.class);
      // One lookup serves both the field and the click handler, and the description names both so
      // that a missing view's error message mentions each use.
      View view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
      target.btnSubmit = (AppCompatButton) finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
      btnSubmitView = view;
      // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
      // being handled, so onClick does not fire twice for a quick double tap.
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
      // A null target marks the bindings as already cleared, so a second unbind throws instead of
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.listView = null;
      target.swipeRefreshLayout = null;
      target.mEmptyRefreshLayout = null;
      target.mMessageText = null;
      target.mEmptyIconImage = null;
      target.btnSubmit = null;

      // Removing the listener stops the button from holding a reference to the activity once it is
      // unbound.
      btnSubmitView.setOnClickListener(null);
      btnSubmitView = null;

      this.target = null;
    }
  }
}
