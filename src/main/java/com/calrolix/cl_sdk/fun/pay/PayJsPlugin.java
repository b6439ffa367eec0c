package com.calrolix.cl_sdk.fun.pay;

import android.app.Dialog;
import android.webkit.JavascriptInterface;

import com.calrolix.cl_sdk.utils.JsonUtil;
import com.calrolix.cl_sdk.utils.log.L;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class PayJsPlugin {
    private final Dialog mDialog;

    public PayJsPlugin(Dialog dialog) {
        this.mDialog = dialog;
    }

    //@JavascriptInterface注解不可少，不然在android、4.2及以上设备无法调用
    @JavascriptInterface
    public void MiaoMultually(String json){
        JsonObject jo = new Gson().fromJson(json, JsonObject.class);
        String action = JsonUtil.getJsonString(jo, "action");
        if(action.equals("back_to_game")){
            L.i("js call : back to game");
            mDialog.dismiss();
        }
    }

}
