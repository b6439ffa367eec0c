package com.calrolix.cl_sdk.fun.pay.model;

import com.calrolix.cl_sdk.CLSdk;
import com.calrolix.cl_sdk.bean.BaseBean;
import com.calrolix.cl_sdk.bean.PrePayBean;
import com.calrolix.cl_sdk.entity.PrePayEntity;
import com.calrolix.cl_sdk.http.HttpRequest;
import com.calrolix.cl_sdk.http.OnCLHttpListener;
import com.calrolix.cl_sdk.model.SdkModel;
import com.calrolix.cl_sdk.model.UserModel;
import com.calrolix.cl_sdk.utils.SdkTools;

public class PrePayModel implements IPrePayModel{

    @Override
    public void getPrePay(OnPrePayListener onPrePayListener) {
        PrePayEntity entity = new PrePayEntity();
        entity.setToken(SdkModel.getInstance().getToken());
        entity.setPid(CLSdk.getInstance().getPid());
        entity.setUser_id(UserModel.getInstance().getUserId());
        entity.setTime((int) (System.currentTimeMillis() / 1000));
        // Signed after token, pid, user_id and time are set; later changes would not be covered by
        // the sign.
        entity.setSign(SdkTools.getHttpSign(entity.getRequestFiledMap(),CLSdk.getInstance().getKey()));

        new HttpRequest().request(HttpRequest.REQUEST_TYPE_PRE_PAY, entity, new OnCLHttpListener() {
            @Override
            public void onMyRequestSuccess(BaseBean baseBean) {
                // Request 22 must yield a PrePayBean for this cast.
                PrePayBean prePayBean = (PrePayBean) baseBean;
                onPrePayListener.onPrePayCallback(prePayBean);
            }

            @Override
            public void onMyRequestFail() {
                // A network failure builds a PrePayBean with error code -1, so callers check
                // error_code rather than null.
                PrePayBean prePayBean = new PrePayBean();
                prePayBean.setError_code(-1);
                prePayBean.setMessage("网络异常");
                onPrePayListener.onPrePayCallback(prePayBean);
            }
        });
    }
}
