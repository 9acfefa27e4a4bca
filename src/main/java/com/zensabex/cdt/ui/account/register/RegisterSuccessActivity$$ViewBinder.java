/*
 * Connects RegisterSuccessActivity's two tip text views and its now_perfect button to the activity
 * through ButterKnife's Finder. A tap on the button calls perfect. unbind removes the listener and
 * clears the fields. The unbinder keeps the activity reference until unbind, which makes a second
 * unbind fail.
 */
package com.zensabex.cdt.ui.account.register;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zensabex.cdt.R;

public class RegisterSuccessActivity$$ViewBinder<T extends RegisterSuccessActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder(target, finder, source);
    }

    protected static class InnerUnbinder<T extends RegisterSuccessActivity> implements Unbinder {
        protected T activity;
        /**
         * Keeps the button view so that unbind can remove its click listener later.
         */
        private View view2131231413;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.activity = target;

            target.mSuccessTips = finder.findRequiredViewAsType(source, R.id.success_tips, "field 'mSuccessTips'", AppCompatTextView.class);
            target.mSuccessTipsSmall = finder.findRequiredViewAsType(source, R.id.success_tips_small, "field 'mSuccessTipsSmall'", AppCompatTextView.class);
            view2131231413 = finder.findRequiredView(source, R.id.now_perfect, "method 'perfect'");
            // DebouncingOnClickListener ignores taps that arrive in quick succession, so perfect
            // is not started twice.
            view2131231413.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.perfect(p0);
                }
            });
        }

        @Override
        public void unbind() {
            T target = activity;
            // activity is set to null at the end of unbind, so calling it a second time throws
            // here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mSuccessTips = null;
            target.mSuccessTipsSmall = null;

            view2131231413.setOnClickListener(null);
            view2131231413 = null;

            activity = null;
        }
    }
}
