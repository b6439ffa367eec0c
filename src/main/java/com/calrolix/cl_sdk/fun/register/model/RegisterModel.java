/*
 * Builds, signs and sends the register and SMS-code requests, then turns server replies into
 * listener callbacks. Each public register method fills a RegisterEntity with its own fields. It
 * then passes the entity through getRegisterEntity to add token, pid, type, time and sign, and
 * hands it to register. register checks the emulator ban and sends the request. On a good reply it
 * copies the returned account fields into the UserModel singleton, stores the credentials through
 * UserDao and calls the listener. Callbacks carry 0 on success, the server code on server errors,
 * -1 on ban or network failure, and -2 when a success has no data.
 */
package com.calrolix.cl_sdk.fun.register.model;

import android.text.TextUtils;

import com.calrolix.cl_sdk.CLSdk;
import com.calrolix.cl_sdk.bean.BaseBean;
import com.calrolix.cl_sdk.bean.RegisterBean;
import com.calrolix.cl_sdk.bean.UserBean;
import com.calrolix.cl_sdk.db.UserDao;
import com.calrolix.cl_sdk.entity.RegisterEntity;
import com.calrolix.cl_sdk.entity.SmsCodeEntity;
import com.calrolix.cl_sdk.http.HttpRequest;
import com.calrolix.cl_sdk.http.OnCLHttpListener;
import com.calrolix.cl_sdk.model.SdkModel;
import com.calrolix.cl_sdk.model.UserModel;
import com.calrolix.cl_sdk.utils.SdkTools;

public class RegisterModel implements IRegisterModel{

    /**
     * These type values are written into the request by getRegisterEntity and read back in
     * register's switch, which uses them to decide where the saved credentials come from.
     */
    private final static int FAST_REGISTER = 1;// 快速（秒）注册

    private final static int PHONE_REGISTER = 2;//手机号注册

    private final static int NORMAL_REGISTER = 3;// 普通账号密码注册

    public RegisterModel(){
    }

    /**
     * 普通注册接口（账号密码注册）
     */
    @Override
    public void requestNormalRegister(String username, String pwd, OnRegisterListener listener){
        RegisterEntity entity = new RegisterEntity();
        entity.setUsername(username);
        entity.setPassword(pwd);
        // Username and password must be set before getRegisterEntity, because the sign is computed
        // over the fields present at that moment.
        RegisterEntity registerEntity = getRegisterEntity(entity, NORMAL_REGISTER);
        register(registerEntity, listener);
    }

    /**
     * 手机号注册
     */
    @Override
    public void requestPhoneRegister(String phone, String code, OnRegisterListener listener) {
        RegisterEntity entity = new RegisterEntity();
        // Phone and code are set before getRegisterEntity so that the sign covers them.
        entity.setPhone(phone);
        entity.setCode(code);
        RegisterEntity registerEntity = getRegisterEntity(entity, PHONE_REGISTER);
        register(registerEntity, listener);
    }

    /**
     * 快速（秒）注册
     */
    @Override
    public void requestFastRegister(OnRegisterListener listener) {
        // No user fields are set here; register reads the username and password from the server
        // reply instead.
        RegisterEntity entity = new RegisterEntity();
        RegisterEntity registerEntity = getRegisterEntity(entity, FAST_REGISTER);
        register(registerEntity, listener);
    }

    @Override
    public void getCode(String phone, final OnGetCodeListener listener) {
        SmsCodeEntity entity = new SmsCodeEntity();
        entity.setPid(CLSdk.getInstance().getPid());
        entity.setType(2);
        entity.setPhone(phone);
        entity.setToken(SdkModel.getInstance().getToken());
        // Seconds since the epoch, e.g. 1,700,000,000,123 ms becomes 1,700,000,000.
        entity.setTime((int) (System.currentTimeMillis() / 1000));
        // The sign is computed last so that it covers pid, type, phone, token and time; a field
        // set after this line would not be in the signed map.
        entity.setSign(SdkTools.getHttpSign(entity.getRequestFiledMap(), CLSdk.getInstance().getKey()));
        new HttpRequest().request(HttpRequest.REQUEST_TYPE_GET_CODE, entity, new OnCLHttpListener() {
            @Override
            public void onMyRequestSuccess(BaseBean bean) {
                // The server code and message go straight to the listener, whatever the code is.
                listener.onGetCode(bean.getError_code(), bean.getMessage());
            }

            @Override
            public void onMyRequestFail() {
                listener.onGetCode(-1,"网络异常");
            }
        });
    }

