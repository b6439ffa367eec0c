// Stand-in for ByteDance's AppLog SDK: logs the game events it is told and sends nothing.
package com.bytedance.applog;

import android.util.Log;

public class GameReportHelper {

    public static void onEventRegister(String method, boolean success) {
        Log.i(AppLog.TAG, "register " + method + " " + success);
    }

    public static void onEventPurchase(String type, String name, String id, int num, String channel,
                                       String currency, boolean success, int amount) {
        Log.i(AppLog.TAG, "purchase " + amount + currency + " " + success);
    }
}
