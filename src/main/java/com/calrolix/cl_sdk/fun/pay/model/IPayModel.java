package com.calrolix.cl_sdk.fun.pay.model;

import com.calrolix.cl_sdk.PayInfo;
import com.calrolix.cl_sdk.bean.OrderBean;

import java.util.List;

/**
 * getPayWay answers through onGetPayWay; pay answers through onPayCallback.
 */
public interface IPayModel {
    public void getPayWay(OnPayListener onPayListener);
    public void pay(PayInfo info,int pay_way,OnPayListener onPayListener);
    public interface OnPayListener {
        public void onGetPayWay(int error_code, String message, List<Integer> list_pay_way);
        public void onPayCallback(OrderBean orderBean);
    }
}
