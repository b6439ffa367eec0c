/*
 * Operations the presenter drives on the real-name dialog, plus callbacks that tell the host the
 * result and when the dialog closes.
 */
package com.calrolix.cl_sdk.fun.realname.view;

public interface IRealNameView {


    void showLoading();
    void hideLoading();
    void showToast(String msg);
    void showGiftView();
    void dismissMyDialog();
    void onRealNameSuccess();
    void onRealNameFail();

    interface OnRealNameResult{
        void onSuccess();
        void onFail();
    }

    interface OnDialogDismissListener{
        void onRealNameViewClose();
    }
}
