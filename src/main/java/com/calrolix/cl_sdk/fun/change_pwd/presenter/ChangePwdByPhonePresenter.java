/*
 * Connects ChangePwdByPhoneView to ChangePwdByPhoneModel. It forwards the account, phone and new
 * password, then turns the model's callback into a toast, and on success closes the dialog.
 */
package com.calrolix.cl_sdk.fun.change_pwd.presenter;

import com.calrolix.cl_sdk.fun.change_pwd.model.ChangePwdByPhoneModel;
import com.calrolix.cl_sdk.fun.change_pwd.model.IChangePwdByPhoneModel;
import com.calrolix.cl_sdk.fun.change_pwd.view.IChangePwdByPhoneView;

public class ChangePwdByPhonePresenter implements IChangePwdByPhonePresenter {
    IChangePwdByPhoneView view;
    IChangePwdByPhoneModel model;

    public ChangePwdByPhonePresenter(IChangePwdByPhoneView view) {
        this.view = view;
        model = new ChangePwdByPhoneModel();
    }

    @Override
    public void changePwd(String userName, String phone, String newPwd) {
        model.changePwd(userName, phone, newPwd, new IChangePwdByPhoneModel.OnChangePwdByPhoneListener() {
            @Override
            public void onChangePwdCallback(int code, String message) {
                // Code 0 is the only success. For every other code, including -1 from a network
                // failure, the dialog stays open so the user can try again.
                if (code == 0) {
                    view.showToast("修改密码成功");
                    view.dismissMyDialog();
                } else {
                    view.showToast(message);
                }
            }
        });
    }
}
