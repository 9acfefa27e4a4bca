/*
 * Wires the activity's add-member TextView from the layout into its field and clears it again on
 * unbind. bind hands all the work to InnerUnbinder, whose constructor performs the lookup. unbind
 * nulls both the field and its own target, so a second unbind throws.
 */
package com.zensabex.cdt.ui.mine.enterpriseteam;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zensabex.cdt.R;

public class AdministratorEnterpriseActivity$$ViewBinder<T extends com.zensabex.cdt.ui.mine.enterpriseteam.AdministratorEnterpriseActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends com.zensabex.cdt.ui.mine.enterpriseteam.AdministratorEnterpriseActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.addMember = finder.findRequiredViewAsType(source, R.id.btn_admin_add_member, "field 'addMember'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind already ran, and the throw stops a repeated call from
            // passing silently.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.addMember = null;

            this.target = null;
        }
    }
}
