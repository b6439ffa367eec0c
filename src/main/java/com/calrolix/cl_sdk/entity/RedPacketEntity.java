/*
 * Holds the parameters of a red-packet request for one role on one server (cp_role_id, server_id,
 * user_id, rule_id, money and alipay) along with token, pid, time and sign. initMap writes all ten
 * under their field names.
 */
package com.calrolix.cl_sdk.entity;

public class RedPacketEntity extends BaseEntity {
    private String token;
    private int pid;
    private String cp_role_id;
    private String server_id;
    private int user_id;
    private String rule_id;
    /**
     * Unlike PayEntity, money here is a String, so it is sent exactly as the caller formats it,
     * decimals included.
     */
    private String money;
    private String alipay;
    private int time;
    private String sign;

    @Override
    protected void initMap() {
        map.put("token", encode(token));
        map.put("pid", encode(pid));
        map.put("cp_role_id", encode(cp_role_id));
        map.put("server_id", encode(server_id));
        // user_id is the only id here held as an int; cp_role_id, server_id and rule_id are
        // Strings.
        map.put("user_id", encode(user_id));
        map.put("rule_id", encode(rule_id));
        map.put("money", encode(money));
        map.put("alipay", encode(alipay));
        map.put("time", encode(time));
        map.put("sign", encode(sign));
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setCp_role_id(String cp_role_id) {
        this.cp_role_id = cp_role_id;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setRule_id(String rule_id) {
        this.rule_id = rule_id;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
