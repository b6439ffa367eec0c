/*
 * Contract for loading platform settings, with results returned as a code and message through
 * OnCfgListener.
 */
package com.calrolix.cl_sdk.fun.get_cfg;

/*********************************************
 * 平台引导配置接口
 ********************************************/
public interface ICfgModel {
    void getCfg(OnCfgListener listener);

    interface OnCfgListener {
        void onCfgCallback(int code, String message);
    }
}
