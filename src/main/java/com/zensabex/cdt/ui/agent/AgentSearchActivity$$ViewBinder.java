/*
 * Binds the search screen's views into AgentSearchActivity fields and routes clicks on three of
 * them to the activity's onClick, then undoes all of it on unbind. bind only constructs
 * InnerUnbinder. Its constructor does the lookups and wires the listeners. The returned Unbinder
 * keeps the clicked views so it can detach their listeners after it clears the target fields.
 */
package com.zensabex.cdt.ui.agent;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.flexbox.FlexboxLayout;
import com.zensabex.cdt.R;

public class AgentSearchActivity$$ViewBinder<T extends com.zensabex.cdt.ui.agent.AgentSearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.zensabex.cdt.ui.agent.AgentSearchActivity> implements Unbinder {
    protected T target;

    /**
     * Held apart from the target's fields because unbind nulls those first and still needs these
     * views to remove their click listeners.
     */
    private View mDelView;

    private View mCancleView;

    private View mDelectHistoryView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.layout = finder.findRequiredViewAsType(source, R.id.ll_search, "field 'layout'", LinearLayout.class);
      target.mETSearch = finder.findRequiredViewAsType(source, R.id.et_search_bar, "field 'mETSearch'", EditText.class);
      // Looked up untyped first so that the same view can be cast into the field and also given a
      // click listener. castView reports the field name if the view has the wrong type.
      view = finder.findRequiredView(source, R.id.iv_del, "field 'mDel' and method 'onClick'");
      target.mDel = (ImageView) finder.castView(view, R.id.iv_del, "field 'mDel'");
      mDelView = view;
      // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so one
      // tap runs the activity's onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_cancle, "field 'mCancle' and method 'onClick'");
      target.mCancle = (TextView) finder.castView(view, R.id.tv_cancle, "field 'mCancle'");
      mCancleView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_delet_history, "field 'mDelectHistory' and method 'onClick'");
      target.mDelectHistory = (ImageView) finder.castView(view, R.id.iv_delet_history, "field 'mDelectHistory'");
      mDelectHistoryView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.mFlexboxLayout = finder.findRequiredViewAsType(source, R.id.fl_history, "field 'mFlexboxLayout'", FlexboxLayout.class);
      target.mListView = finder.findRequiredViewAsType(source, R.id.lv_search, "field 'mListView'", ListView.class);
      target.mSvHistory = finder.findRequiredViewAsType(source, R.id.sv_history, "field 'mSvHistory'", ScrollView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails here instead of dereferencing the click views, which were already
      // nulled by the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.layout = null;
      target.mETSearch = null;
      target.mDel = null;
      target.mCancle = null;
      target.mDelectHistory = null;
      target.mFlexboxLayout = null;
      target.mListView = null;
      target.mSvHistory = null;

      mDelView.setOnClickListener(null);
      mDelView = null;
      mCancleView.setOnClickListener(null);
      mCancleView = null;
      mDelectHistoryView.setOnClickListener(null);
      mDelectHistoryView = null;

      this.target = null;
    }
  }
}
