/*
 * Gift code request with the same four fields as the payment-ways request: token, pid, time and
 * sign, written through encode.
 */
package com.calrolix.cl_sdk.entity;

public class GiftCodeEntity extends BaseEntity {
    private String token;
    private int pid;
    private int time;
    /**
     * Set from outside.
     */
    private String sign;

    @Override
    protected void initMap() {
        map.put("token", encode(token));
        map.put("pid", encode(pid));
        map.put("time", encode(time));
        map.put("sign", encode(sign));
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
