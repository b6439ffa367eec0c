/*
 * Small success or failure notice with a title, a message, and close and OK buttons; the flag
 * picks which pair of icons to show. It uses BaseDialog's SMALL_DIALOG size, fills its views in
 * subOnCreate, and closes on either button or a touch outside. When isScreenshot is set, onDismiss
 * draws the decor view into a bitmap, writes it as a JPEG under the public Pictures folder, asks
 * the media scanner to index the file and reports the result by toast.
 */
package com.calrolix.cl_sdk.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrolix.cl_sdk.utils.ResourceUtil;
import com.calrolix.cl_sdk.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 提示对话框
 */

public class TipsDialog extends BaseDialog implements View.OnClickListener{

    private String strTitle;
    private boolean isSuccType;
    private String tips;
    private TextView tvTipsContent;
    private LinearLayout layoutTop;
    // 关闭时截屏保存
    private boolean isScreenshot;

    /**
     *
     * @param isSuccType 是否成功类型
     * @param strTitle 标题
     * @param tips 提示信息
     * @param isScreenshot 关闭后是否保存图片
     */
    public TipsDialog(Context context, boolean isSuccType, String strTitle, String tips, boolean isScreenshot) {
        super(context, SMALL_DIALOG);
        this.strTitle = strTitle;
        this.isSuccType = isSuccType;
        this.tips = tips;
        this.isScreenshot = isScreenshot;
    }

    @Override
    protected void subOnCreate() {
        setContentView(ResourceUtil.getLayoutId(mContext, "cl_layout_tips"));
        init();
        // Set after the content, so a touch outside closes this dialog, replacing the false set by
        // BaseDialog's constructor.
        setCanceledOnTouchOutside(true);

    }


    private void init() {
        layoutTop = findViewById(ResourceUtil.getId(mContext, "layout_top"));
        ImageView ivTitle = findViewById( ResourceUtil.getId(mContext, "title_icon"));
        TextView tvTitle = findViewById( ResourceUtil.getId(mContext, "title"));
        tvTitle.setText(strTitle);
        ImageView ivClose = findViewById(ResourceUtil.getId(mContext, "close"));
        ivClose.setOnClickListener(this);

        ImageView ivTipsIcon = findViewById( ResourceUtil.getId(mContext, "tips_icon"));
        tvTipsContent = findViewById(ResourceUtil.getId(mContext, "tips_content"));
        tvTipsContent.setText(tips);

        Button btnOk = findViewById(ResourceUtil.getId(mContext, "btn_ok"));
        btnOk.setOnClickListener(this);

        // true shows the star and success images, false shows the leaf and fail images.
        if (isSuccType){
            ivTitle.setImageResource(ResourceUtil.getDrawableId(mContext, "cl_star"));
            ivTipsIcon.setImageResource(ResourceUtil.getDrawableId(mContext, "cl_success"));
        }else {
            ivTitle.setImageResource(ResourceUtil.getDrawableId(mContext, "cl_leaf"));
            ivTipsIcon.setImageResource(ResourceUtil.getDrawableId(mContext, "cl_fail"));
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ResourceUtil.getId(mContext, "close")) {// 关闭
            dismiss();

        }if (id == ResourceUtil.getId(mContext, "btn_ok")) {// 确认
            dismiss();

        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Overrides BaseDialog's empty handler. BaseDialog registers the dialog as its own dismiss
        // listener, so this runs whenever the dialog is dismissed.
        if (isScreenshot){
            screenshot();
        }
    }

    /**
     * 截屏
     */
    private void screenshot(){
        View decorView = getWindow().getDecorView();

        decorView.setDrawingCacheEnabled(true);
        decorView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // A white background is set before drawing, so the JPEG, which has no alpha channel, shows
        // white where the window was transparent.
        decorView.setBackgroundColor(Color.WHITE);
        Bitmap bitmap = loadBitmapFromView(decorView);
        try {
            boolean saveFlag = TipsDialog.saveImageToGallery(mContext, bitmap);
            if (saveFlag){
                showToast("账号已保存到手机");
            } else {
                showToast("保存到相册失败");
            }
        } catch (Exception e) {
            showToast("保存到相册失败");
        }
        // Released after saving; the bitmap itself came from an explicit draw, not from the
        // drawing cache.
        decorView.destroyDrawingCache();
    }

    public static boolean saveImageToGallery(Context context, Bitmap bmp) {
        // Builds <external storage>/Pictures/clhyGame; mkdir creates only that last folder, so the
        // Pictures folder must already exist.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + Environment.DIRECTORY_PICTURES + File.separator + "clhyGame";
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdir();
        }

        // The file name is the current time in milliseconds plus ".jpg".
        String imagePath = path + File.separator + System.currentTimeMillis() + ".jpg";
        File file = new File(imagePath);

        try {
            // 文件输出流
            FileOutputStream outputStream = new FileOutputStream(file);
            // 压缩图片到目标文件
            boolean flag = bmp.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            // 写入与刷新,关闭
            outputStream.flush();
            outputStream.close();

            // 最后通知图库更新
            Uri uri = Uri.fromFile(file);
            // The scanner broadcast is sent whether or not compress succeeded; only the returned
            // flag reports success.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            if (flag){
                return true;
            }else {
                return false;
            }
        } catch (IOException e) {
            // Any IOException, including a file that cannot be opened for writing, ends in false;
            // other exceptions reach the caller's catch in screenshot.
            e.printStackTrace();
            return false;
        }
    }

    private Bitmap loadBitmapFromView(View v) {
        int w = v.getWidth();
        int h = v.getHeight();

        // ARGB_8888 uses 4 bytes per pixel, so a 750×540 dialog needs about 1.6 MB. A view with
        // zero width or height makes createBitmap throw IllegalArgumentException.
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);

        // Lays the view out again at the origin with its current size, then draws it onto the
        // bitmap's canvas.
        v.layout(0, 0, w, h);
        v.draw(c);

        return bmp;
    }

}
