/*
 * Callbacks the bind presenter uses to show progress and messages and to close the dialog.
 */
package com.calrolix.cl_sdk.fun.bindphone.view;

public interface IBindPhoneView {
    void showLoading();
    void hideLoading();
    void showToast(String msg);
    void dismissMyDialog();
}
