/*
 * Plain holder for one purchase order: the game fills in role, server, price and goods through
 * setters and hands the object on; nothing is checked or derived here.
 */
package com.calrolix.cl_sdk;

/**
 * Order from the game; money is in fen.
 */
public class PayInfo {
    private String role_id;
    private String role_name;
    /**
     * Role level is a String, not a number, so it is passed along as the game writes it.
     */
    private String role_lv;
    private String server_id;
    private String server_name;
    /**
     * Amount in fen as a whole number, so 6 yuan is set as 600; an unset value stays 0.
     */
    private int money;
    private String goods;
    /**
     * Free-form game data carried with the order unchanged.
     */
    private String cp_info;

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public String getRole_lv() {
        return role_lv;
    }

    public void setRole_lv(String role_lv) {
        this.role_lv = role_lv;
    }

    public String getServer_id() {
        return server_id;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public String getServer_name() {
        return server_name;
    }

    public void setServer_name(String server_name) {
        this.server_name = server_name;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public String getGoods() {
        return goods;
    }

    public void setGoods(String goods) {
        this.goods = goods;
    }

    public String getCp_info() {
        return cp_info;
    }

    public void setCp_info(String cp_info) {
        this.cp_info = cp_info;
    }
}
