/*
 * Connects the find-password dialog to its model: each view request goes to a FindPwdModel created
 * in the constructor. The model's callback becomes a toast, a loading change or a hand-off of
 * account names back to the view. Each request supplies its own listener that acts on only one of
 * the two callbacks.
 */
package com.calrolix.cl_sdk.fun.findpwd.presenter;

import com.calrolix.cl_sdk.bean.FindAccountBean;
import com.calrolix.cl_sdk.fun.findpwd.model.FindPwdModel;
import com.calrolix.cl_sdk.fun.findpwd.model.IFindPwdModel;
import com.calrolix.cl_sdk.fun.findpwd.view.IFindPwdView;

public class FindPwdPresenter implements IFindPwdPresenter {
    private IFindPwdModel model;
    private IFindPwdView view;

    public FindPwdPresenter(IFindPwdView view) {
        this.view = view;
        this.model = new FindPwdModel();
    }

    @Override
    public void getCode(String phone) {
        model.getCode(phone, new IFindPwdModel.OnFindPwdListener() {

            @Override
            public void onGetCodeCallback(int code, String message) {
                // A code of 0 means the code was sent; any other code shows the server's message
                // instead.
                if (code == 0) {
                    view.showToast("验证码发送成功");
                } else {
                    view.showToast(message);
                }
            }

            @Override
            public void onGetAccountCallback(int code, String message, FindAccountBean findAccountBean) {

            }
        });
    }

    @Override
    public void getAccountByPhone(String phone, String code) {
        view.showLoading();
        model.getAccountByPhone(phone, code, new IFindPwdModel.OnFindPwdListener() {

            @Override
            public void onGetAccountCallback(int code, String message, FindAccountBean findAccountBean) {
                // Loading is hidden before branching, so the spinner clears on success and failure
                // alike.
                view.hideLoading();
                if (code == 0) {
                    view.onGetAccount(findAccountBean.getData());
                } else {
                    view.showToast(message);
                }
            }

            @Override
            public void onGetCodeCallback(int code, String message) {

            }
        });
    }
}
