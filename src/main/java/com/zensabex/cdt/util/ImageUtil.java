/*
 * Caches splash images as files under filesDir/splash, named by the MD5 of their URL. A cached
 * file is returned at once; otherwise a background download starts and the call returns null, so
 * the image is available only on a later call.
 */
package com.zensabex.cdt.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * 启动页广告图的本地缓存
 */
public class ImageUtil {

    /**
     * 返回已缓存的图片；尚未缓存时在后台下载，本次返回 null
     */
    public static Uri getSplashImage(String url, Context context) {
        // An empty or null URL returns null without starting a download.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        final File file = new File(new File(context.getFilesDir(), "splash"), MD5.getMD5Str(url));
        if (file.exists()) {
            return Uri.fromFile(file);
        }
        final String address = url;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Writes to a .tmp file and renames it only after the copy finishes, so the exists
                // check never sees a partly written image.
                File tmp = new File(file.getPath() + ".tmp");
                file.getParentFile().mkdirs();
                try (InputStream in = new URL(address).openStream(); OutputStream out = new FileOutputStream(tmp)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    // read returns -1 at end of stream, which ends the loop.
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                } catch (Exception e) {
                    // Any failure, network or file, deletes the partial .tmp file and returns, so
                    // the next call tries again.
                    tmp.delete();
                    return;
                }
                tmp.renameTo(file);
            }
        }).start();
        return null;
    }
}
