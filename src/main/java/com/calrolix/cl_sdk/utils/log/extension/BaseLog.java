/*
 * Writes a message to Android's log at a level chosen by an int code, splitting text longer than
 * 4000 characters into several entries.
 */
package com.calrolix.cl_sdk.utils.log.extension;

import android.util.Log;

public class BaseLog {

    public static void printDefault(int type,
                                    String tag,
                                    String msg) {

        int index = 0;
        int maxLength = 4000;
        // Counts the full 4000-character pieces. A 9000-character message gives 2, which logs
        // 0–4000 and 4000–8000, and the remaining 1000 are logged below.
        int len = msg.length() / maxLength;
        if (len > 0) {
            int start = 0;
            int countOfSub = len;
            for (int i = 0; i < countOfSub; i++) {
                String sub = msg.substring(start, start + maxLength);
                printSub(type, tag, sub);
                index += maxLength;
                start = index;
            }
            // Logs the tail after the last full piece. For an exact multiple such as 8000
            // characters, this tail is an empty string.
            printSub(type, tag, msg.substring(start, msg.length()));
        } else {
            printSub(type, tag, msg);
        }
    }

    private static void printSub(int type,
                                 String tag,
                                 String sub) {
        // Codes 1 to 6 map to verbose, debug, info, warn, error and wtf, and any other code logs
        // nothing.
        switch (type) {
            case 1:
                Log.v(tag, sub);
                break;
            case 2:
                Log.d(tag, sub);
                break;
            case 3:
                Log.i(tag, sub);
                break;
            case 4:
                Log.w(tag, sub);
                break;
            case 5:
                Log.e(tag, sub);
                break;
            case 6:
                Log.wtf(tag, sub);
                break;
            default:
                break;
        }
    }
}
