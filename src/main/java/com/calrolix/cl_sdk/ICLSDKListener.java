package com.calrolix.cl_sdk;

/**
 * 用户操作事件的监听器
 */
public interface ICLSDKListener {
    /**
     * 初始化回调
     */
    void onInitResult(int code,String msg);
    /**
     * 登陆回调
     * @param userId 用户id
     */
    void onLoginResult(int code, String msg, int userId, String token);
    /**
     * 切换帐号
     */
    void onLogoutResult(int code, String msg);

    /**
     * android 退出游戏
     */
    void onExit(int code, String msg);

    /**
     * 个人信息认证
     */
    void onRealNameAuth(int code, String msg, String name, String idNumber);
}
