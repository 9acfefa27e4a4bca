/*
 * Keeps the push SDK and three push services running. Each start posts a foreground notification
 * under id 110 and then starts CancelService. It starts a polling thread only when sPollThread is
 * null or not alive, and sets a one-shot alarm that starts this service again about a second
 * later. The poller turns push back on and starts any missing push service. onDestroy calls
 * onStartCommand again.
 */
package com.zensabex.cdt.service;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.RequiresApi;

import com.zensabex.cdt.R;
import com.zensabex.cdt.ui.MainActivity;
import com.igexin.sdk.PushManager;

import java.util.List;

/**
 * @Description 启动守护进程服务
 */

public class PushStartService extends Service {

    /**
     * Static so that one poller is shared across onStartCommand calls and service instances in the
     * same process.
     */
    private static Thread sPollThread;


    @Override
    public IBinder onBind(Intent intent) {
        // Binding throws, so this service can only be started, never bound.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * Scans up to 200 running services and returns true on the first exact class-name match; an
     * empty list returns false.
     */
    public static boolean isServiceRunning(Context context, String ServiceName) {
        //通过调用ActivityManager的getRunningServices()方法可以获得系统里正在运行的服务;
        ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(200);

        if (runningService.size() > 0) {
            for (int i = 0; i < runningService.size(); i++) {
                //其中ActivityManager.RunningServiceInfo就是运行的组件信息
                if (runningService.get(i).service.getClassName().equals(ServiceName))
                    return true;
            }
        }
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Notification.Builder builder = new Notification.Builder(getApplicationContext());
        Intent nfIntent = new Intent(this, MainActivity.class);

        // Request code 0 with flags 0 reuses the same PendingIntent to MainActivity on every
        // start.
        builder.setContentIntent(PendingIntent.getActivity(this, 0, nfIntent, 0))
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(),R.drawable.pic_logo))
                .setContentTitle("船代通")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentText("船代通")
                .setWhen(System.currentTimeMillis());

        // 前台服务控制
        Notification notification = builder.build();
        // Id 110 is the same id CancelService cancels after its own brief foreground start.
        startForeground(110,notification);

        // CancelService is started only after this service is already in the foreground under id
        // 110.
        startService(new Intent(this,CancelService.class));
        // Every 30 seconds this thread re-enables and re-registers push if it is off. It also
        // starts any of the three push services not listed as running. The outer loop resumes
        // polling after an interrupt, so the thread never ends; onStartCommand starts one only
        // when none is alive in this process.
        if (sPollThread == null || !sPollThread.isAlive()) {
        sPollThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // 被中断后继续轮询
                while (true) {
                    try {
                        while (true) {
                            Thread.sleep(30* 1000);
                            // The three PushManager calls run only while push reports off: turn it
                            // on, initialize with PushRegisterService, then register PushService
                            // to receive intents.
                            if (!PushManager.getInstance().isPushTurnedOn(getApplicationContext())) {
                                PushManager.getInstance().turnOnPush(getApplicationContext());
                                PushManager.getInstance().initialize(getApplicationContext(), PushRegisterService.class);
                                PushManager.getInstance().registerPushIntentService(getApplicationContext(), PushService.class);
                            }
                            // These class names are string literals and must match the services'
                            // real class names for the check to find them.
                            if (!isServiceRunning(getApplicationContext(), "com.zensabex.cdt.service.PushDaemonService")){
                                startService(new Intent().setClass(PushStartService.this,
                                        PushDaemonService.class));
                            }
                            if (!isServiceRunning(getApplicationContext(), "com.zensabex.cdt.service.PushRegisterService")){
                                startService(new Intent().setClass(PushStartService.this,
                                        PushRegisterService.class));
                            }
                            if (!isServiceRunning(getApplicationContext(), "com.zensabex.cdt.service.PushService")){
                                startService(new Intent().setClass(PushStartService.this,
                                        PushService.class));
                            }
                        }
                    } catch (InterruptedException e) {
                        // After an interrupt the stack trace is printed and the outer loop goes
                        // back to sleeping and polling.
                        e.printStackTrace();
                    }
                }
            }
        });
        sPollThread.start();
        }

        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent();
        i.setClass(this, PushStartService.class);
        // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent here, so repeated starts keep one
        // alarm. Each firing runs onStartCommand, which sets the next alarm.
        PendingIntent pendingIntent = PendingIntent.getService(this, 0, i, PendingIntent.FLAG_CANCEL_CURRENT);
        // From API 19, set is inexact, so the restart can come later than one second.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 1000, pendingIntent);
        // START_REDELIVER_INTENT asks the system to restart the service with the last intent if
        // its process is killed.
        return Service.START_REDELIVER_INTENT;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onDestroy() {

        // Passing false leaves the notification posted while the service leaves the foreground.
        stopForeground(false);
        super.onDestroy();
        // onStartCommand uses none of its arguments, so passing a null intent is accepted. It
        // posts the foreground notification again, starts CancelService and sets a new alarm.
        onStartCommand(null,1,110);
    }
}
