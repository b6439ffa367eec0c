/*
 * Contract for a phone-based password reset whose result arrives later as a code and message.
 */
package com.calrolix.cl_sdk.fun.change_pwd.model;

public interface IChangePwdByPhoneModel {
    void changePwd(String userName, String phone, String newPwd, OnChangePwdByPhoneListener listener);

    interface OnChangePwdByPhoneListener {
        void onChangePwdCallback(int code, String message);
    }
}
