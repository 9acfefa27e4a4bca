/*
 * Binds the three views that an EnterpriseTeamActivity shows to its fields, and clears them again.
 * bind creates an InnerUnbinder. Its constructor looks up each required view by id in the source
 * and assigns it to the target. unbind sets those fields and the stored target to null.
 */
package com.zensabex.cdt.ui.mine.enterpriseteam;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zensabex.cdt.R;

public class EnterpriseTeamActivity$$ViewBinder<T extends EnterpriseTeamActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends EnterpriseTeamActivity> implements Unbinder {
    /**
     * Set to null by unbind; a null value here marks the bindings as already cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mNumber = finder.findRequiredViewAsType(source, R.id.txt_ent_team_number, "field 'mNumber'", TextView.class);
      target.mAdmin = finder.findRequiredViewAsType(source, R.id.txt_ent_team_admin, "field 'mAdmin'", TextView.class);
      target.mLayout = finder.findRequiredViewAsType(source, R.id.layout_ent_team, "field 'mLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws instead of passing silently, because the target reference is gone
      // after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mNumber = null;
      target.mAdmin = null;
      target.mLayout = null;

      this.target = null;
    }
  }
}
