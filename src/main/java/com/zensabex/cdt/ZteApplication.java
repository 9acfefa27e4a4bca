/*
 * Sets up process-wide state when the application starts: it records itself as the global
 * instance, plants a Timber debug tree, sets an RGBA_8888 format on shared window parameters and
 * listens for connectivity changes. It also hands out one lazily built Volley request queue for
 * the whole process.
 */
package com.zensabex.cdt;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.view.WindowManager;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.zensabex.cdt.receiver.NetBroadcastReceiver;

import timber.log.Timber;

public class ZteApplication extends Application {
    private static ZteApplication sInstance;
    private static RequestQueue sRequestQueue;
    /**
     * One LayoutParams object is shared by every caller of getWindowParams, so a change made by
     * one caller is seen by all.
     */
    private final WindowManager.LayoutParams mWindowParams = new WindowManager.LayoutParams();

    public static ZteApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        Timber.plant(new Timber.DebugTree());
        mWindowParams.format = PixelFormat.RGBA_8888;
        // 网络变化广播只能动态注册才能收到
        registerReceiver(new NetBroadcastReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static synchronized RequestQueue getRequestQueue(Context context) {
        if (sRequestQueue == null) {
            sRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sRequestQueue;
    }

    public WindowManager.LayoutParams getWindowParams() {
        return mWindowParams;
    }
}
