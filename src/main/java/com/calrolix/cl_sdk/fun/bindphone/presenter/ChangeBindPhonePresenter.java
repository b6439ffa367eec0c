/*
 * Runs the change-bound-phone dialog's requests: two code requests and the final change request.
 * Each call builds a fresh model and maps its callback back onto the view. As in the plain bind
 * flow, status 0 means success and any other status shows the model's message. Only the change
 * request shows and hides the loading indicator.
 */
package com.calrolix.cl_sdk.fun.bindphone.presenter;

import com.calrolix.cl_sdk.fun.bindphone.model.BindPhoneModel;
import com.calrolix.cl_sdk.fun.bindphone.model.ChangeBindPhoneModel;
import com.calrolix.cl_sdk.fun.bindphone.model.IBindPhoneModel;
import com.calrolix.cl_sdk.fun.bindphone.model.IChangeBindPhoneModel;
import com.calrolix.cl_sdk.fun.bindphone.view.IChangeBindPhoneView;

public class ChangeBindPhonePresenter implements IChangeBindPhonePresenter {

    IChangeBindPhoneView view;

    public ChangeBindPhonePresenter(IChangeBindPhoneView v){
        this.view = v;
    }

    @Override
    public void getOldCode() {
        // The old-phone request sends an empty number with type 4.
        getCode("",4);
    }

    @Override
    public void getNewCode(String num) {
        // The new-phone request sends the entered number with type 1. The view has already checked
        // that the number is 11 digits.
        getCode(num,1);
    }

    /**
     * Public but not declared in IChangeBindPhonePresenter. Both code buttons come through here
     * and differ only in num and type.
     */
    public void getCode(String num,int type){
        new BindPhoneModel().getCode(num,type,new IBindPhoneModel.OnBindPhoneListener() {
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

    @Override
    public void bindPhone(String phone, String oldCode, String newCode) {
        view.showLoading();
        // On success the dialog is dismissed and the success toast is then shown. On failure the
        // dialog stays open so the user can try again.
        new ChangeBindPhoneModel().changeBindPhone(phone, oldCode, newCode, new IChangeBindPhoneModel.OnChangeBindPhoneListener() {
            @Override
            public void onChangeBindPhoneResult(int status, String msg) {
                view.hideLoading();
                if (status == 0) {
                    view.dismissMyDialog();
                    view.showToast("更换绑定手机成功");
                }else{
                    view.showToast(msg);
                }
            }
        });
    }
}
