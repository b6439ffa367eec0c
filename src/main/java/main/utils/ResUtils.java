/*
 * Resolves resource ids by name within the running app's own package, using
 * Resources.getIdentifier for string, style, layout and id types.
 */
package main.utils;

import android.content.Context;

public final class ResUtils {
    private ResUtils(){}
    /**
     * Looks up the id first; an unknown name yields id 0, which Context.getString rejects with
     * Resources.NotFoundException.
     */
    public static String getString(Context context, String name){
        return context.getString(getStringId(context, name));
    }

    /**
     * Returns 0 when no string resource has this name.
     */
    public static int getStringId(Context context, String name){
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }

    public static int getStyleId(Context context, String name){
        return context.getResources().getIdentifier(name, "style", context.getPackageName());
    }

    public static int getLayoutId(Context context, String name){
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getResId(Context context, String name){
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
