/*
 * Shows an upgrade prompt and runs the download through an UpgradePresenter, which it creates with
 * itself as the view. When mType is 1, the close and cancel controls are hidden and the dialog
 * stays open after OK to show progress. In that mode, declining install permission or a finish
 * request from the model ends the host activity. Other types let the user cancel, and they dismiss
 * the dialog as soon as the download starts. The host must forward onActivityResult and call
 * onDestroy, because the presenter only learns of them through this class.
 */
package com.calrolix.cl_sdk.fun.upgrade.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calrolix.cl_sdk.fun.upgrade.presenter.UpgradePresenter;
import com.calrolix.cl_sdk.utils.ResourceUtil;

/**
 * 更新提示界面
 */
public class UpgradeDialog extends Dialog implements View.OnClickListener, IUpgradeDialog {
    private Button btnOk;
    private OnUpgradeListener listener;
    private Activity mContext;
    private int mHeight;
    private int mType;
    private int mWidth;
    private ProgressBar progressBar;
    private TextView progress;
    private TextView tvContent;
    private UpgradePresenter presenter;
    private String url;

    public UpgradeDialog(final Activity mContext, int mType, String url) {
        super(mContext);
        this.mContext = mContext;
        this.mType = mType;
        this.url = url;
        presenter = new UpgradePresenter(mContext, this, url);

        // Neither the back key nor an outside tap closes the dialog, so only its buttons and
        // presenter callbacks can.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // These sizes are in dp and are converted with screen density in onCreate, so at density
        // 2.0 the window becomes 600 by 440 pixels.
        mWidth = 300;
        mHeight = 220;

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        setCancelable(false);
        WindowManager.LayoutParams windowParam = getWindow().getAttributes();
        float density = mContext.getResources().getDisplayMetrics().density;
        windowParam.width = ((int) (mWidth * density));
        windowParam.height = ((int) (mHeight * density));
    }

    private void initView() {
        // Layout and view ids are looked up by name at run time, so resources with these exact
        // names must exist.
        setContentView(ResourceUtil.getLayoutId(mContext, "cl_upgrade_layout"));
        LinearLayout layoutTop = findViewById(ResourceUtil.getId(mContext, "layout_top"));
        ImageView close = (ImageView) layoutTop.findViewById(ResourceUtil.getId(mContext, "close"));
        close.setOnClickListener(this);
        tvContent = (TextView) findViewById(ResourceUtil.getId(mContext, "content_msg"));
        LinearLayout cancelLayout = (LinearLayout) findViewById(ResourceUtil.getId(mContext, "cancel_layout"));
        btnOk = (Button) findViewById(ResourceUtil.getId(mContext, "ok"));
        btnOk.setOnClickListener(this);
        Button cancel = (Button) findViewById(ResourceUtil.getId(mContext, "cancel"));
        cancel.setOnClickListener(this);
        progressBar = (ProgressBar) findViewById(ResourceUtil.getId(mContext, "pb_update"));
        progress = (TextView) findViewById(ResourceUtil.getId(mContext, "progress"));
        // In type 1 the OK button is the only control left, so the user cannot back out of the
        // upgrade here.
        if (mType == 1) {
            tvContent.setText("将更新至最新版本！");
            close.setVisibility(View.GONE);
            cancelLayout.setVisibility(View.GONE);
        } else {
            tvContent.setText("发现更新版本，是否更新？");
        }
    }

    /**
     * Close and cancel behave the same way: they call onCancel if a listener is set, then dismiss.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == ResourceUtil.getId(mContext, "close")) {
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        }
        if (id == ResourceUtil.getId(mContext, "cancel")) {
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        }
        if (id == ResourceUtil.getId(mContext, "ok")) {
            // The download starts first. updateProgress(0) then swaps the message for the progress
            // bar in type 1 and does nothing in other types.
            presenter.startDownload();
            updateProgress(0f);


            if (listener != null) {
                listener.onOk();
            }
            // Type 1 keeps the dialog up to show progress. Other types dismiss it, so their
            // progress is never displayed.
            if (mType != 1) {
                dismiss();
            }


        }
    }

    /**
     * Sets the cancel/OK callback, which is separate from View click listeners. It may stay null,
     * and every use checks for that.
     */
    public void setOnClickListener(OnUpgradeListener listener) {
        this.listener = listener;

    }

    /**
     * Must be forwarded by the host so that returning with request code 1 leads to package
     * installation.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Not a Dialog lifecycle method; CLSdk calls it when the game exits. No receiver is
     * registered, so it does nothing now.
     */
    public void onDestroy() {
        presenter.unRegisterReceiver();
    }

    @Override
    public void updateProgress(float percent) {
        // Only type 1 shows progress. The bar gets the truncated value while the text shows the
        // raw float, so 42.5 gives a bar at 42 and the text "下载中:42.5%".
        if (mType == 1) {
            tvContent.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress((int) percent);

            progress.setVisibility(View.VISIBLE);
            progress.setText("下载中:" + percent + "%");

            // Hiding OK keeps the download from being started a second time from this dialog.
            btnOk.setVisibility(View.GONE);
        }
    }

    @Override
    public void dismissMyDialog() {
        dismiss();
    }

    @Override
    public void finishActivity() {
        // Only type 1 ends the host activity; other types ignore the request.
        if (mType == 1) {
            mContext.finish();
        }
    }

    @Override
    public void getInstallPermission() {
        // The prompt cannot be cancelled, so the user must choose one of its two buttons.
        new AlertDialog.Builder(mContext).
                setCancelable(false).setTitle("权限申请").setMessage("需要打开安装权限才能正常更新！").
                setPositiveButton("确定", (dialog, which) -> {
                    dialog.cancel();
                    // The settings screen is opened only on Android 8.0 (API 26) and later; on
                    // older versions, confirming just closes the prompt.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        presenter.startInstallPermissionSettingActivity();
                    }
                }).setNegativeButton("取消", (dialog, which) -> {
                    // Declining in type 1 ends the activity, since the upgrade cannot go on
                    // without installing. In other types it only closes the prompt.
                    if (mType == 1) {
                        mContext.finish();
                    }
        }).
                show();
    }


    /**
     * onCancel comes from the close or cancel button, and onOk comes after the download has
     * started.
     */
    public interface OnUpgradeListener {
        void onCancel();

        void onOk();
    }
}
