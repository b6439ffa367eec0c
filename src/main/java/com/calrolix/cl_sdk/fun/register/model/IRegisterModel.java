package com.calrolix.cl_sdk.fun.register.model;

import com.calrolix.cl_sdk.bean.RegisterBean;

public interface IRegisterModel {

    /**
     * 普通账号密码注册
     * @param username 用户名
     * @param pwd 密码
     */
    void requestNormalRegister(String username, String pwd, OnRegisterListener listener);

    /**
     * 手机号注册
     * @param phone 电话号
     * @param code 手机验证码
     */
    void requestPhoneRegister(String phone, String code, OnRegisterListener listener);

    /**
     * 秒按钮注册
     */
    void requestFastRegister(OnRegisterListener listener);

    /**
     * 发送手机验证码
     */
    void getCode(String phone, OnGetCodeListener listener);

    public interface OnRegisterListener {

        void onRegisterCallback(int code, String msg, RegisterBean.DataBean data);
    }

    public interface OnGetCodeListener {
        void onGetCode(int code, String msg);
    }
}
