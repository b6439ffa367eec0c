/*
 * Declares the withdrawal data source: an account and an amount go in, and the resulting
 * RedPacketBean comes back through a callback.
 */
package com.calrolix.cl_sdk.fun.redpacket.model;

import com.calrolix.cl_sdk.bean.RedPacketBean;

public interface IWithdrawCashModel {
    public interface RedPacketExtractCallback{
        void onRedPacketExtractCallback(RedPacketBean bean);
    }
    void getRedPacketExtract(String alipay, String money, RedPacketExtractCallback callback);
}
