/*
 * Enters the foreground briefly under notification id 110, the same id PushStartService posts
 * under. It then, on a new thread, leaves the foreground, cancels id 110 and stops itself.
 */
package com.zensabex.cdt.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.zensabex.cdt.R;

/**
 * @Description 取消守护进程
 */

public class CancelService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Notification.Builder builder = new Notification.Builder(this);
        builder.setSmallIcon(R.drawable.pic_logo);
        // The small icon set above is required for startForeground to accept the notification.
        startForeground(110, builder.build());
        new Thread(new Runnable() {
            @Override
            public void run() {
                stopForeground(true);
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(110);
                CancelService.this.stopSelf();
            }
        }).start();
        // Returns the base Service default for restart behaviour.
        return super.onStartCommand(intent, flags, startId);
    }

}
