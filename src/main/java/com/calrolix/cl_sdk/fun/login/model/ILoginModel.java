/*
 * Contract for the login model: login takes credentials and reports exactly one result through
 * OnLoginListener.
 */
package com.calrolix.cl_sdk.fun.login.model;

import com.calrolix.cl_sdk.bean.LoginBean;

public interface ILoginModel  {
    interface OnLoginListener {//定义接口(回调LoginPresenter里的方法)
        void onLoginCallback(int code, String msg, LoginBean.DataBean data);
    }

    //impl LoginModel.java
    void login(String username, String pwd, OnLoginListener listener);
}
