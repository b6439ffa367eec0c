/*
 * Small translucent progress dialog that shows a message under an image spinning without end. The
 * shorter constructors fill in the style named LoadingDialog and, in one of them, a default image.
 * onCreate builds the view and sizes the window to a third of the shorter screen side. dismiss
 * stops the animation before closing.
 */
package com.calrolix.cl_sdk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrolix.cl_sdk.utils.ResourceUtil;

/**
 * 加载对话框
 */

public class LoadingDialog extends Dialog {
    private static final String TAG = "LoadingDialog";
    private Context mContext;
    private RotateAnimation mRotateAnimation;
    private String mMessage;
    private int mImageId;
    /**
     * Applied in initView, so the setting takes effect when the dialog is first created.
     */
    private boolean mCancelable = false;

    public LoadingDialog(Context context, int theme, String message, int resId, boolean cancelable) {
        super(context, theme);
        mContext = context;
        mMessage = message;
        mImageId = resId;
        mCancelable = cancelable;
    }

    public LoadingDialog(Context context, String message) {
        this(context, ResourceUtil.getStyleId(context, "LoadingDialog"), message, ResourceUtil.getDrawableId(context, "cl_ic_dialog_loading"), false);
    }

    public LoadingDialog(Context mContext, String mMessage, int resId) {
        this(mContext, ResourceUtil.getStyleId(mContext, "LoadingDialog"), mMessage, resId, false);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        setContentView(ResourceUtil.getLayoutId(mContext, "cl_dialog_loading"));
        WindowManager windowManager = getWindow().getWindowManager();
        int width = windowManager.getDefaultDisplay().getWidth();
        int height = windowManager.getDefaultDisplay().getHeight();
        // Square window: on a 1080×1920 screen min is 1080, so the dialog is 360×360 px at 60%
        // opacity.
        int min = width < height ? width : height;
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.6f;
        lp.width = min / 3;
        lp.height = lp.width;

        // Writing the attributes back is what makes the size and alpha changes reach the window.
        getWindow().setAttributes(lp);

        setCancelable(mCancelable);
        TextView tv = findViewById(ResourceUtil.getId(mContext, "tv_loading"));
        ImageView img = findViewById(ResourceUtil.getId(mContext, "iv_loading"));
        tv.setText(mMessage);
        img.setImageResource(mImageId);
        img.measure(0, 0);

        // The pivot sits at half the image's own size, so it turns around its centre; linear
        // interpolation with INFINITE repeat gives a steady turn of one revolution per second.
        mRotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        mRotateAnimation.setInterpolator(lin);
        mRotateAnimation.setDuration(1000);//设置动画持续时间
        mRotateAnimation.setRepeatCount(RotateAnimation.INFINITE);//设置重复次数
        img.startAnimation(mRotateAnimation);
    }

    public void setLoadingText(String loadingText) {

    }


    @Override
    public void dismiss() {
        // Cancelled first so the endless animation stops together with the dialog.
        mRotateAnimation.cancel();
        super.dismiss();

    }
}
