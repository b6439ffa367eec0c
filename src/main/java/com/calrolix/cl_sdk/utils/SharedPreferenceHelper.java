/*
 * Stores read announcement ids as a string set in the "cl_ann_ids" preferences file, and two IMEI
 * strings in the "cl_sp" file. Every write uses commit, so it finishes before the method returns.
 */
package com.calrolix.cl_sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * SharedPreference 帮助类
 */
public class SharedPreferenceHelper {

    public static void addReadedAnnouncementsId(Context context, int id) {
        // Copies the stored set first, because SharedPreferences requires that the instance
        // returned by getStringSet is not modified.
        Set<String> readIds = new HashSet<String>(getReadedAnnouncementsId(context));
        SharedPreferences sharedPreferences = context.getSharedPreferences("cl_ann_ids", Context.MODE_PRIVATE);
        // The id is kept as its decimal text, so adding an id that is already present leaves the
        // set unchanged.
        readIds.add(id + "");
        sharedPreferences.edit().putStringSet("ids", readIds).commit();
    }


    public static Set<String> getReadedAnnouncementsId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("cl_ann_ids", Context.MODE_PRIVATE);
        // Returns an empty set when nothing has been saved yet.
        return sharedPreferences.getStringSet("ids", new HashSet<String>());
    }


    public static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences("cl_sp", Context.MODE_PRIVATE);
    }

    public static String getImei1(Context context) {
        return getSp(context).getString("imei1", "");
    }

    public static void saveImei1(Context context, String imei) {
        getSp(context).edit().putString("imei1", imei).commit();
    }

    public static String getImei2(Context context) {
        return getSp(context).getString("imei2", "");
    }

    public static void saveImei2(Context context, String imei) {
        getSp(context).edit().putString("imei2", imei).commit();
    }
}
