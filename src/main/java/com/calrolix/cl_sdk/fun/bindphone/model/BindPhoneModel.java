/*
 * Sends the SMS-code and phone-binding requests to the server and reports their outcome through
 * OnBindPhoneListener. Each request entity is filled with the SDK pid, the session token from
 * SdkModel, the call's data and a Unix time in seconds. It is then signed with the SDK key over
 * its field map and handed to HttpRequest. A server reply passes its error_code and message to the
 * listener, and a transport failure reports -1 with a network-error message.
 */
package com.calrolix.cl_sdk.fun.bindphone.model;

import com.calrolix.cl_sdk.CLSdk;
import com.calrolix.cl_sdk.bean.BaseBean;
import com.calrolix.cl_sdk.entity.BindPhoneEntity;
import com.calrolix.cl_sdk.entity.SmsCodeEntity;
import com.calrolix.cl_sdk.http.HttpRequest;
import com.calrolix.cl_sdk.http.OnCLHttpListener;
import com.calrolix.cl_sdk.model.SdkModel;
import com.calrolix.cl_sdk.model.UserModel;
import com.calrolix.cl_sdk.utils.SdkTools;

public class BindPhoneModel implements IBindPhoneModel {

    /**
     * 获取短信验证码
     * @param phone                     手机号码
     * @param onBindPhoneListener       绑定监听
     */
    @Override
    public void getCode(String phone, OnBindPhoneListener onBindPhoneListener) {
        // The two-argument form always requests code type 1.
        getCode(phone, 1, onBindPhoneListener);
    }

    /**
     * 获取短信验证码
     * @param phone                     手机
     * @param type                      类型
     * @param onBindPhoneListener       绑定监听
     */
    @Override
    public void getCode(String phone, int type, final OnBindPhoneListener onBindPhoneListener) {
        SmsCodeEntity smsCodeEntity = new SmsCodeEntity();
        smsCodeEntity.setPid(CLSdk.getInstance().getPid());
        smsCodeEntity.setType(type);
        smsCodeEntity.setPhone(phone);
        smsCodeEntity.setToken(SdkModel.getInstance().getToken());
        // Milliseconds divided by 1000 give whole seconds; for example, 1700000000123 ms becomes
        // 1700000000.
        smsCodeEntity.setTime(((int) (System.currentTimeMillis() / 1000)));
        // Signed last, after every other setter, so getRequestFiledMap builds its map from the
        // fully populated entity; a field set after this line would not be reflected in the
        // computed sign.
        smsCodeEntity.setSign(SdkTools.getHttpSign(smsCodeEntity.getRequestFiledMap(), CLSdk.getInstance().getKey()));
        new HttpRequest().request(HttpRequest.REQUEST_TYPE_GET_CODE, smsCodeEntity, new OnCLHttpListener() {
            @Override
            public void onMyRequestSuccess(BaseBean bean) {
                onBindPhoneListener.onGetCodeCallback(bean.getError_code(), bean.getMessage());
            }

            @Override
            public void onMyRequestFail() {
                onBindPhoneListener.onGetCodeCallback(-1, "网络异常");
            }
        });
    }

    /**
     *
     * @param phone     手机
     * @param code      验证码
     */
    @Override
    public void bindPhone(String phone, String code, final OnBindPhoneListener listener) {
        BindPhoneEntity bindPhoneEntity = new BindPhoneEntity();
        bindPhoneEntity.setToken(SdkModel.getInstance().getToken());
        bindPhoneEntity.setPid(CLSdk.getInstance().getPid());
        // The user name comes from the logged-in state held in UserModel.
        bindPhoneEntity.setUsername(UserModel.getInstance().getUsername());
        bindPhoneEntity.setPhone(phone);
        bindPhoneEntity.setCode(code);
        bindPhoneEntity.setTime(((int) (System.currentTimeMillis() / 1000)));
        bindPhoneEntity.setSign(SdkTools.getHttpSign(bindPhoneEntity.getRequestFiledMap(), CLSdk.getInstance().getKey()));
        new HttpRequest().request(HttpRequest.REQUEST_TYPE_BIND_PHONE, bindPhoneEntity, new OnCLHttpListener() {
            @Override
            public void onMyRequestSuccess(BaseBean bean) {
                // On error_code 0 the bound flag in UserModel is set before the listener runs, so
                // the callback already sees the account as bound; any other code leaves the flag
                // unchanged.
                if (bean.getError_code() == 0) {
                    UserModel.getInstance().setBind(1);
                }
                listener.onBindPhoneCallback(bean.getError_code(), bean.getMessage());
            }

            @Override
            public void onMyRequestFail() {
                listener.onBindPhoneCallback(-1, "网络异常");
            }
        });
    }
}
