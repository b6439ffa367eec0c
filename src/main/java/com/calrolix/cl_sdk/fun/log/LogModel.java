/*
 * Builds a usage-log record for one action and sends it to the server without waiting on the
 * result. The record combines the action name with device identifiers, the device model, the OS
 * version, the app and SDK versions, and the ids held by CLSdk and SdkModel.
 */
package com.calrolix.cl_sdk.fun.log;

import com.calrolix.cl_sdk.CLSdk;
import com.calrolix.cl_sdk.http.HttpConstants;
import com.calrolix.cl_sdk.http.HttpRequest;
import com.calrolix.cl_sdk.http.OnCLHttpSourceListener;
import com.calrolix.cl_sdk.model.SdkModel;
import com.calrolix.cl_sdk.utils.PhoneUtil;
import com.calrolix.cl_sdk.utils.SdkTools;

public class LogModel {
    public void upLog(String action){
        LogEntity logEntity = new LogEntity();
        logEntity.setAction(action);
        logEntity.setImei(PhoneUtil.getIMEI1(CLSdk.getInstance().getContext()));
        logEntity.setImei_2(PhoneUtil.getIMEI2(CLSdk.getInstance().getContext()));
        logEntity.setOaid(SdkModel.getInstance().getOaid());
        logEntity.setPid(CLSdk.getInstance().getPid());
        logEntity.setGd(CLSdk.getInstance().getGd());
        logEntity.setModel(PhoneUtil.getModel());
        logEntity.setApp_version(SdkTools.getVersionName(CLSdk.getInstance().getContext()));
        logEntity.setSdk_version(HttpConstants.SDK_VERSION);
        // Unix time in whole seconds, cast to int to fit the entity field.
        logEntity.setTime((int)(System.currentTimeMillis()/1000));
        logEntity.setOs_version(PhoneUtil.getOsVersion()+"");
        logEntity.setDevice_id(SdkTools.getMyDeviceId());
        // Both callbacks are empty, so a failed upload is dropped silently and never retried.
        new HttpRequest().request(HttpRequest.REQUEST_TYPE_UP_LOG, logEntity, new OnCLHttpSourceListener() {
            @Override
            public void onMyRequestSuccess(String data) {

            }

            @Override
            public void onMyRequestFail() {

            }
        });
    }
}
