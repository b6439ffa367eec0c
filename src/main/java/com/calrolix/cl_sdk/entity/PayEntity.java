/*
 * Holds the parameters of a payment request: the paying user and role, the server, the amount, the
 * goods, the payment way, cp_info and an output type, plus token, pid, time and sign. The setters
 * fill the fields one by one, and initMap writes all fifteen under keys equal to the field names.
 */
package com.calrolix.cl_sdk.entity;

public class PayEntity extends BaseEntity {
    private String token;
    private int pid;
    private int user_id;
    private String role_id;
    private String role_name;
    private String role_lv;
    private String server_id;
    private String server_name;
    /**
     * money is an int, so the amount is a whole number; a fractional value cannot be stored here.
     */
    private int money;
    private String goods;
    private int pay_way;
    private String cp_info;
    private int time;
    private int output_type;
    private String sign;

    @Override
    protected void initMap() {
        map.put("token", encode(token));
        map.put("pid", encode(pid));
        map.put("user_id", encode(user_id));
        // role_id, role_lv and server_id are Strings even where their values look numeric, so they
        // are passed as given without number formatting.
        map.put("role_id", encode(role_id));
        map.put("role_name", encode(role_name));
        map.put("role_lv", encode(role_lv));
        map.put("server_id", encode(server_id));
        map.put("server_name", encode(server_name));
        map.put("money", encode(money));
        map.put("goods", encode(goods));
        map.put("pay_way", encode(pay_way));
        map.put("cp_info", encode(cp_info));
        map.put("time", encode(time));
        // output_type and pay_way are ints; left unset, they go as encode(0).
        map.put("output_type", encode(output_type));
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

    public void setMoney(int money) {
        this.money = money;
    }

    public void setGoods(String goods) {
        this.goods = goods;
    }

    public void setPay_way(int pay_way) {
        this.pay_way = pay_way;
    }

    public void setCp_info(String cp_info) {
        this.cp_info = cp_info;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setOutput_type(int output_type) {
        this.output_type = output_type;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
