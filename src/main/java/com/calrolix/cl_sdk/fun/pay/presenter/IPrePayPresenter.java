/*
 * Contract for the single step that runs before the payment dialog opens.
 */
package com.calrolix.cl_sdk.fun.pay.presenter;

public interface IPrePayPresenter {
    void prePay();
}
