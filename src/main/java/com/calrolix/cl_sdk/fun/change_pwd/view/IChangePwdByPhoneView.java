/*
 * Callbacks that ChangePwdByPhonePresenter uses to report back to its dialog.
 */
package com.calrolix.cl_sdk.fun.change_pwd.view;

public interface IChangePwdByPhoneView {
    void showToast(String msg);

    void showLoading();

    void hideLoading();

    void dismissMyDialog();
}
