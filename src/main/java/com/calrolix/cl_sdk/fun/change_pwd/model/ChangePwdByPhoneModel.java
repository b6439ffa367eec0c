/*
 * Sends a password reset for one account identified by a phone number. It builds a FindPwdEntity
 * with the SDK's pid and token, the account name, phone and new password, and the current time in
 * seconds. It signs the entity with the SDK key and posts it as a find-password request. Success
 * and failure are both reported through OnChangePwdByPhoneListener as a code and message.
 */
package com.calrolix.cl_sdk.fun.change_pwd.model;

import com.calrolix.cl_sdk.CLSdk;
import com.calrolix.cl_sdk.bean.BaseBean;
import com.calrolix.cl_sdk.entity.FindPwdEntity;
import com.calrolix.cl_sdk.http.HttpRequest;
import com.calrolix.cl_sdk.http.OnCLHttpListener;
import com.calrolix.cl_sdk.model.SdkModel;
import com.calrolix.cl_sdk.utils.SdkTools;

public class ChangePwdByPhoneModel implements IChangePwdByPhoneModel {
    @Override
    public void changePwd(final String userName, String phone, final String newPwd, final OnChangePwdByPhoneListener listener) {
        FindPwdEntity entity = new FindPwdEntity();
        entity.setPid(CLSdk.getInstance().getPid());
        entity.setToken(SdkModel.getInstance().getToken());
        entity.setNew_password(newPwd);
        entity.setUsername(userName);
        entity.setPhone(phone);
        entity.setTime((int) (System.currentTimeMillis() / 1000));
        // The sign is computed last because it comes from the entity's field map as it is at this
        // moment. A field set after this line would not be covered by the sign.
        entity.setSign(SdkTools.getHttpSign(entity.getRequestFiledMap(), CLSdk.getInstance().getKey()));

        new HttpRequest().request(HttpRequest.REQUEST_TYPE_FIN_PWD, entity, new OnCLHttpListener() {
            @Override
            public void onMyRequestSuccess(BaseBean bean) {
                listener.onChangePwdCallback(bean.getError_code(), bean.getMessage());

            }

            @Override
            public void onMyRequestFail() {
                // A network failure becomes code -1 with a fixed network-error message, so callers
                // see a nonzero code just as they would for a server rejection.
                listener.onChangePwdCallback(-1, "网络异常");
            }
        });
    }
}
