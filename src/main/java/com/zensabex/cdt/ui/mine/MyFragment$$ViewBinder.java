/*
 * Binds the profile fragment's views by id and sends their clicks to its single onClick handler,
 * then undoes all of it on demand. bind builds an InnerUnbinder, and that constructor does every
 * lookup: it writes fourteen views into the fragment's fields and attaches a debounced listener to
 * ten views. The unbinder keeps its own reference to each clickable view, so unbind can still
 * detach the listeners after the fragment's fields are nulled. Every lookup is a required find, so
 * a layout without one of these ids fails at bind time, not later.
 */
package com.zensabex.cdt.ui.mine;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zensabex.cdt.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFragment$$ViewBinder<T extends MyFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All binding happens inside the constructor; the returned Unbinder is the only handle for
        // releasing it.
        return new InnerUnbinder<T>(target, finder, source);
    }

    /**
     * Holds the target and the clickable views for the life of one binding; each bind call makes a
     * new instance.
     */
    protected static class InnerUnbinder<T extends MyFragment> implements Unbinder {
        /**
         * Non-null while bound; unbind sets it to null, which is how a second unbind is detected.
         */
        protected T target;
        /**
         * These are kept privately for two reasons: two of the views (tv_my_hygj,
         * info_banner_layout) have no field on the fragment, and unbind clears the fragment's
         * fields before it removes the listeners.
         */
        private View agentMainView;
        private View mMyOrderView;
        private View mAllOrderView;
        private View companyTeamView;
        private View myTongjiView;
        private View mySettingView;
        private View myHelpView;
        private View loginoutView;
        private View myHygjView;
        private View infoBannerLayoutView;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Display-only views get a typed lookup and no listener. The quoted text names the
            // field in the error raised when the id is absent.
            target.avatar = finder.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
            target.tvUsername = finder.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", AppCompatTextView.class);
            target.tvCompany = finder.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", AppCompatTextView.class);
            target.tvLine = finder.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", AppCompatTextView.class);

            // Each clickable view takes the same steps: find it, cast it into the fragment field,
            // keep it locally, then attach a listener.
            View view;
            view = finder.findRequiredView(source, R.id.agent_main, "field 'agent_main' and method 'onClick'");
            // castView takes its target type from the field it is assigned to, so a layout widget
            // of another class fails here.
            target.agent_main = finder.castView(view, R.id.agent_main, "field 'agent_main'");
            agentMainView = view;
            // Every listener forwards to the fragment's one onClick, which branches on the view
            // id. Debouncing stops a burst of taps from firing the handler repeatedly.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });

            view = finder.findRequiredView(source, R.id.m_my_order, "field 'm_my_order' and method 'onClick'");
            target.m_my_order = finder.castView(view, R.id.m_my_order, "field 'm_my_order'");
            mMyOrderView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });

            view = finder.findRequiredView(source, R.id.m_all_order, "field 'm_all_order' and method 'onClick'");
            target.m_all_order = finder.castView(view, R.id.m_all_order, "field 'm_all_order'");
            mAllOrderView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });

            view = finder.findRequiredView(source, R.id.tv_company_team, "field 'tv_company_team' and method 'onClick'");
            target.tv_company_team = finder.castView(view, R.id.tv_company_team, "field 'tv_company_team'");
            companyTeamView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });

            view = finder.findRequiredView(source, R.id.tv_my_tongji, "field 'tv_my_tongji' and method 'onClick'");
            target.tv_my_tongji = finder.castView(view, R.id.tv_my_tongji, "field 'tv_my_tongji'");
            myTongjiView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });

            view = finder.findRequiredView(source, R.id.tv_my_setting, "field 'tv_my_setting' and method 'onClick'");
            target.tv_my_setting = finder.castView(view, R.id.tv_my_setting, "field 'tv_my_setting'");
            mySettingView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });

            view = finder.findRequiredView(source, R.id.tv_my_help, "field 'tv_my_help' and method 'onClick'");
            target.tv_my_help = finder.castView(view, R.id.tv_my_help, "field 'tv_my_help'");
            myHelpView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });

            view = finder.findRequiredView(source, R.id.loginout, "field 'loginout' and method 'onClick'");
            target.loginout = finder.castView(view, R.id.loginout, "field 'loginout'");
            loginoutView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });

            // The fragment only toggles the two verification badges, so they get fields but no
            // listener.
            target.iv_renzheng = finder.findRequiredViewAsType(source, R.id.iv_renzheng, "field 'iv_renzheng'", ImageView.class);
            target.iv_no_renzheng = finder.findRequiredViewAsType(source, R.id.iv_no_renzheng, "field 'iv_no_renzheng'", ImageView.class);

            // Clickable only: no field is written, so this local reference is the only way unbind
            // can reach the view.
            view = finder.findRequiredView(source, R.id.tv_my_hygj, "method 'onClick'");
            myHygjView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.info_banner_layout, "method 'onClick'");
            infoBannerLayoutView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind throws here instead of dereferencing views that were already
            // cleared.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Fields are nulled first, so the fragment stops referencing views from the released
            // layout.
            target.avatar = null;
            target.tvUsername = null;
            target.tvCompany = null;
            target.tvLine = null;
            target.agent_main = null;
            target.m_my_order = null;
            target.m_all_order = null;
            target.tv_company_team = null;
            target.tv_my_tongji = null;
            target.tv_my_setting = null;
            target.tv_my_help = null;
            target.loginout = null;
            target.iv_renzheng = null;
            target.iv_no_renzheng = null;


            // Listeners are removed through the locally kept views, because the fields above are
            // already null. This drops each listener's path back to the target.
            agentMainView.setOnClickListener(null);
            agentMainView = null;
            mMyOrderView.setOnClickListener(null);
            mMyOrderView = null;
            mAllOrderView.setOnClickListener(null);
            mAllOrderView = null;
            companyTeamView.setOnClickListener(null);
            companyTeamView = null;
            myTongjiView.setOnClickListener(null);
            myTongjiView = null;
            mySettingView.setOnClickListener(null);
            mySettingView = null;
            myHelpView.setOnClickListener(null);
            myHelpView = null;
            loginoutView.setOnClickListener(null);
            loginoutView = null;
            myHygjView.setOnClickListener(null);
            myHygjView = null;
            infoBannerLayoutView.setOnClickListener(null);
            infoBannerLayoutView = null;


            // Clearing target last marks the binding as released for the check at the top.
            this.target = null;
        }
    }
}
