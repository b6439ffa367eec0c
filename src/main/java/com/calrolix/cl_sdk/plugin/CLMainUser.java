/*
 * Holds one user plugin and routes login to it. init must run first: it asks PluginFactory for the
 * IUser.PLUGIN_TYPE plugin, falls back to DefaultUser when that returns null, then runs the
 * plugin's onInitSDK with the callback list. Until init has run, login silently returns.
 */
package com.calrolix.cl_sdk.plugin;

import android.app.Activity;
import android.util.Log;

import com.calrolix.cl_sdk.bean.CallbackBean;
import com.calrolix.cl_sdk.listener.IUser;
import com.calrolix.cl_sdk.utils.log.L;

import java.util.List;

public class CLMainUser {
    private static CLMainUser instance;
    private IUser userPlugin;

    private CLMainUser(){

    }

    public static CLMainUser getInstance(){
        if (instance == null){
            instance = new CLMainUser();
        }
        return instance;
    }

    public void init(List<CallbackBean> callbackBeans) {
        Log.w("cl" , "user plugin init");
        userPlugin = (IUser) PluginFactory.getInstance().initPlugin(IUser.PLUGIN_TYPE);
        if (userPlugin == null){
            userPlugin = new DefaultUser();
        }
         // This also runs for the fallback, whose onInitSDK reports success to CLSdk straight
         // away.
         userPlugin.onInitSDK(callbackBeans);
         L.e("userPlugin",userPlugin.toString());
    }

    public void login(Activity activity) {
        if(userPlugin == null){
            return;
        }
        userPlugin.login(activity);
    }

}
