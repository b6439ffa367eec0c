/*
 * Contract for downloading and installing an upgrade package, with a callback that drives the
 * dialog and the hosting activity.
 */
package com.calrolix.cl_sdk.fun.upgrade.model;

import android.app.Activity;

public interface IUpgradeModel {
    void startDownload(String url);

    void installPackage(Activity activity);

    void unRegisterReceiver();

    void startInstallPermissionSettingActivity();

    /**
     * 回调都在主线程
     */
    interface OnUpgradeCallback {
        /**
         * @param percent 下载进度百分比，如42.7
         */
        void updateProgress(float percent);

        void dismissMyDialog();

        void getInstallPermission();

        void finishActivity();
    }
}
