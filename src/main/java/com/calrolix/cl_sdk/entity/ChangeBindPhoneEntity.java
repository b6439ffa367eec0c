/*
 * Request to move an account to a new phone. Besides token, pid, username, time and sign, it
 * carries new_phone and two codes, old_code and new_code. All of them are put into the inherited
 * map via encode.
 */
package com.calrolix.cl_sdk.entity;

public class ChangeBindPhoneEntity extends BaseEntity {
    private String token;
    private int pid;
    private String username;
    /**
     * Only the new number is sent; there is no old phone field.
     */
    private String new_phone;
    /**
     * Two separate codes; swapping the setters would send each under the other's key.
     */
    private String old_code;
    private String new_code;
    private int time;
    /**
     * Provided by the caller.
     */
    private String sign;

    @Override
    protected void initMap() {
        map.put("token", encode(token));
        map.put("pid", encode(pid));
        map.put("username", encode(username));
        map.put("new_phone", encode(new_phone));
        map.put("old_code", encode(old_code));
        map.put("new_code", encode(new_code));
        map.put("time", encode(time));
        map.put("sign", encode(sign));
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setNew_phone(String new_phone) {
        this.new_phone = new_phone;
    }

    public void setOld_code(String old_code) {
        this.old_code = old_code;
    }

    public void setNew_code(String new_code) {
        this.new_code = new_code;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
