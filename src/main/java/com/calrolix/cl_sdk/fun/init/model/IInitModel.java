/*
 * Contract for asynchronous SDK initialization that reports a result code and message.
 */
package com.calrolix.cl_sdk.fun.init.model;

public interface IInitModel {
    void init(OnInitListener listener);
    interface OnInitListener {
        void onInitResult(int code,String msg);
    }
}
