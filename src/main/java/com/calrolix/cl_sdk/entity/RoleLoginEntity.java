/*
 * Holds the parameters reported when a role logs in (role_id, role_name, role_lv, server_id and
 * server_name) together with token, pid, time and sign. initMap writes all nine under their field
 * names.
 */
package com.calrolix.cl_sdk.entity;

public class RoleLoginEntity extends BaseEntity {
    private String token;
    private int pid;
    private int time;
    private String role_id;
    private String role_name;
    /**
     * role_lv is a String like the other role fields, so the level is sent exactly as the caller
     * formats it.
     */
    private String role_lv;
    private String server_id;
    private String server_name;
    private String sign;

    @Override
    protected void initMap() {
        map.put("token", encode(token));
        map.put("pid", encode(pid));
        map.put("time", encode(time));
        map.put("role_id", encode(role_id));
        map.put("role_name", encode(role_name));
        // role_lv is the only key this map has beyond those of RoleCreateEntity.
        map.put("role_lv", encode(role_lv));
        map.put("server_id", encode(server_id));
        map.put("server_name", encode(server_name));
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

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public void setRole_lv(String role_lv) {
        this.role_lv = role_lv;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public void setServer_name(String server_name) {
        this.server_name = server_name;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
