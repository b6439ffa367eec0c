/*
 * Holds token, pid, device_id, app_version, time and sign for one request and writes all six to
 * the request map in initMap; the setters are the only way to fill them.
 */
package com.calrolix.cl_sdk.entity;

public class ReactiveEntity extends BaseEntity {
    private String token;
    private int pid;
    private String device_id;
    private String app_version;
    private int time;
    private String sign;

    @Override
    protected void initMap() {
        map.put("token", encode(token));
        map.put("pid", encode(pid));
        // device_id and app_version are Strings written as given, so one that was never set
        // reaches encode as null.
        map.put("device_id", encode(device_id));
        map.put("app_version", encode(app_version));
        map.put("time", encode(time));
        map.put("sign", encode(sign));
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
