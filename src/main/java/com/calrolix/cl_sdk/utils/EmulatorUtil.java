/*
 * Guesses whether the app runs in an emulator by matching the Build fingerprint, model, product
 * and hardware against the markers of stock emulator images; the first match returns true. The
 * context is only checked for null.
 */
package com.calrolix.cl_sdk.utils;

import android.content.Context;
import android.os.Build;

public class EmulatorUtil {

    /**
     * Judged from the Build markers of the Android emulator images. A null context gives false.
     */
    public static boolean isEmulator(Context context) {
        if (context == null) {
            return false;
        }
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.contains("emulator")
                || Build.FINGERPRINT.contains("sdk_gphone")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.PRODUCT.contains("sdk_gphone")
                || Build.HARDWARE.equals("goldfish")
                || Build.HARDWARE.equals("ranchu");
    }
}
