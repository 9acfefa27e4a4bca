/*
 * Passes each connectivity change to whichever screen is stored in BaseActivity.evevt, together
 * with the network state read through NetUtils.
 */
package com.zensabex.cdt.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.zensabex.cdt.base.BaseActivity;
import com.zensabex.cdt.util.NetUtils;

/**
 * 网络状态变化广播，交给当前界面处理
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    public interface NetEvevt {
        void onNetChange(int netMobile);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Nothing happens when no screen is registered, so changes that arrive while none is set
        // are dropped.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()) && BaseActivity.evevt != null) {
            BaseActivity.evevt.onNetChange(NetUtils.getNetWorkState(context));
        }
    }
}
