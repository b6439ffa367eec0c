/*
 * Sends a withdrawal request for a red packet balance. It builds and signs a RedPacketEntity the
 * same way as the list and claim requests, adding the amount and the alipay account. It then
 * reports the server's RedPacketBean, or on network failure a synthesised one with error code -1,
 * through the callback.
 */
package com.calrolix.cl_sdk.fun.redpacket.model;

import com.calrolix.cl_sdk.CLSdk;
import com.calrolix.cl_sdk.bean.BaseBean;
import com.calrolix.cl_sdk.bean.RedPacketBean;
import com.calrolix.cl_sdk.entity.RedPacketEntity;
import com.calrolix.cl_sdk.fun.role.RoleModel;
import com.calrolix.cl_sdk.http.HttpRequest;
import com.calrolix.cl_sdk.http.OnCLHttpListener;
import com.calrolix.cl_sdk.model.SdkModel;
import com.calrolix.cl_sdk.model.UserModel;
import com.calrolix.cl_sdk.utils.SdkTools;

public class WithdrawCashModel implements IWithdrawCashModel {

    @Override
    public void getRedPacketExtract(String alipay, String money, RedPacketExtractCallback callback) {
        RedPacketEntity entity = new RedPacketEntity();
        entity.setToken(SdkModel.getInstance().getToken());
        entity.setPid(CLSdk.getInstance().getPid());
        entity.setCp_role_id(RoleModel.getInstance().getRole_id());
        entity.setServer_id(RoleModel.getInstance().getServer_id());
        entity.setUser_id(UserModel.getInstance().getUserId());
        entity.setTime((int) (System.currentTimeMillis() / 1000));
        // money and alipay are passed on as received, with no check here; both must be set before
        // the sign below so the signature covers them.
        entity.setMoney(money);
        entity.setAlipay(alipay);
        entity.setSign(SdkTools.getHttpSign(entity.getRequestFiledMap(), CLSdk.getInstance().getKey()));

        new HttpRequest().request(HttpRequest.REQUEST_RED_PACKET_EXTRACT, entity, new OnCLHttpListener() {
            @Override
            public void onMyRequestSuccess(BaseBean bean) {
                RedPacketBean requestBean = (RedPacketBean) bean;
                callback.onRedPacketExtractCallback(requestBean);
            }

            @Override
            public void onMyRequestFail() {
                // Error code -1 sends the failure down the caller's message path, since callers
                // treat only code 0 as success.
                RedPacketBean bean = new RedPacketBean();
                bean.setError_code(-1);
                bean.setMessage("网络异常");
                callback.onRedPacketExtractCallback(bean);
            }
        });
    }
}
