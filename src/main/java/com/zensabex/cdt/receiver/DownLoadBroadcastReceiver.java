/*
 * Opens the package installer for a finished download, but only for the download whose id was
 * saved under "pref_version_download_id". It reads the id from the broadcast and compares it with
 * the stored one. On a match it asks DownloadManager for the local file URI and launches a view
 * intent on it.
 */
package com.zensabex.cdt.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zensabex.cdt.util.SharedPreferencesUtil;

public class DownLoadBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // 点击后安装新的版本
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        //由于下载完之后 可能会有其他的下载
        //在这里需要对比一下 与保存的id是否一致
        //如果一致则证明是之前的下载
        long downloadId2 = SharedPreferencesUtil.getLong(context, "pref_version_download_id");
        if (downloadId2 == downloadId) {
            //查询下载
            DownloadManager dManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            //获取下载到本地的uri
            Uri downD = dManager.getUriForDownloadedFile(downloadId);
            //创建一个意图
            Intent install = new Intent(Intent.ACTION_VIEW);
            // The APK MIME type is what sends this view intent to the system package installer
            // rather than to a generic viewer.
            install.setDataAndType(downD, "application/vnd.android.package-archive");
            //不是从Activity启动 所以需要添加这个flag
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            //然后打开安装界面
            context.startActivity(install);
        }
    }
}
