/*
 * Connects ILoginView to LoginModel. It shows loading, runs the model's login, and turns the
 * single callback into view updates plus a CLSdk login result.
 */
package com.calrolix.cl_sdk.fun.login.presenter;

import com.calrolix.cl_sdk.CLSdk;
import com.calrolix.cl_sdk.bean.LoginBean;
import com.calrolix.cl_sdk.fun.login.model.ILoginModel;
import com.calrolix.cl_sdk.fun.login.model.LoginModel;
import com.calrolix.cl_sdk.fun.login.view.ILoginView;
import com.calrolix.cl_sdk.model.SdkModel;
import com.calrolix.cl_sdk.model.UserModel;

public class LoginPresenter implements ILoginPresenter {
    ILoginModel model;
    ILoginView view;

    public LoginPresenter(ILoginView view) {
        this.view = view;
        this.model = new LoginModel();
    }

    @Override
    public void login(String username,String pwd) {
        // Loading is shown before the request and hidden first thing in the callback, so every
        // result path clears it.
        view.showLoading();
        model.login(username,pwd,new ILoginModel.OnLoginListener() {
            @Override
            public void onLoginCallback(int code, String msg, LoginBean.DataBean data) {
                view.hideLoading();
                if (code==0){//成功
                    view.showLoginToast(UserModel.getInstance().getUsername());
                    // Success reports the server's user id with the token held by SdkModel. The
                    // username shown comes from UserModel, which LoginModel set just before
                    // calling back.
                    CLSdk.getInstance().onLoginResult(code,msg,data.getUser_id(),SdkModel.getInstance().getToken());
                }else{//失败
                    view.showToast(msg);
                    // On any failure the SDK receives user id 0 and an empty token alongside the
                    // code and message.
                    CLSdk.getInstance().onLoginResult(code,msg,0,"");
                }
            }
        });
    }
}
