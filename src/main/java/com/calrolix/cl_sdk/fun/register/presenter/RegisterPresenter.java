/*
 * Connects a register view to RegisterModel. Each register call shows loading and then asks the
 * model. One shared listener hides loading, reports the result to CLSdk and updates the view.
 */
package com.calrolix.cl_sdk.fun.register.presenter;

import com.calrolix.cl_sdk.CLSdk;
import com.calrolix.cl_sdk.bean.RegisterBean;
import com.calrolix.cl_sdk.fun.register.model.IRegisterModel;
import com.calrolix.cl_sdk.fun.register.model.RegisterModel;
import com.calrolix.cl_sdk.fun.register.view.IRegisterView;
import com.calrolix.cl_sdk.model.SdkModel;

public class RegisterPresenter implements IRegisterPresenter{

    IRegisterView view;
    private final IRegisterModel model;

    public RegisterPresenter(IRegisterView v){
        view = v;
        model  = new RegisterModel();
    }

    @Override
    public void fastRegister() {
        view.showLoading();
        model.requestFastRegister(listener);
    }

    @Override
    public void normalRegister(String username, String pwd) {
        view.showLoading();
        model.requestNormalRegister(username, pwd, listener);
    }

    @Override
    public void phoneRegister(String phone, String code) {
        view.showLoading();
        model.requestPhoneRegister(phone, code, listener);
    }

    /**
     * All three register calls share this listener, and it reads view only when invoked. The model
     * can call it before returning, as with the emulator ban, so showLoading must come before the
     * model call.
     */
    private IRegisterModel.OnRegisterListener listener = new IRegisterModel.OnRegisterListener() {
        @Override
        public void onRegisterCallback(int code, String msg, RegisterBean.DataBean data) {
            view.hideLoading();
            // RegisterModel sends code 0 only together with the first data item. Failures pass
            // null data and an empty token to CLSdk, then toast the message.
            if (code == 0){
                //回调
                CLSdk.getInstance().onRegisterResult(code, msg, data, SdkModel.getInstance().getToken());
                view.onRegister(data.getUsername(), data.getPassword());
            }else{
                //回调
                CLSdk.getInstance().onRegisterResult(code, msg, null, "");
                view.showToast(msg);
            }
        }
    };

    @Override
    public void getCode(String phone) {
        // The message is toasted whether sending the code succeeded or failed, and no loading
        // indicator is shown.
        model.getCode(phone, new IRegisterModel.OnGetCodeListener() {
            @Override
            public void onGetCode(int code, String msg) {
                view.showToast(msg);
            }
        });
    }
}
