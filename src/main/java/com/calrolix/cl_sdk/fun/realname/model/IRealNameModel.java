/*
 * Contract for submitting a real-name check, whose result comes back through OnRealNameListener
 * rather than as a return value.
 */
package com.calrolix.cl_sdk.fun.realname.model;

import com.calrolix.cl_sdk.bean.RealNameBean;

public interface IRealNameModel {
    interface OnRealNameListener{
        void onRealNameCallback(RealNameBean bean);
    }
    void realName(String name,String id,int type,OnRealNameListener listener);
}
