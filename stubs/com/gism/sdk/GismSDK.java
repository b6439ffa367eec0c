// Stand-in for Alibaba's Gism SDK, which no registry serves: it logs what it is told and sends nothing.
package com.gism.sdk;

import android.util.Log;

public class GismSDK {
    static final String TAG = "GismSDK";

    public static void init(GismConfig config) {
        Log.i(TAG, "init " + config);
    }

    public static void debug() {
        Log.i(TAG, "debug");
    }

    public static void onLaunchApp() {
        Log.i(TAG, "launch");
    }

    public static void onExitApp() {
        Log.i(TAG, "exit");
    }

    public static void onEvent(GismEventBuilder.GismEvent event) {
        Log.i(TAG, "event " + event);
    }
}
