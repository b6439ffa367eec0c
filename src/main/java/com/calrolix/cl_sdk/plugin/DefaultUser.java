package com.calrolix.cl_sdk.plugin;

import android.app.Activity;

import com.calrolix.cl_sdk.CLSdk;
import com.calrolix.cl_sdk.bean.CallbackBean;
import com.calrolix.cl_sdk.listener.IUser;
import com.calrolix.cl_sdk.utils.ToastUtil;

import java.util.List;

/**
 * Fallback used when no user plugin loads: login only shows a toast, and init succeeds at once,
 * as there is no channel SDK to wait for.
 */
public class DefaultUser implements IUser {

    @Override
    public void login(Activity activity) {
        tip("调用[登录]接口成功，还需要经过打包工具来打出渠道包--bgsdk");
    }

    private void tip(String str){
        ToastUtil.showToast(CLSdk.getInstance().getContext(), str);
    }

    @Override
    public void onInitSDK(List<CallbackBean> callbackBeans) {
        CLSdk.getInstance().sdkOnInitResult(0, "初始化成功");
    }
}
