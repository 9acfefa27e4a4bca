/*
 * Wires the five views of the phone-directory screen into the activity's fields, and clears them
 * again on unbind. bind hands the work to an InnerUnbinder, whose constructor looks up each view
 * by id through the Finder and stores the target. unbind nulls the same five fields and drops the
 * target, so the binder is single-use.
 */
package com.zensabex.cdt.ui.mine.enterpriseteam;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zensabex.cdt.R;
import com.zensabex.cdt.util.SearchEditText;
import com.zensabex.cdt.util.WaveSideBarView;

public class PhoneDirectoryActivity$$ViewBinder<T extends PhoneDirectoryActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends PhoneDirectoryActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // The quoted field description is what findRequiredViewAsType puts in its exception
            // when the id is missing from the source or the view is not of the given class, so
            // binding fails at once instead of leaving a null field.
            target.mListView = finder.findRequiredViewAsType(source, R.id.listview_phone_directory, "field 'mListView'", RecyclerView.class);
            target.mLayoutDirectory = finder.findRequiredViewAsType(source, R.id.layout_directory, "field 'mLayoutDirectory'", LinearLayout.class);
            target.mWaveSideBarView = finder.findRequiredViewAsType(source, R.id.main_side_bar, "field 'mWaveSideBarView'", WaveSideBarView.class);
            target.mSearchEditText = finder.findRequiredViewAsType(source, R.id.main_search, "field 'mSearchEditText'", SearchEditText.class);
            target.txt_cancle = finder.findRequiredViewAsType(source, R.id.txt_phone_directory_cancle, "field 'txt_cancle'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // The target is null only after an earlier unbind, so a second call throws here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mListView = null;
            target.mLayoutDirectory = null;
            target.mWaveSideBarView = null;
            target.mSearchEditText = null;
            target.txt_cancle = null;

            // Dropping the target makes this instance single-use and releases the activity
            // reference.
            this.target = null;
        }
    }
}
