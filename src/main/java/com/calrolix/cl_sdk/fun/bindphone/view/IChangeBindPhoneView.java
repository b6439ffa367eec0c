/*
 * Same callbacks as IBindPhoneView, used by the change-phone presenter.
 */
package com.calrolix.cl_sdk.fun.bindphone.view;

public interface IChangeBindPhoneView {
    void showLoading();
    void hideLoading();
    void showToast(String msg);
    void dismissMyDialog();
}
