package com.calrolix.cl_sdk.utils;

import android.content.Context;
import android.widget.Toast;

public class CustomToast {

    /**
     * duration is handed to Toast as is; any value other than Toast.LENGTH_LONG shows it short.
     */
    public static void showToast(Context context, String tip, int duration) {
        Toast.makeText(context, tip, duration).show();
    }
}
