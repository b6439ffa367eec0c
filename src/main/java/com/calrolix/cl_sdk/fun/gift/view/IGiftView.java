/*
 * Callbacks the presenter uses to show a gift-code list or a text message.
 */
package com.calrolix.cl_sdk.fun.gift.view;

import com.calrolix.cl_sdk.bean.GiftCodeBean;

import java.util.List;

public interface IGiftView {
    void showGiftCode(List<GiftCodeBean.DataBean> giftCodeBean);
    void showToast(String message);
}
