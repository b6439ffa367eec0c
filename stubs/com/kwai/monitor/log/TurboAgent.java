// Stand-in for Kuaishou's Turbo SDK, which no registry serves: it logs what it is told and sends nothing.
package com.kwai.monitor.log;

import android.app.Activity;
import android.util.Log;

public class TurboAgent {
    static final String TAG = "TurboAgent";

    public static void init(TurboConfig config) {
        Log.i(TAG, "init " + config);
    }

    public static void onPageResume(Activity activity) {
        Log.i(TAG, "resume " + activity);
    }

    public static void onPagePause(Activity activity) {
        Log.i(TAG, "pause " + activity);
    }

    public static void onRegister() {
        Log.i(TAG, "register");
    }

    public static void onOrderPayed(double amount) {
        Log.i(TAG, "order payed " + amount);
    }
}
