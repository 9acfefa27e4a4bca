/*
 * Offers an app update described by a VersionModel, downloads the package and hands it to the
 * system installer. checkUpdate posts to versionHandler, which copies the version name, notes and
 * URL from the model and shows the update dialog. Choosing to update opens a progress dialog and
 * starts a worker thread that streams the file to external storage and reports through
 * progressHandler. That handler moves the bar and installs on completion; on failure it closes the
 * dialog and offers the update again. The isForce flag decides whether the user may decline or
 * cancel.
 */
package com.zensabex.cdt.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.zensabex.cdt.R;
import com.zensabex.cdt.ui.mine.settings.about.VersionModel;
import com.zensabex.cdt.widget.CDTDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 此类用于检查是否需要更新
 */
public class CheckUpdateUtil {

    /* 下载中 */
    private static final int DOWNLOAD_ING = 1;
    /* 下载结束 */
    private static final int DOWNLOAD_OVER = 2;
    /* 下载失败 */
    private static final int DOWNLOAD_FAIL = 3;

    /**
     * Static, so it is shared by every instance: each constructor call replaces it, and
     * checkUpdate posts to whichever handler was built last.
     */
    private static Handler versionHandler;// 显示版本更新信息

    private ProgressBar mProgress;
    private TextView tvProgress;
    private TextView tvInstall;
    private Dialog downDialog;
    private int progress;
    private Handler progressHandler;
    /**
     * Set by the cancel button on the UI thread and read by the download loop, which stops at its
     * next pass without posting a completion message.
     */
    private Boolean isCancle = false;

    private Activity mContext;
    private VersionModel mVersionModel;

    private String version_name, version_desc, version_path;

    /* 下载包保存路径 */
    private String mSavePath;

