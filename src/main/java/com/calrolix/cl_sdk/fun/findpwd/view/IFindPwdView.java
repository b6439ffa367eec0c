/*
 * Callbacks the find-password presenter uses to update its dialog.
 */
package com.calrolix.cl_sdk.fun.findpwd.view;

import java.util.List;

public interface IFindPwdView {
    void showLoading();

    void hideLoading();

    void onGetAccount(List<String> list);

    void showToast(String message);
}
