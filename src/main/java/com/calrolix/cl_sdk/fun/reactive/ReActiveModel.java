/*
 * Builds a signed reactivation request from the SDK's pid, the device id, the session token, the
 * app version and the current time, then sends it through HttpRequest. The server's reply is only
 * written to the log, and the failure callback does nothing.
 */
package com.calrolix.cl_sdk.fun.reactive;

import com.calrolix.cl_sdk.CLSdk;
import com.calrolix.cl_sdk.bean.BaseBean;
import com.calrolix.cl_sdk.entity.ReactiveEntity;
import com.calrolix.cl_sdk.http.HttpRequest;
import com.calrolix.cl_sdk.http.OnCLHttpListener;
import com.calrolix.cl_sdk.model.SdkModel;
import com.calrolix.cl_sdk.utils.SdkTools;
import com.calrolix.cl_sdk.utils.log.L;

public class ReActiveModel {

    public void reActive() {
        ReactiveEntity reactiveEntity = new ReactiveEntity();
        reactiveEntity.setPid(CLSdk.getInstance().getPid());
        reactiveEntity.setDevice_id(SdkTools.getMyDeviceId());
        reactiveEntity.setToken(SdkModel.getInstance().getToken());
        reactiveEntity.setApp_version(SdkTools.getVersionName(CLSdk.getInstance().getContext()));
        // Time is whole seconds since the epoch, cast to int, and is set before the sign so that
        // the sign is computed with it in place.
        reactiveEntity.setTime((int) (System.currentTimeMillis() / 1000L));
        // The sign is built from getRequestFiledMap() and the SDK key, so it must stay after every
        // setter above.
        reactiveEntity.setSign(SdkTools.getHttpSign(reactiveEntity.getRequestFiledMap(), CLSdk.getInstance().getKey()));

        HttpRequest httpRequest = new HttpRequest();
        httpRequest.request(HttpRequest.REQUEST_TYPE_RE_ACTIVE, reactiveEntity, new OnCLHttpListener() {
            @Override
            public void onMyRequestSuccess(BaseBean baseBean) {
                L.i("on reactive code " + baseBean.getError_code() + " ,msg " + baseBean.getMessage());
            }

            @Override
            public void onMyRequestFail() {

            }
        });
    }

}
