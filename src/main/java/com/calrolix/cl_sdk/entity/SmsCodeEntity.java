/*
 * Holds the parameters of an SMS code request: the phone number and a type selecting the purpose,
 * plus token, pid, time and sign, written to the request map by initMap.
 */
package com.calrolix.cl_sdk.entity;

/**
 * type: 1 = bind, 2 = register, 3 = find password, 4 = old phone before re-binding.
 */
public class SmsCodeEntity extends BaseEntity {
    private String token;
    private int pid;
    private int type;
    private String phone;
    private int time;
    private String sign;

    @Override
    protected void initMap() {
        map.put("token", encode(token));
        map.put("pid", encode(pid));
        // type goes out as given; a value outside 1 to 4, including the default 0, is not rejected
        // here.
        map.put("type", encode(type));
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

    public void setType(int type) {
        this.type = type;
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
