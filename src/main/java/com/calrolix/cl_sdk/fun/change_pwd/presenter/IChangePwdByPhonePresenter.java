/*
 * View-facing entry point for resetting an account's password by phone.
 */
package com.calrolix.cl_sdk.fun.change_pwd.presenter;

public interface IChangePwdByPhonePresenter {
    void changePwd(String userName, String phone, String newPwd);
}
