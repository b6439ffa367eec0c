/*
 * Performs the login request and turns its outcome into a single OnLoginListener callback. On
 * success it also fills UserModel and stores the credentials locally. Result codes are 0 on
 * success, -1 for an emulator block or a network failure, -2 when the server reports success but
 * sends no user data, and the server's error_code otherwise.
 */
package com.calrolix.cl_sdk.fun.login.model;

import android.text.TextUtils;

import com.calrolix.cl_sdk.CLSdk;
import com.calrolix.cl_sdk.bean.BaseBean;
import com.calrolix.cl_sdk.bean.LoginBean;
import com.calrolix.cl_sdk.bean.UserBean;
import com.calrolix.cl_sdk.db.UserDao;
import com.calrolix.cl_sdk.entity.LoginEntity;
import com.calrolix.cl_sdk.http.HttpRequest;
import com.calrolix.cl_sdk.http.OnCLHttpListener;
import com.calrolix.cl_sdk.model.SdkModel;
import com.calrolix.cl_sdk.model.UserModel;
import com.calrolix.cl_sdk.utils.SdkTools;

public class LoginModel implements ILoginModel{
    @Override
    public void login(final String username, final String pwd, final OnLoginListener listener) {

        // The emulator gate applies only when SdkModel's ban flag is on and CLSdk detects an
        // emulator. It fails with code -1 before any network call.
        if (SdkModel.getInstance().isBanEmulator()&&CLSdk.getInstance().isEmulator()){
            listener.onLoginCallback(-1, "不支持模拟器操作", null);
            return;
        }

        LoginEntity entity = new LoginEntity();
        entity.setToken(SdkModel.getInstance().getToken());
        entity.setPid(CLSdk.getInstance().getPid());
        entity.setUsername(username);
        entity.setPassword(pwd);
        // Request time is in seconds, for example 1700000000123 ms becomes 1700000000.
        entity.setTime((int)(System.currentTimeMillis()/1000));
        // The sign is computed last because it covers the entity's field map, which holds token,
        // pid, username, password and time. A field changed after this line would not match the
        // sign.
        entity.setSign(SdkTools.getHttpSign(entity.getRequestFiledMap(),
                CLSdk.getInstance().getKey()));
        new HttpRequest().request(HttpRequest.REQUEST_TYPE_LOGIN, entity, new OnCLHttpListener() {
            @Override
            public void onMyRequestSuccess(BaseBean baseBean) {
                // The cast relies on HttpRequest producing a LoginBean for REQUEST_TYPE_LOGIN.
                LoginBean loginBean = (LoginBean) baseBean;
                int error_code = baseBean.getError_code();
                String msg = baseBean.getMessage();
                if (error_code==0) {//登录成功
                    // Only the first data entry is used; an empty list becomes code -2 while
                    // keeping the server message.
                    if (loginBean.getData().size() > 0) {
                        LoginBean.DataBean data = loginBean.getData().get(0);
                        // UserModel is filled before the listener runs because LoginPresenter
                        // reads the username from it in the success branch.
                        UserModel.getInstance().setUsername(username);
                        UserModel.getInstance().setUserId(data.getUser_id());
                        UserModel.getInstance().setBind(data.getBind());
                        UserModel.getInstance().setIdentity(data.getIdentity());
                        UserModel.getInstance().setVip(data.getVip());
                        UserModel.getInstance().setNd(data.getNd());
                        UserModel.getInstance().setPn(data.getPn());
                        // Credentials go to the local account table only when both are non-empty.
                        // The login dialog's dropdown lists these stored accounts.
                        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(pwd)) {
                            UserBean localUser = new UserBean(username, pwd);
                            new UserDao().addToDb(localUser);
                        }
                        listener.onLoginCallback(error_code, msg, data);
                    } else {
                        listener.onLoginCallback(-2, msg, null);
                    }
                } else {
                    listener.onLoginCallback(error_code, msg, null);
                }
            }

            @Override
            public void onMyRequestFail() {
                // Any transport failure is reported as code -1 with a fixed network-error message.
                listener.onLoginCallback(-1, "网络异常", null);
            }
        });
    }
}
