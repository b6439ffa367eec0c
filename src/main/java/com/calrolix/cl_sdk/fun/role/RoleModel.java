/*
 * Holds the current game role and server in a lazily created shared instance and reports role
 * creation and role login to the server. Both report methods copy the caller's info into the
 * shared instance, then build a request entity from the session token, product id, current time
 * and role fields. They sign the entity and send it. Neither request listener acts on the
 * response.
 */
package com.calrolix.cl_sdk.fun.role;

import com.calrolix.cl_sdk.CLSdk;
import com.calrolix.cl_sdk.RoleCreateInfo;
import com.calrolix.cl_sdk.RoleLoginInfo;
import com.calrolix.cl_sdk.bean.BaseBean;
import com.calrolix.cl_sdk.entity.RoleCreateEntity;
import com.calrolix.cl_sdk.entity.RoleLoginEntity;
import com.calrolix.cl_sdk.http.HttpRequest;
import com.calrolix.cl_sdk.http.OnCLHttpListener;
import com.calrolix.cl_sdk.model.SdkModel;
import com.calrolix.cl_sdk.utils.SdkTools;

public class RoleModel {

    /**
     * Created on the first getInstance call. clear() drops this reference, so the next getInstance
     * returns a fresh object with every field null.
     */
    private static RoleModel instance;
    private String role_id;
    private String role_name;
    private String server_id;
    private String server_name;

    public static RoleModel getInstance() {
        if (instance == null) {
            instance = new RoleModel();
        }
        return instance;
    }


    /**
     * Only the static reference is cleared, not this object's fields, so anyone still holding the
     * old object keeps seeing its values.
     */
    public void clear() {
        instance = null;
    }

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public String getServer_id() {
        return server_id;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public String getServer_name() {
        return server_name;
    }

    public void setServer_name(String server_name) {
        this.server_name = server_name;
    }


    public void roleCreate(RoleCreateInfo info) {
        // The values are written into whatever getInstance returns, which is this object only
        // while it is still the shared instance.
        RoleModel.getInstance().setRole_id(info.getRole_id());
        RoleModel.getInstance().setRole_name(info.getRole_name());
        RoleModel.getInstance().setServer_id(info.getServer_id());
        RoleModel.getInstance().setServer_name(info.getServer_name());
        RoleCreateEntity roleCreateEntity = new RoleCreateEntity();
        roleCreateEntity.setToken(SdkModel.getInstance().getToken());
        roleCreateEntity.setPid(CLSdk.getInstance().getPid());
        // The time is sent as whole Unix seconds cast to int. For example, 1234567890123 ms
        // becomes 1234567890.
        roleCreateEntity.setTime((int) (System.currentTimeMillis() / 1000l));
        roleCreateEntity.setRole_id(info.getRole_id());
        roleCreateEntity.setRole_name(info.getRole_name());
        roleCreateEntity.setServer_id(info.getServer_id());
        roleCreateEntity.setServer_name(info.getServer_name());
        // The sign is computed from the entity's request field map with the SDK key, so it is set
        // last, after every other field is filled in.
        roleCreateEntity.setSign(SdkTools.getHttpSign(roleCreateEntity.getRequestFiledMap(), CLSdk.getInstance().getKey()));
        // Both callbacks are empty, so a failed request is neither retried nor reported to the
        // caller.
        new HttpRequest().request(HttpRequest.REQUEST_TYPE_ROLE_CREATE, roleCreateEntity, new OnCLHttpListener() {
            @Override
            public void onMyRequestSuccess(BaseBean baseBean) {

            }

            @Override
            public void onMyRequestFail() {

            }
        });
    }


    /**
     * The same as roleCreate, except that the role level is also sent. The level is not stored in
     * the shared instance.
     */
    public void roleLogin(RoleLoginInfo info) {
        RoleModel.getInstance().setRole_id(info.getRole_id());
        RoleModel.getInstance().setRole_name(info.getRole_name());
        RoleModel.getInstance().setServer_id(info.getServer_id());
        RoleModel.getInstance().setServer_name(info.getServer_name());
        RoleLoginEntity roleLoginEntity = new RoleLoginEntity();
        roleLoginEntity.setToken(SdkModel.getInstance().getToken());
        roleLoginEntity.setPid(CLSdk.getInstance().getPid());
        roleLoginEntity.setTime((int) (System.currentTimeMillis() / 1000l));
        roleLoginEntity.setRole_id(info.getRole_id());
        roleLoginEntity.setRole_name(info.getRole_name());
        roleLoginEntity.setRole_lv(info.getRole_lv());
        roleLoginEntity.setServer_id(info.getServer_id());
        roleLoginEntity.setServer_name(info.getServer_name());
        // As in roleCreate, the sign must come after all other fields are set, so that it covers
        // them.
        roleLoginEntity.setSign(SdkTools.getHttpSign(roleLoginEntity.getRequestFiledMap(), CLSdk.getInstance().getKey()));
        new HttpRequest().request(HttpRequest.REQUEST_TYPE_ROLE_LOGIN, roleLoginEntity, new OnCLHttpListener() {
            @Override
            public void onMyRequestSuccess(BaseBean baseBean) {

            }

            @Override
            public void onMyRequestFail() {

            }
        });
    }


}
