/*
 * Contract for loading the available payment ways and paying with a chosen one.
 */
package com.calrolix.cl_sdk.fun.pay.presenter;

import com.calrolix.cl_sdk.PayInfo;

public interface IPayPresenter {
    void getPayWay();

    void pay(PayInfo info,int way);
}
