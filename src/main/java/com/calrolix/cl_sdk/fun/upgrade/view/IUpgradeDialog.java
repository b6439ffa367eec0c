/*
 * Callbacks the presenter uses to drive the dialog: progress, dismissal, permission prompt and
 * finishing.
 */
package com.calrolix.cl_sdk.fun.upgrade.view;

public interface IUpgradeDialog {
    void updateProgress(float percent);
    void dismissMyDialog();
    void getInstallPermission();
    void finishActivity();
}
