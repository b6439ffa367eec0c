/*
 * Sits between the upgrade dialog and an UpgradeModel it creates, so the dialog never talks to the
 * model directly. Dialog actions such as starting the download or returning from another activity
 * are passed to the model. The model reports progress, dismissal, permission needs and finish
 * requests through the listener field, which relays each one to the dialog. The listener is a
 * field initializer, so it already exists when the constructor hands it to the model.
 */
package com.calrolix.cl_sdk.fun.upgrade.presenter;

import android.app.Activity;
import android.content.Intent;

import com.calrolix.cl_sdk.fun.upgrade.model.IUpgradeModel;
import com.calrolix.cl_sdk.fun.upgrade.model.UpgradeModel;
import com.calrolix.cl_sdk.fun.upgrade.view.IUpgradeDialog;

public class UpgradePresenter implements IUpgradePresenter {
    private Activity mContext;
    private IUpgradeModel model;
    private String url;
    private IUpgradeDialog view;

    public UpgradePresenter(Activity mContext, IUpgradeDialog dialog, String url) {
        this.mContext = mContext;
        model = new UpgradeModel(mContext, listener);
        this.view = dialog;
        this.url = url;
    }

    @Override
    public void startDownload() {
        model.startDownload(url);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 triggers installation, and resultCode and data are ignored, so
        // installation is attempted whatever the other activity returned.
        if (requestCode == 1) {
            model.installPackage(mContext);
        }
    }

    @Override
    public void unRegisterReceiver() {
        model.unRegisterReceiver();
    }

    @Override
    public void startInstallPermissionSettingActivity() {
        model.startInstallPermissionSettingActivity();
    }

    /**
     * Relays each model callback unchanged to the dialog, which decides per mType whether to act.
     */
    private IUpgradeModel.OnUpgradeCallback listener = new IUpgradeModel.OnUpgradeCallback() {
        @Override
        public void updateProgress(float percent) {
            view.updateProgress(percent);
        }

        @Override
        public void dismissMyDialog() {
            view.dismissMyDialog();
        }

        @Override
        public void getInstallPermission() {
            view.getInstallPermission();
        }

        @Override
        public void finishActivity() {
            view.finishActivity();
        }
    };
}
