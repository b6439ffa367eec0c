package com.calrolix.cl_sdk.utils.permission;

/**
 * 简单的申请回调.
 */
public interface ISimpleCallback {

    /**
     * 允许的时候的回调
     */
    void onGranted();

    /**
     * 拒绝的时候的回调
     */
    void onDenied();
}
