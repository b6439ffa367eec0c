// Stand-in for Tencent's GDT action SDK: logs the events it is told and sends nothing.
package com.qq.gdt.action;

import android.util.Log;

/**
 * Each method only writes a log line under GDTAction's tag, and checkout and purchase leave most
 * of their arguments out of it.
 */
public class ActionUtils {

    public static void onRegister(String method, boolean success) {
        Log.i(GDTAction.TAG, "register " + method + " " + success);
    }

    public static void onLogin(String method, boolean success) {
        Log.i(GDTAction.TAG, "login " + method + " " + success);
    }

    public static void onCheckout(String type, String name, String id, int num, boolean virtual,
                                  String channel, String currency, boolean success) {
        Log.i(GDTAction.TAG, "checkout " + currency + " " + success);
    }

    public static void onPurchase(String type, String name, String id, int num, String channel,
                                  String currency, int value, boolean success) {
        Log.i(GDTAction.TAG, "purchase " + value + currency + " " + success);
    }
}
