/*
 * Base class for the SDK dialogs. Each constructor picks a theme and a size in dp; onCreate then
 * lets the subclass build its content through subOnCreate before it works out the window size.
 * There are three size modes: full screen, fixed width with content height (EXT_SELF), or fixed
 * width and height multiplied by the screen density. The class registers itself as dismiss and key
 * listener, so subclasses override onDismiss or onKey to react. It also offers a lazily created
 * loading dialog and a toast helper.
 */
package com.calrolix.cl_sdk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.calrolix.cl_sdk.utils.PhoneUtil;
import com.calrolix.cl_sdk.utils.ResourceUtil;
import com.calrolix.cl_sdk.utils.ToastUtil;

/**
 * 对话框基类
 */

public abstract class BaseDialog extends Dialog implements DialogInterface.OnDismissListener,
        DialogInterface.OnKeyListener {
    /**
     * Public so subclasses can use it to look up resources by name.
     */
    public Context mContext;

    //长对话框
    public final static int LONG_DIALOG = 0x01;

    //小对话框
    public final static int SMALL_DIALOG = 0x02;

    //扩展长对话框
    public final static int EXT_LONG_DIALOG = 0x03;

    //宽度固定、高度自适应内容
    public final static int EXT_SELF = 0x04;

    //是否全屏幕
    private boolean mFullScreen = false;

    //宽和高
    private int mWidth;
    /**
     * Both values are in dp and are multiplied by the display density in onCreate; the full-screen
     * constructor leaves them at zero because that mode ignores them.
     */
    private int mHeight;

    private LoadingDialog loadingDialog;

    //显示 EXT_SELF 的弹框
    private boolean isSelf = false;

    /**
     * 对话框（宽高适配）
     */
    public BaseDialog(Context context) {
        super(context, ResourceUtil.getStyleId(context, "cl_dialog_theme"));
        setCanceledOnTouchOutside(false);
        mContext = context;
        setCancelable(false);

        int width = PhoneUtil.getWpixels(mContext);
        int height = PhoneUtil.getHpixels(mContext);

        // Portrait when the pixel width is below the height. The portrait default is 330 wide and
        // (int)(330*0.618)=203 plus 80, giving 283 dp tall. Screens 451–499 px wide and 801–899 px
        // tall get 203+55=258 instead. Landscape uses 356×280.
        if (PhoneUtil.getWpixels(context) < PhoneUtil.getHpixels(context)) {// 竖屏
            if (450 < width && width < 500 && height > 800 && height < 900) {

                mWidth = 330;
                mHeight = (int) (mWidth * 0.618) + 55;
            } else {
                mWidth = 330;
                mHeight = (int) (mWidth * 0.618) + 80;
            }
        } else {
            mWidth = 356;
            mHeight = 280;
        }
    }

    /**
     * Takes width and height in dp directly, and unlike the default constructor does not call
     * setCancelable(false).
     */
    public BaseDialog(Context context, int width, int height) {
        super(context, ResourceUtil.getStyleId(context, "cl_dialog_theme"));
        setCanceledOnTouchOutside(false);
        mContext = context;
        mWidth = width;
        mHeight = height;
    }

    public BaseDialog(Context context, boolean mFullScreen) {
        super(context, ResourceUtil.getStyleId(context, "cl_fullscreen_dialog_theme"));
        setCanceledOnTouchOutside(false);
        mContext = context;
        this.mFullScreen = mFullScreen;
    }
    /**
     * Chains to the default constructor first, so the changes below start from its values.
     * LONG_DIALOG in portrait turns 283 into 303. EXT_LONG_DIALOG becomes 583 in portrait and 280
     * in landscape. SMALL_DIALOG fixes the size at 250×180. An unknown id keeps the defaults.
     */
    public BaseDialog(Context context, int id){
        this(context);
        isSelf = false;
        if (id == LONG_DIALOG) {// 长对话框
            boolean isPort = PhoneUtil.getWpixels(context) < PhoneUtil.getHpixels(context);
            if (isPort) {// 竖屏时，增加弹框高度
                mHeight += 20;
            }

        }else if (id == SMALL_DIALOG) {// 小对话框
                mWidth = 250;
                mHeight = 180;
        }else if (id == EXT_LONG_DIALOG) {// 扩展长对话框
            boolean isPort = PhoneUtil.getWpixels(context) < PhoneUtil.getHpixels(context);
            if (isPort) {// 竖屏时，增加弹框高度
                mHeight += 300;
            } else {
                mHeight = 280;
            }
        } else if (id == EXT_SELF) {// 高度自适应
            isSelf = true;
        }
    }

    protected abstract void subOnCreate();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the size is set, so subclasses must call setContentView inside subOnCreate.
        subOnCreate();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        float density = mContext.getResources().getDisplayMetrics().density;

        if (mFullScreen) {
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
        } else if (isSelf) {
            // EXT_SELF example: 250 dp at density 3.0 gives 750 px wide, and the height follows
            // the content.
            params.width = (int) (mWidth * density);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            params.width = (int) (mWidth * density);
            params.height = (int) (mHeight * density);
        }

        // Registered after subOnCreate, so a dismiss or key listener that a subclass sets there is
        // replaced by this dialog.
        setOnDismissListener(this);
        setOnKeyListener(this);
    }

    @Override
    public void show() {
        super.show();
    }

    protected void setDismiss() {
        this.dismiss();
    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {

    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * 显示Loading加载框
     */
    public void showLoading() {
        // Created once and reused until hideLoading, which nulls it so the next call builds a new
        // one.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext, "加载中...");
        }
        loadingDialog.show();
    }

    /**
     * 隐藏Loading加载框
     */
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * 显示Toast提示
     */
    public void showToast(String text) {
        ToastUtil.showToast(mContext, text);
    }


}
