/*
 * Connects ChangePwdView to ChangePwdModel. It shows a loading indicator while the request runs,
 * then turns the result into a toast and closes the dialog on success.
 */
package com.calrolix.cl_sdk.fun.change_pwd.presenter;

import com.calrolix.cl_sdk.fun.change_pwd.model.ChangePwdModel;
import com.calrolix.cl_sdk.fun.change_pwd.model.IChangePwdModel;
import com.calrolix.cl_sdk.fun.change_pwd.view.IChangePwdView;

public class ChangePwdPresenter implements IChangePwdPresenter {
    private IChangePwdView view;
    private IChangePwdModel model;

    public ChangePwdPresenter(IChangePwdView view) {
        this.view = view;
        model = new ChangePwdModel();
    }

    @Override
    public void changePwd(String oldPwd, String newPwd) {
        view.showLoading();
        model.changePwd(oldPwd, newPwd, new IChangePwdModel.OnChangePwdListener() {
            @Override
            public void onChangePwdCallback(int code, String message) {
                // The indicator is hidden before branching, so it goes away on success, server
                // error and network failure alike.
                view.hideLoading();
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
