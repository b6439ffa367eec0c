/*
 * Holds the parameters of a login request (username and password alongside token, pid, time and
 * sign) and turns them into the request map through initMap; callers fill it with the setters.
 */
package com.calrolix.cl_sdk.entity;

public class LoginEntity extends BaseEntity {
    private String token;
    private int pid;
    private String username;
    private String password;
    private int time;
    private String sign;

    @Override
    protected void initMap() {
        // Each field goes under its own key through encode; an int field left unset goes as
        // encode(0), its Java default.
        map.put("token", encode(token));
        map.put("pid", encode(pid));
        map.put("username", encode(username));
        map.put("password", encode(password));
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

    public void setPassword(String password) {
        this.password = password;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
