/*
 * Callbacks a presenter uses to drive a register dialog's loading, error and success feedback.
 */
package com.calrolix.cl_sdk.fun.register.view;

public interface IRegisterView {

    void showToast(String msg);

    void showLoading();

    void hideLoading();

    void onRegister(String username, String pwd);

}
