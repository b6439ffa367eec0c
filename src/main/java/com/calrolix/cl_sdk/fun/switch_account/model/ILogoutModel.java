/*
 * Contract for the account-switch request, reporting the result code and message through a
 * listener.
 */
package com.calrolix.cl_sdk.fun.switch_account.model;

public interface ILogoutModel {
    void switchAccount(OnLogoutListener listener);

    interface OnLogoutListener {
        void onLogoutCallback(int code, String msg);
    }
}
