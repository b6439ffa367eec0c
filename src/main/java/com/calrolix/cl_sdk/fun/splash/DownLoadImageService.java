/*
 * Runnable that downloads one image with Glide and stores it as the only file in the splash
 * directory, then reports the result through ImageDownLoadCallBack. run waits on Glide's future,
 * so it is meant to run on a worker thread. A GIF is fetched as Glide's downloaded file and copied
 * byte for byte. Any other type is decoded to a Bitmap and re-encoded as PNG or JPEG at quality
 * 100.
 */
package com.calrolix.cl_sdk.fun.splash;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.calrolix.cl_sdk.utils.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 下载网络图片的线程
 */
public class DownLoadImageService implements Runnable {

    /**
     * 下载图片路径
     */
    private String url;

    private ImageDownLoadCallBack callBack;
    private Context context;


    public DownLoadImageService(Context context, String url, ImageDownLoadCallBack callBack) {
        this.url = url;
        this.callBack = callBack;
        this.context = context;
    }


    @Override
    public void run() {
        // An empty url returns without calling either callback.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // The type and name both come from the URL, and the name becomes the saved file's name
        // inside the splash directory.
        String type = FileUtil.getTypePart(url);
        String fileName = FileUtil.getNamePart(url);
        // Only a type equal to "gif" takes the copy path. Everything else is decoded as a bitmap.
        if (!TextUtils.isEmpty(type) && type.equals("gif")) {
            try {
                // downloadOnly at original size returns Glide's downloaded file without decoding
                // it, which keeps all frames of the GIF.
                FutureTarget<File> gifFuture = Glide.with(context).load(url).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                if (gifFuture != null) {
                    File gifFile = gifFuture.get();
                    saveGifLocal(gifFile.getAbsolutePath(), fileName, SplashConstants.IMG_DIRECTORY_PATH);
                }
            } catch (Exception e) {
                e.printStackTrace();
                callBack.onDownLoadFailed();
            }
        } else {
            try {
                Bitmap bitmap = Glide.with(context).asBitmap().load(url).submit().get();
                if (bitmap != null) {
                    // PNG encoding is used only when the type equals "png". Any other type, such
                    // as "jpg", is written as JPEG under its original file name.
                    saveBmp2Local(bitmap, fileName, SplashConstants.IMG_DIRECTORY_PATH, type.equals("png"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                callBack.onDownLoadFailed();
            }

        }
    }


    /**
     * Keeps only one splash image, because the directory is emptied before the new file is
     * written. Calls back exactly once: success once the file is written, failure otherwise.
     */
    public void saveBmp2Local(Bitmap bm, String fileName, String directory, boolean isPNG) {
        FileOutputStream out = null;
        File file = null;
        try {
            // The File object is built before the directory is emptied, but the file itself is
            // created only afterwards by the FileOutputStream, so emptyDirectory cannot delete the
            // new image.
            file = new File(FileUtil.makeDirectory(directory), fileName);
            //删除之前的图片文件
            FileUtil.emptyDirectory(directory);
            out = new FileOutputStream(file);
            // Quality 100 applies to JPEG. PNG is lossless and ignores the quality value.
            bm.compress(isPNG ? Bitmap.CompressFormat.PNG : Bitmap
                    .CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            e.getStackTrace();
            // A file that could not be written is reported as a failure.
            file = null;
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The callback fires after the stream is closed, so the reported file is fully written.
        if (file != null) {
            callBack.onDownLoadSuccess(file);
        } else {
            callBack.onDownLoadFailed();
        }
    }


    /**
     * Copies the file at path into the splash directory. It reports success with the new file, or
     * failure if the source file is gone or any step throws.
     */
    public void saveGifLocal(String path, String fileName, String directory) throws FileNotFoundException {
        FileOutputStream out = null;
        InputStream fis = null;
        File file = null;
        try {
            file = new File(FileUtil.makeDirectory(directory), fileName);
            //删除之前的图片文件
            FileUtil.emptyDirectory(directory);
            out = new FileOutputStream(file);
            File srcFile = new File(path);
            // If Glide's downloaded file no longer exists, file is set to null, so the caller gets
            // onDownLoadFailed.
            if (srcFile.exists()) {
                fis = new FileInputStream(path);
                int byteRead = 0;
                int byteSum = 0;
                // The file is copied in buffer-sized chunks until read returns -1. byteSum only
                // keeps a running total for the console print.
                byte[] buffer = new byte[1444];
                while ((byteRead = fis.read(buffer)) != -1) {
                    byteSum += byteRead;// 字节数 文件大小
                    System.out.println(byteSum);
                    out.write(buffer, 0, byteRead);
                }
            } else {
                file = null;
            }
        } catch (Exception e) {
            e.getStackTrace();
            // A file that could not be written is reported as a failure.
            file = null;
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (file != null) {
            callBack.onDownLoadSuccess(file);
        } else {
            callBack.onDownLoadFailed();
        }
    }


}
