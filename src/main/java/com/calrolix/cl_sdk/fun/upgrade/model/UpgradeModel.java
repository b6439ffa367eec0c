/*
 * Downloads an APK on a worker thread and hands it to the system installer, reporting through the
 * callback. Progress, completion and failure are posted through a main-looper handler, and apkFile
 * is set there just before installPackage runs. When install permission is missing, installPackage
 * asks the callback and returns; apkFile stays set, so a later call can install.
 */
package com.calrolix.cl_sdk.fun.upgrade.model;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import com.calrolix.cl_sdk.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载并安装新版本APK
 */
public class UpgradeModel implements IUpgradeModel {
    private Activity mContext;
    private OnUpgradeCallback callback;
    private Handler handler = new Handler(Looper.getMainLooper());
    // 下载完成后才赋值
    private File apkFile;

    public UpgradeModel(Activity mContext, OnUpgradeCallback callback) {
        this.mContext = mContext;
        this.callback = callback;
    }

    @Override
    public void startDownload(final String url) {
        // execute() blocks, so the download runs on its own thread rather than the caller's.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // getExternalFilesDir returns null when shared storage is unavailable; the app
                // cache directory is used then.
                File dir = mContext.getExternalFilesDir(null);
                if (dir == null) {
                    dir = mContext.getCacheDir();
                }
                // The file name is fixed, so each download overwrites the previous one.
                final File file = new File(dir, "cl_upgrade.apk");
                try {
                    Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
                    ResponseBody body = response.body();
                    // A non-2xx status or a missing body is turned into an exception, so the
                    // failure branch below handles it.
                    if (!response.isSuccessful() || body == null) {
                        throw new Exception("下载失败:" + response.code());
                    }
                    long total = body.contentLength();
                    InputStream in = body.byteStream();
                    FileOutputStream out = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    long sum = 0;
                    float last = -1;
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        sum += len;
                        // 百分比保留一位小数，变化时才通知
                        final float progress = total > 0 ? Math.round(sum * 1000f / total) / 10f : 0;
                        // Posting only on change limits main-thread posts to one per 0.1% step
                        // rather than one per buffer.
                        if (progress != last) {
                            last = progress;
                            handler.post(() -> callback.updateProgress(progress));
                        }
                    }
                    out.close();
                    in.close();
                    handler.post(() -> {
                        apkFile = file;
                        callback.dismissMyDialog();
                        installPackage(mContext);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any error, including a bad status, shows the toast and then closes the
                    // dialog and the activity.
                    handler.post(() -> {
                        ToastUtil.showToast(mContext, "下载失败");
                        callback.dismissMyDialog();
                        callback.finishActivity();
                    });
                }
            }
        }).start();
    }

    /**
     * API 26以上没有安装权限时先申请；API 24以上通过FileProvider交给安装器
     */
    @Override
    public void installPackage(Activity activity) {
        if (apkFile == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !activity.getPackageManager().canRequestPackageInstalls()) {
            callback.getInstallPermission();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a FileProvider declared for this package, or getUriForFile
            // throws.
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".cl_fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        // The activity is closed once the installer has been launched.
        callback.finishActivity();
    }

    /**
     * 没有注册广播接收者，无需注销
     */
    @Override
    public void unRegisterReceiver() {

    }

    @Override
    public void startInstallPermissionSettingActivity() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + mContext.getPackageName()));
        // Request code 1 is the value the activity receives in onActivityResult when the settings
        // screen returns.
        mContext.startActivityForResult(intent, 1);
    }
}
