package com.calrolix.cl_sdk.fun.pay.model;

import com.calrolix.cl_sdk.bean.PrePayBean;

public interface IPrePayModel {

    /**
     * The listener receives a bean on success and on network failure.
     */
    public void getPrePay(OnPrePayListener onPrePayListener);

    public interface OnPrePayListener {
        public void onPrePayCallback(PrePayBean prePayBean);
    }
}
