/*
 * Declares a single callback that receives an Activity when it is created.
 */
package com.calrolix.cl_sdk.utils.permission;

import android.app.Activity;

/**
 *  设置主题时需要设置的Callback
 */
public interface IThemeCallback {

    void onActivityCreate(Activity activity);
}
