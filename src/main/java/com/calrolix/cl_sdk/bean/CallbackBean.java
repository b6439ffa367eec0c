/*
 * Pairs a callback type string with an optional Bundle; the one-argument constructor leaves bundle
 * null.
 */
package com.calrolix.cl_sdk.bean;

import android.os.Bundle;

public class CallbackBean {
    public String callbackType;
    public Bundle bundle;

    public CallbackBean(String callbackType) {
        this.callbackType = callbackType;
    }

    public CallbackBean(String callbackType, Bundle bundle) {
        this.callbackType = callbackType;
        this.bundle = bundle;
    }
}
