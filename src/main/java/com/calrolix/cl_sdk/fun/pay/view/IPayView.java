/*
 * Screen operations a payment presenter drives: way buttons, spinner, loading state, toast,
 * closing, and opening the pay url.
 */
package com.calrolix.cl_sdk.fun.pay.view;

public interface IPayView {
    void hidePayWayLoading();
    void showAlipayBtn();
    void showWeixinBtn();

    void dismissMyDialog();

    void showLoading();

    void hideLoading();

    void jumpAndPay(String payUrl);

    void showToast(String msg);
}
