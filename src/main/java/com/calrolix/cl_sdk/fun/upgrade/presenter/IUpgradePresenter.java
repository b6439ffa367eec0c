/*
 * Declares what the upgrade dialog forwards to its presenter: starting the download, activity
 * results, receiver cleanup and opening install-permission settings.
 */
package com.calrolix.cl_sdk.fun.upgrade.presenter;

import android.content.Intent;

public interface IUpgradePresenter {
    void startDownload();
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void unRegisterReceiver();
    void startInstallPermissionSettingActivity();
}
