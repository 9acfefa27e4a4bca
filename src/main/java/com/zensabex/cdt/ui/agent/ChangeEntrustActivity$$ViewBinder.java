/*
 * Binds ChangeEntrustActivity's views in the manner of a Butter Knife ViewBinder. bind returns an
 * unbinder that looks up four required views by id and stores them in the activity's
 * package-private fields. unbind later sets those fields to null so the views are no longer held.
 */
package com.zensabex.cdt.ui.agent;

import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zensabex.cdt.R;
import com.zensabex.cdt.base.BaseListView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class ChangeEntrustActivity$$ViewBinder<T extends ChangeEntrustActivity> implements ViewBinder<T> {

    public ChangeEntrustActivity$$ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target,finder,source);
    }
    protected static class InnerUnbinder<T extends ChangeEntrustActivity> implements Unbinder {
        protected T target;
        protected InnerUnbinder(T target,Finder finder,Object source){
            this.target = target;
            T t = target;
                // findRequiredViewAsType throws when the id is missing from the layout or the view
                // has another type, so the activity never gets a null field here.
                t.refreshLayout = finder.findRequiredViewAsType(source,R.id.refreshLayout,"field 'refreshLayout'", RefreshLayout.class);
                t.mListView = finder.findRequiredViewAsType(source,R.id.lv_change_entrust,"field 'mListView'", BaseListView.class);
                t.mSubmit = finder.findRequiredViewAsType(source,R.id.btn_submit,"field 'mSubmit'", Button.class);
                t.layout = finder.findRequiredViewAsType(source,R.id.ll_content,"field 'layout'",LinearLayout.class);
        }
        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind throws, because the first call sets target to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.refreshLayout = null;
            target.mListView = null;
            target.mSubmit = null;
            target.layout = null;
            // The reference to the target is dropped so this unbinder no longer keeps the activity
            // alive.
            this.target = null;
        }
    }

}
