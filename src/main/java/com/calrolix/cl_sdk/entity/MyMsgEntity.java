/*
 * Holds the parameters of a paged message list request (token, pid, page number, time and sign),
 * written to the request map by initMap.
 */
package com.calrolix.cl_sdk.entity;

public class MyMsgEntity extends BaseEntity {
    private String token;
    private int pid;
    private int page;
    private int time;
    private String sign;

    @Override
    protected void initMap() {
        map.put("token", encode(token));
        map.put("pid", encode(pid));
        // page is an int and defaults to 0 when setPage is never called.
        map.put("page", encode(page));
        map.put("time", encode(time));
        map.put("sign", encode(sign));
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
