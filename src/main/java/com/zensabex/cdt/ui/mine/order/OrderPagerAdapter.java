/*
 * Supplies six order tabs: position 0 shows all orders (status -1), and positions 1 to 5 show
 * status codes 0 to 4, with each tab's title taken from the string resource for the same position.
 * Fragments are built through OrderFragment.newInstance, so each tab's status survives in its
 * arguments when FragmentStatePagerAdapter destroys and later recreates it.
 */
package com.zensabex.cdt.ui.mine.order;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zensabex.cdt.R;

public class OrderPagerAdapter extends FragmentStatePagerAdapter {

    private Context mContext;
    private final int mLoginStatus;

    public OrderPagerAdapter(Context context, FragmentManager fm, int loginStatus) {
        super(fm);
        mContext = context;
        mLoginStatus = loginStatus;
    }

    @Override
    public int getCount() {
        // Fixed at six, matching the cases 0 to 5 in getItem and getPageTitle.
        return 6;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // The status is the position minus one, except that position 0 maps to -1: position 3
        // gives status 2, titled order_unreceived. Any other position falls back to all orders.
        switch (position) {
            case 0:
                fragment = OrderFragment.newInstance(-1);
                break;
            case 1:
                fragment = OrderFragment.newInstance(0);
                break;
            case 2:
                fragment = OrderFragment.newInstance(1);
                break;
            case 3:
                fragment = OrderFragment.newInstance(2);
                break;
            case 4:
                fragment = OrderFragment.newInstance(3);
                break;
            case 5:
                fragment = OrderFragment.newInstance(4);
                break;
            default:
                fragment = OrderFragment.newInstance(-1);
                break;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        CharSequence title;
        switch (position) {
            case 0:
                title = mContext.getString(R.string.order_all);
                break;
            case 1:
                title = mContext.getString(R.string.order_unconfirm);
                break;
            case 2:
                title = mContext.getString(R.string.order_unpaid);
                break;
            case 3:
                title = mContext.getString(R.string.order_unreceived);
                break;
            case 4:
                title = mContext.getString(R.string.order_unevaluate);
                break;
            case 5:
                title = mContext.getString(R.string.order_completed);
                break;
            default:
                // Positions outside 0 to 5 use the base PagerAdapter title, which is null.
                title = super.getPageTitle(position);
                break;
        }
        return title;
    }
}
