// Stand-in for Tencent's GDT action SDK, which no registry serves: it logs what it is told and sends nothing.
package com.qq.gdt.action;

import android.content.Context;
import android.util.Log;

public class GDTAction {
    static final String TAG = "GDTAction";

    public static void init(Context context, String userActionSetId, String secretKey, String channel) {
        Log.i(TAG, "init " + userActionSetId + " " + channel);
    }

    public static void logAction(String action) {
        Log.i(TAG, "action " + action);
    }
}
