/*
 * Actions the red packet screen triggers: load the list, claim a packet.
 */
package com.calrolix.cl_sdk.fun.redpacket.presenter;

public interface IRedPacketPresenter {
    void getRedPacketList();
    void getRedPacketGet(String rule_id);
}
