package com.calrolix.cl_sdk.fun.bindphone.model;

public interface IBindPhoneModel {
    /**
     * 获取短信验证码
     * @param phone 电话
     * @param onBindPhoneListener listener监听
     */
    void getCode(String phone, OnBindPhoneListener onBindPhoneListener);

    /**
     * 获取短信验证码
     * @param phone  手机
     * @param type   类型
     * @param onBindPhoneListener   监听
     */
    void getCode(String phone, int type, OnBindPhoneListener onBindPhoneListener);

    /**
     * 绑定手机
     * @param phone  手机
     * @param code  验证码
     * @param onBindPhoneListener   监听
     */
    void bindPhone(String phone, String code, OnBindPhoneListener onBindPhoneListener);

    interface OnBindPhoneListener {
        /**
         * 验证码
         * @param result  码
         * @param message 提示信息
         */
        void onGetCodeCallback(int result, String message);

        /**
         * 绑定回调
         * @param code       码
         * @param message    提示信息
         */
        void onBindPhoneCallback(int code, String message);
    }
}
