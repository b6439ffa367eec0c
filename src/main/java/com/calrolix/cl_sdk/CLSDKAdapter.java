/*
 * Base for SDK implementations: initSDK stores the Activity, then has the subclass read its
 * SDKParams before running its own init, so init can rely on settings already parsed.
 */
package com.calrolix.cl_sdk;

import android.app.Activity;

import com.calrolix.cl_sdk.bean.CallbackBean;
import com.calrolix.cl_sdk.listener.ISDK;

import java.util.List;

public abstract class CLSDKAdapter implements ISDK {
    /**
     * Starts false; isInited only returns it, and nothing in this class sets it to true.
     */
    protected boolean inited = false;
    public Activity context;
    protected String msgUrl;// 消息的url

    private onSubDataListener subDataListener;

    @Override
    public void initSDK(Activity context, SDKParams params, List<CallbackBean> list) {
        this.context = context;
        parseSDKParams(params);
        init(context, list);
    }

    protected abstract void init(Activity context, List<CallbackBean> list);

    protected boolean isInited() {
        return inited;
    }

    protected abstract void parseSDKParams(SDKParams params);

    public interface onSubDataListener {
        void onSubData();
    }
}
