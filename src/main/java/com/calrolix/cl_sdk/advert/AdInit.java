/*
 * Reads ad settings from SDKParams and starts GDTAction or GismSDK only when the matching toggle
 * key holds exactly "1". Any of the other keys that is absent leaves its value as an empty string.
 */
package com.calrolix.cl_sdk.advert;

import android.app.Application;

import com.calrolix.cl_sdk.SDKParams;
import com.gism.sdk.GismConfig;
import com.gism.sdk.GismSDK;
import com.qq.gdt.action.GDTAction;

public class AdInit {

    /**
     * Unlike initAli, this method does not check params for null, so a null argument throws
     * NullPointerException at the first contains call.
     */
    public static void initGdt(SDKParams params, Application application){
        boolean toggle = false;
        String uaAppId = "";
        String secretKey = "";
        String channelId = "";
        if (params.contains("GDT_TOGGLE")) {
            // Only the exact text "1" turns the toggle on; "true", "01" or a null value leave it
            // off.
            toggle = "1".equals(params.getString("GDT_TOGGLE"));
        }
        if (params.contains("GDT_UASETID")) {
            uaAppId = params.getString("GDT_UASETID");
        }
        if (params.contains("GDT_SECRETKEY")) {
            secretKey = params.getString("GDT_SECRETKEY");
        }
        if (params.contains("GDT_CHANNEL")) {
            channelId = params.getString("GDT_CHANNEL");
        }

        //打开广点通转换广告的开关
        if (toggle)
            GDTAction.init(application, uaAppId, secretKey, channelId);
    }

    public static void initAli(SDKParams params, Application application){
        boolean toggle = false;
        String appId = "";
        String appName = "";
        String channelId = "";

        // With null params, toggle stays false, so the Gism SDK is not initialised.
        if (params != null) {
            if (params.contains("ALI_TOGGLE")) {
                toggle = "1".equals(params.getString("ALI_TOGGLE"));
            }
            if (params.contains("ALI_APPID")) {
                appId = params.getString("ALI_APPID");
            }
            if (params.contains("ALI_APPNAME")) {
                appName = params.getString("ALI_APPNAME");
            }
            if (params.contains("ALI_CHANNEL")) {
                channelId = params.getString("ALI_CHANNEL");
            }
        }


        if (toggle) {
            GismSDK.init(GismConfig.newBuilder(application)
                    .appID(appId)
                    .appName(appName)
                    .appChannel(channelId)
                    .build());
        }
    }
}
