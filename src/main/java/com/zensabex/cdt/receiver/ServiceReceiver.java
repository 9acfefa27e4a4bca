/*
 * Starts PushStartService after boot and again each time the user unlocks the device. Both actions
 * go through startUploadService, which starts the service only when isServiceRunning finds no
 * running service with that class name.
 */
package com.zensabex.cdt.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zensabex.cdt.service.PushStartService;

import java.util.List;

/**
 * @Description 开机自启动
 */

public class ServiceReceiver extends BroadcastReceiver {


    /**
     * Scans at most 200 entries from getRunningServices and returns true on the first exact
     * class-name match. An empty list returns false. On newer Android releases the list covers
     * only the caller's own services.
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

    private void startUploadService(Context context) {

        // The class name is a string literal, so it must change if PushStartService is renamed or
        // moved.
        if (!isServiceRunning(context, "com.zensabex.cdt.service.PushStartService")) {
            Log.e("TAG", "broadcast--重启 船代通 PushStartService");
            context.startService(new Intent(context, PushStartService.class));
        }

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("android.intent.action.BOOT_COMPLETED".equals(intent.getAction())) {
            Log.e("TAG", "broadcast--已接收--开机: ");
            startUploadService(context);
        }
        // USER_PRESENT arrives after each unlock, so the running check and possible start repeat
        // every time.
        if ("android.intent.action.USER_PRESENT".equals(intent.getAction())) {
            Log.e("TAG", "broadcast--已接收--Home: ");
            startUploadService(context);
        }
    }


}
