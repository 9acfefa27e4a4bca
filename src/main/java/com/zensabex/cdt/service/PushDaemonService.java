/*
 * A service with no work of its own: it only keeps itself running and cannot be bound.
 */
package com.zensabex.cdt.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 推送守护服务：由 PushStartService 拉起，常驻以保持推送进程存活
 */
public class PushDaemonService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
