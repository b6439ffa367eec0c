/*
 * View-facing entry point for changing the current password.
 */
package com.calrolix.cl_sdk.fun.change_pwd.presenter;

public interface IChangePwdPresenter {
    void changePwd(String oldPwd, String newPwd);
}
