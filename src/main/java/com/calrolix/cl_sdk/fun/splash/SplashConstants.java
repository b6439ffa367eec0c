/*
 * Splash image location: a splash folder under the app's internal files directory. It is resolved
 * when the class loads, so CLSdk must already hold its Application.
 */
package com.calrolix.cl_sdk.fun.splash;

import com.calrolix.cl_sdk.CLSdk;

import java.io.File;

public class SplashConstants {

    /**
     * 存放splash的目录名
     */
    public final static String IMG_DIRECTORY_NAME = "splash";

    /**
     * splash图片的存放目录
     */
    public final static String IMG_DIRECTORY_PATH = CLSdk.getInstance().getApplication().getFilesDir() + File.separator + IMG_DIRECTORY_NAME;



}
