/*
 * Changes the logged-in user's password by posting a signed change-password request. The request
 * carries the SDK's pid and token, the old and new passwords, and a timestamp in seconds. When the
 * server answers with error code 0, the new password is stored locally under the current username
 * before OnChangePwdListener is called. A network failure is reported as code -1 with a fixed
 * message.
 */
package com.calrolix.cl_sdk.fun.change_pwd.model;

import com.calrolix.cl_sdk.CLSdk;
import com.calrolix.cl_sdk.bean.BaseBean;
import com.calrolix.cl_sdk.bean.UserBean;
import com.calrolix.cl_sdk.db.UserDao;
import com.calrolix.cl_sdk.entity.ChangePwdEntity;
import com.calrolix.cl_sdk.http.HttpRequest;
import com.calrolix.cl_sdk.http.OnCLHttpListener;
import com.calrolix.cl_sdk.model.SdkModel;
import com.calrolix.cl_sdk.model.UserModel;
import com.calrolix.cl_sdk.utils.SdkTools;

public class ChangePwdModel implements IChangePwdModel {
    @Override
    public void changePwd(final String oldPwd, final String newPwd, final OnChangePwdListener listener) {
        ChangePwdEntity entity = new ChangePwdEntity();
        entity.setPid(CLSdk.getInstance().getPid());
        entity.setToken(SdkModel.getInstance().getToken());
        entity.setOld_password(oldPwd);
        entity.setNew_password(newPwd);
        // Whole seconds since the epoch: for example, 1,234,567 ms becomes 1234. The sign on the
        // next line covers this value.
        entity.setTime((int) (System.currentTimeMillis() / 1000));
        entity.setSign(SdkTools.getHttpSign(entity.getRequestFiledMap(), CLSdk.getInstance().getKey()));

        new HttpRequest().request(HttpRequest.REQUEST_TYPE_CHANGE_PWD, entity, new OnCLHttpListener() {
            @Override
            public void onMyRequestSuccess(BaseBean bean) {
                if (bean.getError_code() == 0) {
                    //修改成功后保存密码到本地
                    UserBean userBean = new UserBean(UserModel.getInstance().getUsername(), newPwd);
                    // The local record is written before the listener runs, so the stored password
                    // already matches the server when the presenter reacts.
                    new UserDao().addToDb(userBean);
                }
                // Called for every server reply, success or not; the presenter decides what to
                // show from the code.
                listener.onChangePwdCallback(bean.getError_code(), bean.getMessage());

            }

            @Override
            public void onMyRequestFail() {
                listener.onChangePwdCallback(-1, "网络异常");
            }
        });
    }
}
