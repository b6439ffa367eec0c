/*
 * Actions the find-password view asks for: sending a code and fetching accounts.
 */
package com.calrolix.cl_sdk.fun.findpwd.presenter;

public interface IFindPwdPresenter {
    /**
     * 获取验证码
     */
    void getCode(String phone);

    /**
     * 通过手机验证码找回账号信息
     */
    void getAccountByPhone(String phone,String code);
}
