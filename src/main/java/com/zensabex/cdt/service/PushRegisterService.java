/*
 * A service with no logic of its own, passed to PushManager.initialize by MainActivity; it only
 * stays running and refuses binding.
 */
package com.zensabex.cdt.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 推送服务进程：个推以它作为自己的推送服务（PushManager.initialize 传入），常驻运行
 */
public class PushRegisterService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY makes the system restart it after it is killed.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
