package com.calrolix.cl_sdk.utils.log.extension;

public class Util {

    private static final String BORDER = "═══════════════════════════════════════════════════════════════════════════════════════";

    /**
     * Top or bottom border around a JSON block, at the same error level as its body.
     */
    public static void printLine(String tag, boolean isTop) {
        BaseLog.printDefault(5, tag, (isTop ? "╔" : "╚") + BORDER);
    }
}