    public CheckUpdateUtil(Activity mContext, VersionModel mVersionModel) {
        this.mContext = mContext;
        this.mVersionModel = mVersionModel;

        // Both handlers come from the no-argument Handler constructor, so they run on the Looper
        // of the thread that builds this object; constructing it on the main thread lets their
        // callbacks touch views.
        versionHandler = new MyHandle(mContext) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                /** 版本检测操作 */
                version_name = CheckUpdateUtil.this.mVersionModel.versionName;
                version_desc = CheckUpdateUtil.this.mVersionModel.updateContent;
                version_path = CheckUpdateUtil.this.mVersionModel.downloadUrl;
                showUpdateDialog();
            }
        };
        progressHandler = new MyHandle(CheckUpdateUtil.this.mContext) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case DOWNLOAD_ING: {
                        mProgress.setProgress(progress);
                        tvProgress.setText(String.valueOf(progress));
                        break;
                    }
                    case DOWNLOAD_OVER: {
                        tvProgress.setText(String.valueOf(100));
                        mProgress.setProgress(100);
                        tvInstall.setVisibility(View.VISIBLE);
                        // With a forced update the dialog stays open after completion, so the
                        // install link remains available.
                        if (CheckUpdateUtil.this.mVersionModel.isForce == 0) {
                            downDialog.dismiss();
                        }

                        /* 安装 */
                        installApk();
                        break;
                    }
                    case DOWNLOAD_FAIL: {
                        // The download dialog closes and the update is offered again.
                        downDialog.dismiss();
                        ToastUtils.toastShow(CheckUpdateUtil.this.mContext, "下载失败");
                        showUpdateDialog();
                        break;
                    }
                    default:
                        break;
                }
            }
        };
    }

    /** 从服务器中下载APK */
    private void downloadAPK() {
        System.out.println(version_path);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 判断SD卡是否存在
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        String rootPath = Environment.getExternalStorageDirectory() + "/";
                        // 获得存储卡的路径,SD卡根目录
                        String sdpath = rootPath;
                        // The target directory is fixed as deanDownload under the external storage
                        // root; mkdir creates only that last level.
                        mSavePath = sdpath + "deanDownload";
                        File file = new File(mSavePath);
                        // 判断文件目录是否存在
                        if (!file.exists()) {
                            file.mkdir();
                        }
                        URL url = new URL(version_path);
                        // 创建连接
                        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                        conn.connect();

                        // 获取输入流和文件大小
                        InputStream is = conn.getInputStream();
                        int length = conn.getContentLength();

                        File pFile = apkFile();
                        FileOutputStream fos = new FileOutputStream(pFile);

                        int count = 0;
                        byte[] buf = new byte[1024];

                        while (!isCancle) {
                            int numRead = is.read(buf);
                            count += numRead;
                            // Percent of the reported length so far: 512 of 2048 bytes gives 25.
                            // One progress message is posted per read.
                            progress = (int) (((float) count / length) * 100);
                            // 更新进度
                            progressHandler.sendEmptyMessage(DOWNLOAD_ING);
                            // read returns -1 at end of stream; only then is completion posted,
                            // right after one more progress message.
                            if (numRead < 0) {
                                // 下载完成通知安装
                                progressHandler.sendEmptyMessage(DOWNLOAD_OVER);
                                break;
                            }
                            fos.write(buf, 0, numRead);
                        }
                    } else {
                        System.out.println("00000000000000000000000000000");
                        progressHandler.sendEmptyMessage(DOWNLOAD_FAIL);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progressHandler.sendEmptyMessage(DOWNLOAD_FAIL);
                }
            }
        }).start();
    }

    /*  显示版本更新信息 */
    protected void showUpdateDialog() {
        final CDTDialog dialog = new CDTDialog(mContext);
        dialog.setTitle("是否升级到最新版本？")
                .setContent(version_desc)
                .setContentGravity(Gravity.LEFT);

        // Only isForce == 1 gives the single, non-cancelable update button; any other value offers
        // 下次再说 and allows dismissal.
        if (mVersionModel.isForce == 1) {
            dialog.setBtnText("更新").setBtnClick(new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();
                    showDownloadDialog();
                }
            }).setCancelable(false);
        } else {
            dialog.setBtnText("下次再说", "更新").setBtnClick(new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();
                }
            }, new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();
                    showDownloadDialog();
                }
            }).setCancelable(true);
        }

        dialog.show();
    }

    /* 显示新版本下载Dialog */
    protected void showDownloadDialog() {
        // 构建软件下载对话框
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View v = inflater.inflate(R.layout.down_progress, null);
        mProgress = (ProgressBar) v.findViewById(R.id.progress);
        tvProgress = (TextView) v.findViewById(R.id.tv_progress);
        tvInstall = (TextView) v.findViewById(R.id.tv_install);
        tvInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                installApk();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("正在下载");
        builder.setView(v);
        // Here only isForce == 0 adds the cancel button. The dialog cannot be dismissed by back
        // press, so for other values the download cannot be stopped from it.
        if (mVersionModel.isForce == 0) {
            builder.setNegativeButton("取消下载", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    isCancle = true;
                }
            });
        }

        builder.setCancelable(false);
        downDialog = builder.create();
        downDialog.show();
        // The dialog and its views are created before the thread starts, because progressHandler
        // writes into mProgress, tvProgress and tvInstall.
        downloadAPK();
    }

    /* 安装新版本 */
    protected void installApk() {
        try {
            /* 获取要安装的Apk文件 */
            File apkfile = apkFile();
            if (apkfile.exists()) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                if (Build.VERSION.SDK_INT >= 24) {
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    //参数1 上下文, 参数2 Provider主机地址
                    // 和配置文件中保持一致,参数3 共享的文件(apk包的file类)
                    Uri apkUri = FileProvider.getUriForFile(mContext,
                            "com.zensabex.cdt.fileProvider", apkfile);
                    //不同应用注意Flags的授权
                    intent.setDataAndType(apkUri,
                            "application/vnd.android.package-archive");

                } else {
                    Uri uri = Uri.fromFile(apkfile);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setDataAndType(uri,
                            "application/vnd.android.package-archive");
                }
                mContext.startActivity(intent);
            }
        } catch (Exception e) {
            // Any failure, including apkFile throwing, only shows a toast; nothing reaches the
            // caller.
            ToastUtils.toastShow(mContext, "安装失败");
        }
    }

    /* 下载包文件, 必须位于保存目录内 */
    private File apkFile() throws IOException {
        // Resolves version_name inside mSavePath and refuses names whose canonical path leaves it:
        // "../x.apk" resolves beside the directory and throws. The separator is appended so that a
        // sibling such as deanDownloadOld cannot pass the prefix check. mSavePath is set only by
        // downloadAPK.
        File base = new File(mSavePath);
        File apk = new File(base, version_name);
        String basePath = base.getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath += File.separator;
        }
        if (!apk.getCanonicalPath().startsWith(basePath)) {
            throw new IOException("Invalid file name: " + version_name);
        }
        return apk;
    }

    /* 自定义Handler */
    private static class MyHandle extends Handler {
        private final WeakReference<Activity> mActivity;

        public MyHandle(Activity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }


    public void checkUpdate() {
        // 检测软件更新
        if (mVersionModel != null) {
            // Nothing happens without a model; otherwise the dialog appears once the message is
            // handled, not within this call.
            versionHandler.sendEmptyMessage(0);
        }
    }

}
