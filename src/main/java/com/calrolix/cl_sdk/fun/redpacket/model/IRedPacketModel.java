/*
 * Declares the red packet data source: one call fetches the list, another claims a packet by rule
 * id, each reporting a RedPacketBean through its callback.
 */
package com.calrolix.cl_sdk.fun.redpacket.model;

import com.calrolix.cl_sdk.bean.RedPacketBean;

public interface IRedPacketModel {
    public interface RedPacketListCallback{
        void onRedPacketListCallback(RedPacketBean bean);
    }
    void getRedPacketList(RedPacketListCallback callback);
    public interface RedPacketGetCallback{
        void onRedPacketGetCallback(RedPacketBean bean);
    }
    void getRedPacketGet(String rule_id,RedPacketGetCallback callback);
}
