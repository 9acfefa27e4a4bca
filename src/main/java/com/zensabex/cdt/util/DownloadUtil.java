/*
 * Queues a download of the app's installer package with the system DownloadManager and records the
 * returned download id in shared preferences.
 */
package com.zensabex.cdt.util;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

/**
 * 用系统下载管理器下载新版本安装包。下载 id 存在 "pref_version_download_id"，
 * 下载完成后由 DownLoadBroadcastReceiver 打开安装界面。
 */
public class DownloadUtil {
    private final Context mContext;

    private DownloadUtil(Context context) {
        // Keeps the application context so that an Activity passed in is not held.
        mContext = context.getApplicationContext();
    }

    public static DownloadUtil get(Context context) {
        return new DownloadUtil(context);
    }

    public long download(String url) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // Sets the MIME type of an Android installer package.
        request.setMimeType("application/vnd.android.package-archive");
        // A notification shows while the download runs and stays after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file is saved as cdt.apk in the app's own external Downloads directory.
        request.setDestinationInExternalFilesDir(mContext, Environment.DIRECTORY_DOWNLOADS, "cdt.apk");
        DownloadManager manager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        long id = manager.enqueue(request);
        // The id is stored before it is returned, so a later completion broadcast can be matched
        // to it.
        SharedPreferencesUtil.setLong(mContext, "pref_version_download_id", id);
        return id;
    }
}
