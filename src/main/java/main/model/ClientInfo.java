/*
 * Describes the host app and this SDK as one serializable record, built by clientInfo from an
 * Activity. App name, package name and version name come from DeviceUtils, while SDK name, SDK
 * version, user type and channel are fixed values.
 */
package main.model;

import android.app.Activity;

import java.io.Serializable;

import lombok.Data;
import main.utils.DeviceUtils;

/**
 * @class ClientInfo
 *
 * 客户端信息: 第三方包名, 第三方版本, SDK渠道, SDK版本, 用户类型
 *
 */
@Data
public class ClientInfo implements Serializable {

    /**
     * Pinned so serialized instances stay readable after recompiling, while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = -1530248886719486933L;

    public static final String USER_TYPE = "CL";

    public static final String SDK_NAME = "cl_sdk";

    public static final String SDK_VERSION = "1.0";


    /**
     * userType, sdkName, sdkVersion, appName, appVersion, packageName, packageChannel
     */
    private String userType, sdkName, sdkVersion, appName, appVersion, packageName, packageChannel;


    public static ClientInfo clientInfo(Activity activity) {
        ClientInfo info = new ClientInfo();
        // The channel is a constant literal, not read from the installed package.
        info.setPackageChannel("chenglong-http");   // 第三方渠道
        // 第三方APP信息
        info.setAppName(DeviceUtils.getAppName(activity));
        info.setPackageName(DeviceUtils.getPackageName(activity));
        info.setAppVersion(DeviceUtils.getAppVersionName(activity));
        // SdkInfo
        info.setSdkName(SDK_NAME);
        info.setSdkVersion(SDK_VERSION);
        info.setUserType(USER_TYPE);
        return info;
    }

}
