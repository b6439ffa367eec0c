/*
 * Data for one red packet: id, money, name, status and a status label. It does not extend
 * BaseBean, so it has no error code or message.
 */
package com.calrolix.cl_sdk.bean;

/**
 * One red packet of a red-packet-list tab.
 */
public class RedPacketListBean {
    private int id;
    /**
     * Money is text here, not an integer amount in fen as in the order classes.
     */
    private String money;
    private String name;
    private int status;
    /**
     * Text kept beside the integer status; the two are set separately and nothing keeps them in
     * step.
     */
    private String statusLabel;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusLabel() {
        return statusLabel;
    }

    public void setStatusLabel(String statusLabel) {
        this.statusLabel = statusLabel;
    }
}
