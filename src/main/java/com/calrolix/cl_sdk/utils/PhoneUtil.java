/*
 * Reads device identity and display facts for the SDK. The two IMEI getters share one path: it
 * reads the per-slot value cached in SharedPreferenceHelper first and falls back to
 * TelephonyManager. Only a non-empty result is cached, so an empty one is looked up again on the
 * next call. The other getters read Settings.Secure, Build or the context's display metrics
 * directly.
 */
package com.calrolix.cl_sdk.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class PhoneUtil {

    public static String getIMEI1(Context context) {
        return getIMEI(context, 0);
    }

    public static String getIMEI2(Context context) {
        return getIMEI(context, 1);
    }

    /**
     * The cached value first, else the TelephonyManager one of that slot, which is then cached.
     * Any failure (no permission, no context, no slot) gives "".
     */
    private static String getIMEI(Context context, int slot) {
        try {
            // Slot 0 uses the first cache entry; any other slot uses the second.
            String imei = slot == 0 ? SharedPreferenceHelper.getImei1(context) : SharedPreferenceHelper.getImei2(context);
            if (!TextUtils.isEmpty(imei)) {
                return imei;
            }
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imei = tm.getDeviceId(slot);
            if (TextUtils.isEmpty(imei)) {
                return "";
            }
            if (slot == 0) {
                SharedPreferenceHelper.saveImei1(context, imei);
            } else {
                SharedPreferenceHelper.saveImei2(context, imei);
            }
            return imei;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static int getOsVersion() {
        // This is the API level, for example 29 on Android 10.
        return Build.VERSION.SDK_INT;
    }

    /**
     * 屏幕宽度（px）
     */
    public static int getWpixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度（px）
     */
    public static int getHpixels(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
