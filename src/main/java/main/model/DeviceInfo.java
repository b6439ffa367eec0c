/*
 * Gathers hardware, OS and app-version details into one serializable record through the deviceInfo
 * factory, which makes one DeviceUtils call per field using the given Activity. Fields the factory
 * does not set stay null.
 */
package main.model;

import android.app.Activity;

import java.io.Serializable;

import lombok.Data;
import main.utils.DeviceUtils;

/**
 * @class DeviceInfo
 *
 * 设备信息: IMEI, IMSI 等
 */
@Data
public class DeviceInfo implements Serializable {

    private static final long serialVersionUID = 2258553055313623796L;

    /**
     * imei, imsi, deviceId, deviceModel, mac, uuid, screenSize
     */
    private String imei, imsi, deviceId, deviceModel, mac, uuid, screenSize;   // 设备 IMEI, IMSI, DeviceId,
    /**
     * phoneType, vendor, sysVersion
     */
    private String phoneType, vendor, sysVersion;                       // 手机类型, 生产商, Os版本
    /**
     * versionCode, versionName
     */
    private Long versionCode;                                           // 版本代码
    /**
     * versionCode is a boxed Long, so it can hold null, and versionName comes from the same
     * DeviceUtils call that ClientInfo uses for appVersion.
     */
    private String versionName;                                           // 版本名称


    /**
     * phoneType is never assigned here, so it is null in every instance this returns.
     */
    public static DeviceInfo deviceInfo(Activity activity) {
        DeviceInfo info = new DeviceInfo();
        info.setImei(DeviceUtils.getImei(activity));
        info.setImsi(DeviceUtils.getOperator(activity));
        info.setDeviceId(DeviceUtils.getAndroidId(activity));
        info.setDeviceModel(DeviceUtils.getDeviceModel());
        info.setMac(DeviceUtils.getDeviceMacAddress(activity));
        info.setUuid(DeviceUtils.getUUID(activity));
        info.setScreenSize(DeviceUtils.getScreenSize(activity));
        info.setVendor(DeviceUtils.getDeviceManufacturer());
        info.setSysVersion(DeviceUtils.getDeviceSystemVersion());
        info.setVersionCode(DeviceUtils.getAppVersionCode(activity));
        info.setVersionName(DeviceUtils.getAppVersionName(activity));
        return info;
    }
}
