/*
 * Binds the fragment's views by id through ButterKnife's Finder and undoes that binding later.
 * bind hands the work to an InnerUnbinder, whose constructor looks up each required view, casts it
 * to its field type and stores it on the target. Three of those views also get click listeners
 * that forward to target.onClick. unbind nulls every view field on the target, detaches the three
 * listeners and drops the target, so a second unbind call throws.
 */
package com.zensabex.cdt.ui.mine.enterpriseteam;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zensabex.cdt.R;

public class AdministratorEnterpriseFragment$$ViewBinder<T extends com.zensabex.cdt.ui.mine.enterpriseteam.AdministratorEnterpriseFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All lookups happen in the constructor; the returned object is what the fragment keeps so it
    // can clear the bindings later.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and, separately, the three clickable views, because unbind has to reach those
   * views after it has already nulled the target's fields.
   */
  protected static class InnerUnbinder<T extends com.zensabex.cdt.ui.mine.enterpriseteam.AdministratorEnterpriseFragment> implements Unbinder {
    protected T target;

    private View viewCompanyQuit;

    private View viewNewMember;

    private View viewAdminInfo;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mListView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mListView'", ListView.class);
      target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
      target.mEmptyRefreshLayout = finder.findRequiredViewAsType(source, R.id.empty_refresh_layout, "field 'mEmptyRefreshLayout'", SwipeRefreshLayout.class);
      target.mMessageText = finder.findRequiredViewAsType(source, R.id.text_message, "field 'mMessageText'", TextView.class);
      target.mEmptyIconImage = finder.findRequiredViewAsType(source, R.id.image_empty_thumb, "field 'mEmptyIconImage'", ImageView.class);
      target.adm_ent_company_name = finder.findRequiredViewAsType(source, R.id.adm_ent_company_name, "field 'adm_ent_company_name'", AppCompatTextView.class);
      target.adm_ent_tel = finder.findRequiredViewAsType(source, R.id.adm_ent_tel, "field 'adm_ent_tel'", AppCompatTextView.class);
      // The raw View is fetched first because it is needed both for the cast into the field and
      // for attaching the listener; the description names the field and the method so a missing id
      // can be reported.
      view = finder.findRequiredView(source, R.id.adm_ent_company_quit, "field 'adm_ent_company_quit' and method 'onClick'");
      target.adm_ent_company_quit = finder.castView(view, R.id.adm_ent_company_quit, "field 'adm_ent_company_quit'");
      viewCompanyQuit = view;
      // ButterKnife's debouncing listener drops a click that arrives while the previous one is
      // still being handled, so a fast double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_new_member, "field 'll_new_member' and method 'onClick'");
      target.ll_new_member = finder.castView(view, R.id.ll_new_member, "field 'll_new_member'");
      viewNewMember = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_admin_info, "field 'll_admin_info' and method 'onClick'");
      target.ll_admin_info = finder.castView(view, R.id.ll_admin_info, "field 'll_admin_info'");
      viewAdminInfo = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.list_item_new_number = finder.findRequiredViewAsType(source, R.id.list_item_new_number, "field 'list_item_new_number'", TextView.class);
      target.adm_ent_admin_name = finder.findRequiredViewAsType(source, R.id.adm_ent_admin_name, "field 'adm_ent_admin_name'", AppCompatTextView.class);
      target.search_text = finder.findRequiredViewAsType(source, R.id.search_text, "field 'search_text'", EditText.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, and a repeated call is treated as an error
      // rather than ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mListView = null;
      target.mRefreshLayout = null;
      target.mEmptyRefreshLayout = null;
      target.mMessageText = null;
      target.mEmptyIconImage = null;
      target.adm_ent_company_name = null;
      target.adm_ent_tel = null;
      target.adm_ent_company_quit = null;
      target.ll_new_member = null;
      target.ll_admin_info = null;
      target.list_item_new_number = null;
      target.adm_ent_admin_name = null;
      target.search_text = null;

      // The listeners are removed through the stored references because the matching target fields
      // were nulled just above.
      viewCompanyQuit.setOnClickListener(null);
      viewCompanyQuit = null;
      viewNewMember.setOnClickListener(null);
      viewNewMember = null;
      viewAdminInfo.setOnClickListener(null);
      viewAdminInfo = null;

      // Clearing the target last makes any later unbind fail the check at the top.
      this.target = null;
    }
  }
}
