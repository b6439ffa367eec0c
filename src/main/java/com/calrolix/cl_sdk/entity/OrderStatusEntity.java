/*
 * Holds the parameters of an order status query, keyed by user_id and order_id besides token, pid,
 * time and sign; initMap turns them into the request map.
 */
package com.calrolix.cl_sdk.entity;

public class OrderStatusEntity extends BaseEntity {
    private String token;
    private int pid;
    private int user_id;
    private String order_id;
    private int time;
    private String sign;

    @Override
    protected void initMap() {
        map.put("token", encode(token));
        map.put("pid", encode(pid));
        // user_id is an int while order_id is a String, so the order key keeps any letters or
        // leading zeros it has.
        map.put("user_id", encode(user_id));
        map.put("order_id", encode(order_id));
        map.put("time", encode(time));
        map.put("sign", encode(sign));
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
