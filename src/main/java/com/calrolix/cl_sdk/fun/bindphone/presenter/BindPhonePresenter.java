/*
 * Connects the bind-phone dialog to its model. Each method passes the user's input to the one
 * model created in the constructor, then turns the model's (status, msg) callback into calls on
 * the view. A status of 0 counts as success, and any other status shows the model's own message as
 * a toast.
 */
package com.calrolix.cl_sdk.fun.bindphone.presenter;

import com.calrolix.cl_sdk.fun.bindphone.model.BindPhoneModel;
import com.calrolix.cl_sdk.fun.bindphone.model.IBindPhoneModel;
import com.calrolix.cl_sdk.fun.bindphone.view.IBindPhoneView;

public class BindPhonePresenter implements IBindPhonePresenter {

    private IBindPhoneView view;
    private IBindPhoneModel model;

    public BindPhonePresenter(IBindPhoneView v) {
        this.view = v;
        model = new BindPhoneModel();
    }

    @Override
    public void bindPhone(String num, String code) {
        view.showLoading();
        // Only onBindPhoneCallback is handled here. hideLoading runs before the branch, so the
        // loading indicator clears on both success and failure.
        model.bindPhone(num, code, new IBindPhoneModel.OnBindPhoneListener() {
            @Override
            public void onBindPhoneCallback(int status, String msg) {
                view.hideLoading();
                if (status == 0) {
                    view.dismissMyDialog();
                    view.showToast("绑定手机成功");
                } else {
                    view.showToast(msg);
                }
            }

            @Override
            public void onGetCodeCallback(int status, String msg) {

            }
        });
    }

    @Override
    public void getCode(String num) {
        model.getCode(num, new IBindPhoneModel.OnBindPhoneListener() {
            @Override
            public void onBindPhoneCallback(int status, String msg) {

            }

            @Override
            public void onGetCodeCallback(int status, String msg) {
                if (status == 0) {
                    view.showToast("获取验证码成功");
                } else {
                    view.showToast(msg);
                }
            }
        });
    }
}
