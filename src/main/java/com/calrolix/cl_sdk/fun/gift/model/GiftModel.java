/*
 * Fetches the player's gift codes from the server. It builds a request from the current token, pid
 * and a seconds timestamp, signs it with the SDK key and sends it through HttpRequest. Success and
 * failure both reach the caller through the same callback, and a failure becomes a GiftCodeBean
 * with error code -1, so callers only branch on the error code.
 */
package com.calrolix.cl_sdk.fun.gift.model;

import com.calrolix.cl_sdk.CLSdk;
import com.calrolix.cl_sdk.bean.BaseBean;
import com.calrolix.cl_sdk.bean.GiftCodeBean;
import com.calrolix.cl_sdk.entity.GiftCodeEntity;
import com.calrolix.cl_sdk.http.HttpRequest;
import com.calrolix.cl_sdk.http.OnCLHttpListener;
import com.calrolix.cl_sdk.model.SdkModel;
import com.calrolix.cl_sdk.utils.SdkTools;

public class GiftModel implements IGiftModel{
    @Override
    public void getGiftCode(GiftCodeCallback callback) {
        GiftCodeEntity entity=new GiftCodeEntity();
        entity.setToken(SdkModel.getInstance().getToken());
        entity.setPid(CLSdk.getInstance().getPid());
        // Unix time in seconds, truncated to int; for example 1,234,567 ms becomes 1234.
        entity.setTime((int)(System.currentTimeMillis()/1000));
        // Signing runs after token, pid and time are set, so the map it signs already holds them.
        entity.setSign(SdkTools.getHttpSign(entity.getRequestFiledMap(), CLSdk.getInstance().getKey()));
        new HttpRequest().request(HttpRequest.REQUEST_TYPE_GIFT,entity, new OnCLHttpListener() {
            @Override
            public void onMyRequestSuccess(BaseBean obj) {
                // The cast relies on HttpRequest producing a GiftCodeBean for REQUEST_TYPE_GIFT.
                GiftCodeBean giftBean=(GiftCodeBean)obj;
                callback.onGiftCallback(giftBean);
            }

            @Override
            public void onMyRequestFail() {
                GiftCodeBean g=new GiftCodeBean();
                g.setError_code(-1);
                g.setMessage("网络异常");
                callback.onGiftCallback(g);
            }
        });
    }
}
