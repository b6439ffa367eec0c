/*
 * Sends the request that moves the logged-in account to a new phone number, with SMS codes for
 * both the old and the new number, and reports the server's error_code and message through
 * OnChangeBindPhoneListener. The entity gets the token, pid, user name, new phone, both codes and
 * a time in seconds. It is signed with the SDK key only after all of these are set, so the signed
 * field map includes them.
 */
package com.calrolix.cl_sdk.fun.bindphone.model;

import com.calrolix.cl_sdk.CLSdk;
import com.calrolix.cl_sdk.bean.BaseBean;
import com.calrolix.cl_sdk.entity.ChangeBindPhoneEntity;
import com.calrolix.cl_sdk.http.HttpRequest;
import com.calrolix.cl_sdk.http.OnCLHttpListener;
import com.calrolix.cl_sdk.model.SdkModel;
import com.calrolix.cl_sdk.model.UserModel;
import com.calrolix.cl_sdk.utils.SdkTools;

public class ChangeBindPhoneModel implements IChangeBindPhoneModel {


    /**
     * 换绑手机号
     * @param phone         手机号
     * @param oldCode       旧手机验证码
     * @param newCode       新手机验证码
     * @param listener      监听
     */
    @Override
    public void changeBindPhone(String phone, String oldCode, String newCode,final OnChangeBindPhoneListener listener) {
        ChangeBindPhoneEntity changeBindPhoneEntity = new ChangeBindPhoneEntity();
        changeBindPhoneEntity.setToken(SdkModel.getInstance().getToken());
        changeBindPhoneEntity.setPid(CLSdk.getInstance().getPid());
        changeBindPhoneEntity.setUsername(UserModel.getInstance().getUsername());
        changeBindPhoneEntity.setNew_phone(phone);
        changeBindPhoneEntity.setOld_code(oldCode);
        changeBindPhoneEntity.setNew_code(newCode);
        changeBindPhoneEntity.setTime(((int) (System.currentTimeMillis() / 1000)));
        changeBindPhoneEntity.setSign(SdkTools.getHttpSign(changeBindPhoneEntity.getRequestFiledMap(), CLSdk.getInstance().getKey()));
        new HttpRequest().request(HttpRequest.REQUEST_TYPE_CHANGE_BIND_PHONE, changeBindPhoneEntity, new OnCLHttpListener() {
            @Override
            public void onMyRequestSuccess(BaseBean bean) {
                // Unlike binding, a successful change leaves UserModel untouched and only passes
                // the result on.
                listener.onChangeBindPhoneResult(bean.getError_code(), bean.getMessage());
            }

            @Override
            public void onMyRequestFail() {
                // A transport failure reports -1 with a fixed network-error message.
                listener.onChangeBindPhoneResult(-1, "网络异常");
            }
        });
    }
}
