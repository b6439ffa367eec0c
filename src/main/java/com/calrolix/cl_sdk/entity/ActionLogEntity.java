package com.calrolix.cl_sdk.entity;

import com.calrolix.cl_sdk.fun.log.LogEntity;

/**
 * Ad action report (REQUEST_TYPE_ACTION_LOG): the log upload's fields plus channel, money and username; not signed.
 */
public class ActionLogEntity extends LogEntity {
    private String channel;
    private String money;
    private String username;

    @Override
    protected void initMap() {
        super.initMap();
        map.put("channel", encode(channel));
        map.put("money", encode(money));
        map.put("username", encode(username));
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
