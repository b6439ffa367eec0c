/*
 * Password reset request: initMap writes token, pid, new_password, username, phone, time and sign
 * into the inherited map through encode.
 */
package com.calrolix.cl_sdk.entity;

public class FindPwdEntity extends BaseEntity {
    private String token;
    private int pid;
    /**
     * Only the new password travels. Unlike the change-password and bind-phone requests, there is
     * no old password or code field.
     */
    private String new_password;
    private String username;
    private String phone;
    private int time;
    /**
     * Set by the caller; this class builds no signature.
     */
    private String sign;

    @Override
    protected void initMap() {
        map.put("token", encode(token));
        map.put("pid", encode(pid));
        map.put("new_password", encode(new_password));
        map.put("username", encode(username));
        map.put("phone", encode(phone));
        map.put("time", encode(time));
        map.put("sign", encode(sign));
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setNew_password(String new_password) {
        this.new_password = new_password;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
