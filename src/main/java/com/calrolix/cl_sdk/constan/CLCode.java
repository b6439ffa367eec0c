/*
 * Holds the names of the Android Activity lifecycle callbacks as string constants, one per
 * callback from onCreate to onDestroy.
 */
package com.calrolix.cl_sdk.constan;

public class CLCode {
    //Activity 生命周期标识
    public static final String CREATE = "onCreate";
    public static final String START = "onStart";
    public static final String RESUME = "onResume";
    public static final String RESTART = "onRestart";
    public static final String PAUSE = "onPause";
    public static final String STOP = "onStop";
    public static final String DESTROY = "onDestroy";
}
