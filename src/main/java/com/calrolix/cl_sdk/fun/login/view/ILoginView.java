/*
 * Callbacks the presenter uses to drive the login dialog's loading state, toasts and closing.
 */
package com.calrolix.cl_sdk.fun.login.view;

public interface ILoginView {
    void showLoading();
    void hideLoading();
    void showToast(String msg);
    void login();
    void showLoginToast(String username);
}
