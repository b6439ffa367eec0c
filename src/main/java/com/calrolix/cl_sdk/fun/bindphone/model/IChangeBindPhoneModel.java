package com.calrolix.cl_sdk.fun.bindphone.model;

public interface IChangeBindPhoneModel {


    /**
     * 换绑
     * @param phone             新手机
     * @param oldCode           旧手机验证码
     * @param newCode           新手机验证码
     * @param listener          监听回调
     */
    void changeBindPhone(String phone, String oldCode, String newCode, OnChangeBindPhoneListener listener);


    /**
     * 换绑手机回调
     */
    interface OnChangeBindPhoneListener {
        void onChangeBindPhoneResult(int code, String message);
    }
}
