/*
 * Turns resource names into ids at run time. Ids, layouts and styles go through ResUtils, while
 * drawables are looked up directly with getIdentifier in the host package.
 */
package com.calrolix.cl_sdk.utils;

import android.content.Context;

import main.utils.ResUtils;

/**
 * 资源ID查找（按名称在运行时查找，不使用R常量）
 * A missing name gives 0, not an exception.
 */
public class ResourceUtil {

    public static int getId(Context context, String name) {
        return ResUtils.getResId(context, name);
    }

    public static int getLayoutId(Context context, String name) {
        return ResUtils.getLayoutId(context, name);
    }

    public static int getDrawableId(Context context, String name) {
        // Pass the name without a file extension, for example "icon" for icon.png.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static int getStyleId(Context context, String name) {
        return ResUtils.getStyleId(context, name);
    }
}
