package com.calrolix.cl_sdk.http;

import com.calrolix.cl_sdk.CLSdk;
import com.calrolix.cl_sdk.SDKParams;

public class HttpConstants {
    //SDK版本号
    public static final String SDK_VERSION = "1.3.3";
    /**
     * Fixed once when this class loads, so the SDK params must be ready first. A CL_HOST_URL entry
     * replaces the default host, as CL_ACTION_LOG_URL and CL_UP_LOG_URL do for the two log hosts.
     */
    public static final String HOST_URL = paramOr("CL_HOST_URL", "https://api.gamesdk.example/");
    public static final String HOST_ACTION_LOG = paramOr("CL_ACTION_LOG_URL", "https://click.gamesdk.example/");
    public static final String HOST_UP_LOG = paramOr("CL_UP_LOG_URL", "https://flogs.logsvc.example/");

    private static String paramOr(String key, String fallback) {
        SDKParams params = CLSdk.getInstance().getSDKParams();
        return params.contains(key) ? params.getString(key) : fallback;
    }
}
