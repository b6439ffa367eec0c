/*
 * Integer codes for the plugin types, as distinct single-bit values.
 */
package com.calrolix.cl_sdk.constan;

public class Constants {

    /**
     * 插件类型
     */
    public static final int PLUGIN_TYPE_USER = 0x01;    //登录
    public static final int PLUGIN_TYPE_PAY = 0x02;
}
