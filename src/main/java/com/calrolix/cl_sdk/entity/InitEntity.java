/*
 * Init request carrying device details. initMap writes pid, gd, the idfa, idfv, imei, imei_2, oaid
 * and androidid identifiers, model, device_id, three version Strings, time and sign into the
 * inherited map through encode. Unlike the account and payment requests, it has no token field.
 */
package com.calrolix.cl_sdk.entity;

public class InitEntity extends BaseEntity {
    private int pid;
    /**
     * gd is sent as an int, like pid.
     */
    private int gd;
    private String idfa;
    private String idfv;
    /**
     * Two IMEI slots; each is sent under its own key.
     */
    private String imei;
    private String imei_2;
    private String oaid;
    private String androidid;
    private String model;
    /**
     * Device id is a String here, the same name InitBean's answer records carry.
     */
    private String device_id;
    private String app_version;
    private String sdk_version;
    private String os_version;
    private int time;
    /**
     * Set by the caller; not computed here.
     */
    private String sign;

    @Override
    protected void initMap() {
        // Every field goes in, set or not; unset Strings reach encode as null and unset ints as 0.
        map.put("pid", encode(pid));
        map.put("gd", encode(gd));
        map.put("idfa", encode(idfa));
        map.put("idfv", encode(idfv));
        map.put("imei", encode(imei));
        map.put("imei_2", encode(imei_2));
        map.put("oaid", encode(oaid));
        map.put("androidid", encode(androidid));
        map.put("model", encode(model));
        map.put("device_id", encode(device_id));
        map.put("app_version", encode(app_version));
        map.put("sdk_version", encode(sdk_version));
        map.put("os_version", encode(os_version));
        map.put("time", encode(time));
        map.put("sign", encode(sign));
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setGd(int gd) {
        this.gd = gd;
    }

    public void setIdfa(String idfa) {
        this.idfa = idfa;
    }

    public void setIdfv(String idfv) {
        this.idfv = idfv;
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

    public void setAndroidid(String androidid) {
        this.androidid = androidid;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setSdk_version(String sdk_version) {
        this.sdk_version = sdk_version;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
