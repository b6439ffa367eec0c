/*
 * Contract for a user plugin that handles login and runs its own init with the callback list.
 */
package com.calrolix.cl_sdk.listener;

import android.app.Activity;

import com.calrolix.cl_sdk.bean.CallbackBean;

import java.util.List;

public interface IUser {

    /**
     * Type key that CLMainUser passes to PluginFactory to load the user plugin.
     */
    int PLUGIN_TYPE = 1;


    void login(Activity activity);

    /**
     * 每个插件独立定义初始化设置，备注信息
     * @param callbackBeans
     */
    void onInitSDK(List<CallbackBean> callbackBeans);
}
