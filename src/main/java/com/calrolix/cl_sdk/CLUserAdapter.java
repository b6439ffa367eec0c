/*
 * Abstract IUser base whose login and onInitSDK do nothing, so subclasses override only the
 * callbacks they need.
 */
package com.calrolix.cl_sdk;

import android.app.Activity;

import com.calrolix.cl_sdk.bean.CallbackBean;
import com.calrolix.cl_sdk.listener.IUser;

import java.util.List;

public abstract class CLUserAdapter implements IUser {

    @Override
    public void login(Activity context) {

    }

    @Override
    public void onInitSDK(List<CallbackBean> list) {

    }
}
