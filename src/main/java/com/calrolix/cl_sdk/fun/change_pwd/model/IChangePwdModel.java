/*
 * Contract for changing the current password from old to new, reporting a code and message.
 */
package com.calrolix.cl_sdk.fun.change_pwd.model;

public interface IChangePwdModel {
    void changePwd(String oldPwd, String newPwd, OnChangePwdListener listener);

    interface OnChangePwdListener {
        void onChangePwdCallback(int code, String message);
    }
}
