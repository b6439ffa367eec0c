/*
 * Entry points for initialising the SDK with its parameters and callback list, and for login from
 * an Activity.
 */
package com.calrolix.cl_sdk.listener;

import android.app.Activity;

import com.calrolix.cl_sdk.SDKParams;
import com.calrolix.cl_sdk.bean.CallbackBean;

import java.util.List;

public interface ISDK {

    void login(Activity activity);

    void initSDK(Activity activity, SDKParams sdkParams,List<CallbackBean> callbackBeans);

}
