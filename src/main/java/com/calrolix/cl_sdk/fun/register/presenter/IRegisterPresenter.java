/*
 * Actions a register view asks of its presenter: three ways to register and a request for an SMS
 * code.
 */
package com.calrolix.cl_sdk.fun.register.presenter;

public interface IRegisterPresenter {

    void fastRegister();

    void normalRegister(String username, String pwd);

    void phoneRegister(String phone, String code);

    void getCode(String phone);
}
