package com.calrolix.cl_sdk.utils.log.extension;

public class Util {

    /**
     * Top or bottom border around a JSON block, at the same error level as its body.
     */
    public static void printLine(String tag, boolean isTop) {
        if (isTop) {
            BaseLog.printDefault(5, tag, "╔═══════════════════════════════════════════════════════════════════════════════════════");
        } else {
            BaseLog.printDefault(5, tag, "╚═══════════════════════════════════════════════════════════════════════════════════════");
        }
    }
}
