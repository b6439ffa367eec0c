/*
 * Application subclass that hands four lifecycle events to the CLSdk singleton, each only after
 * the framework's own super call has finished.
 */
package com.calrolix.cl_sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

public class CLApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This runs after super.attachBaseContext, so getBaseContext on this application already
        // returns base when CLSdk is called.
        CLSdk.getInstance().onAppAttachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        CLSdk.getInstance().onAppCreate(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        CLSdk.getInstance().onAppConfigurationChanged(this, newConfig);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        CLSdk.getInstance().onTerminate();
    }
}
