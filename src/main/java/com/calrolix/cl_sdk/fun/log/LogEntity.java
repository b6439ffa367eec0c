/*
 * Holds one log record: an action name plus device details such as two IMEI slots, oaid, model,
 * device_id, and the OS, app and SDK versions, along with pid, gd and time. initMap writes all
 * twelve fields to the request map; unlike the other entities, it carries no token.
 */
package com.calrolix.cl_sdk.fun.log;

import com.calrolix.cl_sdk.entity.BaseEntity;

/**
 * Log upload (record.php); not signed.
 */
public class LogEntity extends BaseEntity {
    private String action;
    private String imei;
    /**
     * imei_2 is sent under its own key next to imei; left unset, it reaches encode as null.
     */
    private String imei_2;
    private String oaid;
    private int pid;
    private int gd;
    private String model;
    private String app_version;
    private String sdk_version;
    private int time;
    private String os_version;
    private String device_id;

    @Override
    protected void initMap() {
        // action is the only field naming what happened; the rest describe the device and app.
        map.put("action", encode(action));
        map.put("imei", encode(imei));
        map.put("imei_2", encode(imei_2));
        map.put("oaid", encode(oaid));
        map.put("pid", encode(pid));
        // gd is an int and goes as encode(0) when setGd is never called.
        map.put("gd", encode(gd));
        map.put("model", encode(model));
        map.put("app_version", encode(app_version));
        map.put("sdk_version", encode(sdk_version));
        map.put("time", encode(time));
        map.put("os_version", encode(os_version));
        map.put("device_id", encode(device_id));
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setImei_2(String imei_2) {
        this.imei_2 = imei_2;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setGd(int gd) {
        this.gd = gd;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setSdk_version(String sdk_version) {
        this.sdk_version = sdk_version;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }
}
