// Stand-in for the MSA OAID SDK, which no registry serves: there is no native library to load here.
package com.bun.miitmdid.core;

import android.content.Context;
import android.util.Log;

public class JLibrary {

    public static void InitEntry(Context context) {
        Log.i("MSA", "InitEntry");
    }
}
