/*
 * Package-private contract for requesting both codes and submitting the phone change.
 */
package com.calrolix.cl_sdk.fun.bindphone.presenter;

interface IChangeBindPhonePresenter {
    void getOldCode();
    void getNewCode(String num);
    void bindPhone(String phone,String oldCode,String newCode);
}
