/*
 * Hooks for Application-level events, each given the Application; onProxyAttachBaseContext also
 * receives a base Context alongside it.
 */
package com.calrolix.cl_sdk.listener;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

public interface IApplicationListener {

    void onProxyCreate(Application app);

    void onTerminate(Application app);

    void onProxyAttachBaseContext(Context base, Application app);

    void onProxyConfigurationChanged(Configuration newConfig, Application app);

}
