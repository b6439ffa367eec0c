/*
 * Fetches the red packet list and claims a packet over HTTP. Both methods fill a RedPacketEntity
 * from the SDK, role and user singletons, sign it, send it through HttpRequest and hand the
 * outcome to the caller's callback. A network failure becomes a RedPacketBean with error code -1
 * and a fixed message, so callers read success and failure from the same bean and need to check
 * only its error code.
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

public class RedPacketModel implements IRedPacketModel {

    @Override
    public void getRedPacketList(RedPacketListCallback callback) {
        RedPacketEntity entity = new RedPacketEntity();
        entity.setToken(SdkModel.getInstance().getToken());
        entity.setPid(CLSdk.getInstance().getPid());
        entity.setCp_role_id(RoleModel.getInstance().getRole_id());
        entity.setServer_id(RoleModel.getInstance().getServer_id());
        entity.setUser_id(UserModel.getInstance().getUserId());
        // Seconds since the epoch, narrowed to int; this value is part of the signed fields.
        entity.setTime((int) (System.currentTimeMillis() / 1000));
        // The sign is set last because it is computed over the entity's field map; a field set
        // after this line would not be covered by the signature.
        entity.setSign(SdkTools.getHttpSign(entity.getRequestFiledMap(), CLSdk.getInstance().getKey()));

        new HttpRequest().request(HttpRequest.REQUEST_TYPE_RED_PACKET_LIST, entity, new OnCLHttpListener() {
            @Override
            public void onMyRequestSuccess(BaseBean bean) {
                // The cast assumes HttpRequest builds a RedPacketBean for this request type; any
                // other BaseBean subclass would throw ClassCastException here.
                RedPacketBean requestBean = (RedPacketBean) bean;
                callback.onRedPacketListCallback(requestBean);
            }

            @Override
            public void onMyRequestFail() {
                RedPacketBean bean = new RedPacketBean();
                bean.setError_code(-1);
                bean.setMessage("网络异常");
                callback.onRedPacketListCallback(bean);
            }
        });
    }

    @Override
    public void getRedPacketGet(String rule_id, RedPacketGetCallback callback) {
        RedPacketEntity entity = new RedPacketEntity();
        entity.setToken(SdkModel.getInstance().getToken());
        entity.setPid(CLSdk.getInstance().getPid());
        entity.setCp_role_id(RoleModel.getInstance().getRole_id());
        entity.setServer_id(RoleModel.getInstance().getServer_id());
        entity.setUser_id(UserModel.getInstance().getUserId());
        entity.setTime((int) (System.currentTimeMillis() / 1000));
        entity.setRule_id(rule_id);
        // rule_id is set before signing so the claimed rule is part of the signed fields.
        entity.setSign(SdkTools.getHttpSign(entity.getRequestFiledMap(), CLSdk.getInstance().getKey()));

        new HttpRequest().request(HttpRequest.REQUEST_TYPE_RED_PACKET_GET, entity, new OnCLHttpListener() {
            @Override
            public void onMyRequestSuccess(BaseBean bean) {
                RedPacketBean requestBean = (RedPacketBean) bean;
                callback.onRedPacketGetCallback(requestBean);
            }

            @Override
            public void onMyRequestFail() {
                RedPacketBean bean = new RedPacketBean();
                bean.setError_code(-1);
                bean.setMessage("网络异常");
                callback.onRedPacketGetCallback(bean);
            }
        });
    }
}
