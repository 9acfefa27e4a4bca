/*
 * Wires item clicks on the order list view to OrderFragment.orderItemClick, passing only the
 * clicked position, and returns an unbinder that detaches that listener and drops both references,
 * so a second unbind call throws.
 */
package com.zensabex.cdt.ui.mine.order;

import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zensabex.cdt.R;

public class OrderFragment$$ViewBinder<T extends OrderFragment> implements ViewBinder<T> {

    @Override public Unbinder bind(Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends OrderFragment> implements Unbinder {
        protected T target;

        private View listOrderView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // findRequiredView looks up R.id.list_order in source, and the description string
            // names the bound method in the error ButterKnife raises when the view is absent.
            view = finder.findRequiredView(source, R.id.list_order, "method 'orderItemClick'");
            listOrderView = view;
            ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                    // Only the position is forwarded; the list view, row view and row id are
                    // dropped.
                    target.orderItemClick(p2);
                }
            });
        }

        @Override public void unbind() {
            // A null target marks bindings as already cleared.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            ((AdapterView<?>) listOrderView).setOnItemClickListener(null);
            listOrderView = null;

            target = null;
        }
    }
}
