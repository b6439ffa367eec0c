/*
 * Holds the parameters of an account lookup by phone number and code, with token, pid, time and
 * sign, and writes them to the request map in initMap.
 */
package com.calrolix.cl_sdk.entity;

public class PhoneFindAccountEntity extends BaseEntity {
    private String token;
    private int pid;
    private String phone;
    private String code;
    private int time;
    private String sign;

    @Override
    protected void initMap() {
        map.put("token", encode(token));
        map.put("pid", encode(pid));
        map.put("phone", encode(phone));
        // code is a String, so a code with leading zeros keeps them.
        map.put("code", encode(code));
        map.put("time", encode(time));
        map.put("sign", encode(sign));
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
