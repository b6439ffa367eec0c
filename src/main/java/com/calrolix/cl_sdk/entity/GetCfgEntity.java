/*
 * Config request: initMap puts token, pid, app_version, sdk_version, time and sign into the
 * inherited map through encode.
 */
package com.calrolix.cl_sdk.entity;

public class GetCfgEntity extends BaseEntity {
    private String token;
    private int pid;
    /**
     * Both versions are Strings, sent as given.
     */
    private String app_version;
    private String sdk_version;
    /**
     * Unset ints go out as 0.
     */
    private int time;
    private String sign;

    @Override
    protected void initMap() {
        map.put("token", encode(token));
        map.put("pid", encode(pid));
        map.put("app_version", encode(app_version));
        map.put("sdk_version", encode(sdk_version));
        map.put("time", encode(time));
        map.put("sign", encode(sign));
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPid(int pid) {
        this.pid = pid;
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

    public void setSign(String sign) {
        this.sign = sign;
    }
}
