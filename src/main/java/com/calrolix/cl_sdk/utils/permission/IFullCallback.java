package com.calrolix.cl_sdk.utils.permission;

import java.util.List;

/**
 * 完全回调接口
 */
public interface IFullCallback {

    /**
     * 当申请的PermissionGroup全部允许后的回调
     *
     * @param permissions 所有已允许的权限
     */
    void onGranted(List<String> permissions);

    /**
     * @param permanentDenied 拒绝且勾选了不再提示的权限
     * @param denied          拒绝权限的集合
     */
    void onDenied(List<String> permanentDenied, List<String> denied);

    /**
     * 权限申请结果回调
     * @param requestCode requestCode
     * @param permissions 权限
     * @param grantResults 授权码结果
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
