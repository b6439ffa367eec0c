/*
 * Sends a signed real-name request and turns either outcome into a RealNameBean for the listener.
 * On a reply it first stores any gift codes in SdkModel and, when error_code is 0, marks the user
 * as verified in UserModel, then calls back. On failure it builds its own bean with error_code -1
 * and a message. Each HttpRequest outcome leads to exactly one listener call.
 */
package com.calrolix.cl_sdk.fun.realname.model;

import com.calrolix.cl_sdk.CLSdk;
import com.calrolix.cl_sdk.bean.BaseBean;
import com.calrolix.cl_sdk.bean.RealNameBean;
import com.calrolix.cl_sdk.entity.RealNameEntity;
import com.calrolix.cl_sdk.http.HttpRequest;
import com.calrolix.cl_sdk.http.OnCLHttpListener;
import com.calrolix.cl_sdk.model.SdkModel;
import com.calrolix.cl_sdk.model.UserModel;
import com.calrolix.cl_sdk.utils.SdkTools;

public class RealNameModel implements IRealNameModel{

    @Override
    public void realName(String name,String id,int type,OnRealNameListener listener){

        RealNameEntity realNameEntity = getRealNameEntity(name, id, type);

        HttpRequest httpRequest = new HttpRequest();
        httpRequest.request(HttpRequest.REQUEST_TYPE_REAL_NAME, realNameEntity, new OnCLHttpListener() {
            @Override
            public void onMyRequestSuccess(BaseBean baseBean) {
                // This cast assumes that REQUEST_TYPE_REAL_NAME always yields a RealNameBean.
                RealNameBean bean = (RealNameBean) baseBean;
                // Gift codes are saved whenever the data list is non-empty, even if error_code is
                // non-zero, so getData() has to be non-null here.
                if (bean.getData().size()>0){//说明有礼包
                    SdkModel.getInstance().setRealNameGiftCode(bean.getData());
                }
                // Only code 0 sets the identity flag, and it is set before the listener runs, so
                // listeners already see it.
                if (bean.getError_code() == 0){
                    UserModel.getInstance().setIdentity("has_identity");//代表完成了实名认证
                }
                listener.onRealNameCallback(bean);
            }

            @Override
            public void onMyRequestFail() {
                // The bean built here has no data list, so callers must check for a non-zero code
                // before reading getData().
                RealNameBean realNameBean = new RealNameBean();
                realNameBean.setError_code(-1);
                realNameBean.setMessage("网络异常");
                listener.onRealNameCallback(realNameBean);
            }
        });
    }


    /**
     * Copies token, pid and user id from the SDK singletons and takes name, id and type from the
     * caller. It then stamps the time in seconds and signs the field map with the SDK key as the
     * last step.
     */
    private RealNameEntity getRealNameEntity(String name,String id,int type){
        RealNameEntity realNameEntity = new RealNameEntity();
        realNameEntity.setToken(SdkModel.getInstance().getToken());
        realNameEntity.setPid(CLSdk.getInstance().getPid());
        realNameEntity.setId_card(id);
        realNameEntity.setType(type);
        realNameEntity.setName(name);

        realNameEntity.setUser_id(UserModel.getInstance().getUserId());
        realNameEntity.setTime((int) (System.currentTimeMillis() / 1000L));
        realNameEntity.setSign(SdkTools.getHttpSign(realNameEntity.getRequestFiledMap(), CLSdk.getInstance().getKey()));
        return realNameEntity;
    }
}
