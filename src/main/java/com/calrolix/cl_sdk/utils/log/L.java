/*
 * Sends info and error messages to BaseLog.printDefault, under the default tag CLSdk or a given
 * tag. Nothing is printed until setInit(true); every call before that is dropped.
 */
package com.calrolix.cl_sdk.utils.log;

import com.calrolix.cl_sdk.utils.log.extension.BaseLog;

/**
 * 日志工具，setInit(true) 之后才输出
 */
public class L {

    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    private static final String DEFAULT_TAG = "CLSdk";

    // Type codes of BaseLog.printDefault.
    private static final int I = 3;
    private static final int E = 5;

    /**
     * A single process-wide switch, false from class load until setInit changes it.
     */
    private static boolean IS_SHOW_LOG = false;

    public static void setInit(boolean isShowLog) {
        IS_SHOW_LOG = isShowLog;
    }

    public static void i(String msg) {
        printLog(I, DEFAULT_TAG, msg);
    }

    public static void i(String tag, String msg) {
        printLog(I, tag, msg);
    }

    public static void e(String msg) {
        printLog(E, DEFAULT_TAG, msg);
    }

    public static void e(String tag, String msg) {
        printLog(E, tag, msg);
    }

    private static void printLog(int type, String tag, String msg) {
        if (IS_SHOW_LOG) {
            BaseLog.printDefault(type, tag, msg);
        }
    }
}
