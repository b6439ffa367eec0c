/*
 * Callbacks for a completed withdrawal and for toast messages.
 */
package com.calrolix.cl_sdk.fun.redpacket.view;

import com.calrolix.cl_sdk.bean.RedPacketBean;

public interface IWithdrawCashView {
    void getWithdrawCashData(RedPacketBean.DataBean bean);
    void showToast(String message);
}