    /**
     * 注册请求
     */
    private void register(final RegisterEntity entity, final OnRegisterListener listener){

        // When the ban is on and the device is an emulator, the listener is called at once with -1
        // and no request is sent.
        if (SdkModel.getInstance().isBanEmulator() && CLSdk.getInstance().isEmulator()){
            listener.onRegisterCallback(-1, "不支持模拟器操作", null);
            return;
        }

        new HttpRequest().request(HttpRequest.REQUEST_TYPE_REGISTER, entity, new OnCLHttpListener() {
            @Override
            public void onMyRequestSuccess(BaseBean bean) {
                // The cast expects the register request to deliver a RegisterBean; any other
                // BaseBean subtype would throw ClassCastException here.
                RegisterBean registerBean = (RegisterBean) bean;
                int code = registerBean.getError_code();
                String msg = registerBean.getMessage();
                if (code == 0){
                    // Only the first data item is used; a code 0 reply with an empty list is
                    // reported as -2 with the server message.
                    if (registerBean.getData().size()>0) {
                        RegisterBean.DataBean dataBean = registerBean.getData().get(0);
                        String username = "";
                        String pwd = "";
                        // Fast and phone registration take credentials from the server reply.
                        // Normal registration uses what the user typed and writes it into dataBean
                        // so the listener receives it. Any other type leaves both strings empty,
                        // which skips the database save below.
                        switch (entity.getType()) {
                            case FAST_REGISTER://快速注册
                            case PHONE_REGISTER://手机号注册
                                username = dataBean.getUsername();
                                pwd = dataBean.getPassword();
                                break;

                            case NORMAL_REGISTER://普通注册
                                username = entity.getUsername();
                                pwd = entity.getPassword();
                                dataBean.setUsername(username);
                                dataBean.setPassword(pwd);
                                break;
                        }

                        // UserModel is updated before the callback, so listeners already see the
                        // new account state.
                        UserModel.getInstance().setUsername(username);
                        UserModel.getInstance().setBind(dataBean.getBind());
                        UserModel.getInstance().setIdentity(dataBean.getIdentity());
                        UserModel.getInstance().setVip(dataBean.getVip());
                        UserModel.getInstance().setUserId(dataBean.getUser_id());
                        UserModel.getInstance().setNd(dataBean.getNd());
                        UserModel.getInstance().setPn(dataBean.getPn());

                        // Credentials are stored locally only when both username and password are
                        // non-empty.
                        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(pwd)) {
                            UserBean userBean = new UserBean(username, pwd);
                            UserDao dao = new UserDao();
                            dao.addToDb(userBean);
                        }

                        //回调
                        listener.onRegisterCallback(code, msg,dataBean);
                    } else {

                        //回调
                        listener.onRegisterCallback(-2, msg,null);
                    }
                } else{
                    //回调
                    listener.onRegisterCallback(code, msg,null);
                }
            }

            @Override
            public void onMyRequestFail() {
                //回调
                listener.onRegisterCallback(-1, "网络异常",null);
            }

        });
    }


    /**
     * Fills the common request fields on the given entity and returns the same object, so callers
     * must set their own fields first.
     */
    private RegisterEntity getRegisterEntity(RegisterEntity entity, int type) {
        entity.setToken(SdkModel.getInstance().getToken());
        entity.setPid(CLSdk.getInstance().getPid());
        entity.setType(type);
        entity.setTime((int) (System.currentTimeMillis()/1000));
        entity.setSign(SdkTools.getHttpSign(entity.getRequestFiledMap(), CLSdk.getInstance().getKey()));

        return entity;
    }

}
