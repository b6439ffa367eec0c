/*
 * Receives the result of one splash image download: either the saved file or a failure.
 */
package com.calrolix.cl_sdk.fun.splash;

import java.io.File;

public interface ImageDownLoadCallBack {

    /**
     * 下载成功
     *
     * @param targetFile 下载得到的文件
     */
    void onDownLoadSuccess(File targetFile);

    /**
     * 下载失败
     */
    void onDownLoadFailed();

}
