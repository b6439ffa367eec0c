/*
 * Builds a signed logout request from the current token, pid and time, sends it, and maps the
 * reply or a network failure to a code and message for the listener.
 */
package com.calrolix.cl_sdk.fun.switch_account.model;

import com.calrolix.cl_sdk.CLSdk;
import com.calrolix.cl_sdk.bean.BaseBean;
import com.calrolix.cl_sdk.entity.LogoutEntity;
import com.calrolix.cl_sdk.http.HttpRequest;
import com.calrolix.cl_sdk.http.OnCLHttpListener;
import com.calrolix.cl_sdk.model.SdkModel;
import com.calrolix.cl_sdk.utils.SdkTools;

public class LogoutModel implements ILogoutModel {
    @Override
    public void switchAccount(final OnLogoutListener listener) {
        LogoutEntity entity = new LogoutEntity();
        entity.setToken(SdkModel.getInstance().getToken());
        entity.setPid(CLSdk.getInstance().getPid());
        // Seconds since the epoch, cast to int.
        entity.setTime((int) (System.currentTimeMillis() / 1000));
        // The sign is computed with the app key from the map of the fields set above, so it is set
        // last.
        entity.setSign(SdkTools.getHttpSign(entity.getRequestFiledMap(), CLSdk.getInstance().getKey()));

        new HttpRequest().request(HttpRequest.REQUEST_TYPE_EXIT_LOGIN, entity, new OnCLHttpListener() {
            @Override
            public void onMyRequestSuccess(BaseBean bean) {
                listener.onLogoutCallback(bean.getError_code(), bean.getMessage());
            }

            @Override
            public void onMyRequestFail() {
                // -1 marks a failed request that got no server reply.
                listener.onLogoutCallback(-1, "网络异常");
            }
        });
    }
}
