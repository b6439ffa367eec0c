/*
 * Contract the bind-phone dialog calls to request a code and bind a number.
 */
package com.calrolix.cl_sdk.fun.bindphone.presenter;

public interface IBindPhonePresenter {
    void bindPhone(String num,String code);
    void getCode(String num);
}
