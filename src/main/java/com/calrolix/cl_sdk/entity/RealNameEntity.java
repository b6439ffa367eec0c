/*
 * Holds the parameters of a real-name submission: id_card, name and a type code for the user given
 * by user_id, plus token, pid, time and sign. initMap writes all eight fields to the request map
 * under their own names.
 */
package com.calrolix.cl_sdk.entity;

public class RealNameEntity extends BaseEntity {
    private String token;
    private int pid;
    private String id_card;
    private int type;
    private String name;
    private int user_id;
    private int time;
    private String sign;

    @Override
    protected void initMap() {
        map.put("token", encode(token));
        map.put("pid", encode(pid));
        map.put("id_card", encode(id_card));
        // type is a bare int with no named values in this class, and 0 is sent when setType is not
        // called.
        map.put("type", encode(type));
        map.put("name", encode(name));
        map.put("user_id", encode(user_id));
        map.put("time", encode(time));
        map.put("sign", encode(sign));
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
