/*
 * Action the withdrawal screen triggers: request a payout of an amount.
 */
package com.calrolix.cl_sdk.fun.redpacket.presenter;

public interface IWithdrawCashPresenter {
    void getRedPacketExtract(String alipay,String money);
}
