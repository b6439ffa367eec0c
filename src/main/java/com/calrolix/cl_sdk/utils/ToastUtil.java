/*
 * Shows messages as toasts in several styles: plain messages through CustomToast, a debug-only
 * variant, a short toast at the top of the screen, and two toasts built from the "cl_login_toast"
 * layout. That layout and its "tv_message" view are looked up by name through ResourceUtil at run
 * time.
 */
package com.calrolix.cl_sdk.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calrolix.cl_sdk.CLSdk;

public class ToastUtil {

    private static final String TAG = "ToastUtil";

    public static void showToast(Context context, String tip) {
        if (SdkTools.isContextExisted(context)) {
            // Uses the application context, and shows nothing when SdkTools.isContextExisted
            // returns false.
            CustomToast.showToast(context.getApplicationContext(), tip, 5);
        }
    }

    public static void showDebugToast(Context context, String tip) {
        // Shown only while the SDK instance is in debug mode; unlike showToast, the context is
        // passed on as given.
        if (CLSdk.getInstance().isDebug()) {
            CustomToast.showToast(context, tip, 5);
        }
    }



    public static void showTopToast(Context context,String tips){
        Toast toast = Toast.makeText(context, tips , Toast.LENGTH_SHORT);
        // 位置居上
        toast.setGravity(Gravity.TOP, 0, 20);
        toast.show();

    }

    public static void showLoginToast(Context context,String content) {
        Toast toast = new Toast(context);

        View rootView = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context,"cl_login_toast"), null);
        TextView tvContent = rootView.findViewById(ResourceUtil.getId(context,"tv_message"));

        // Appends a fixed welcome-to-the-game suffix after the given text.
        tvContent.setText(content+"，欢迎进入游戏！");

        toast.setView(rootView);
        toast.setGravity(Gravity.TOP | Gravity.CENTER, 0, 0);
        toast.setDuration(5);
        toast.show();
    }

    public static void otherToast(Context context,String content) {
        Toast toast = new Toast(context);

        View rootView = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context,"cl_login_toast"), null);
        TextView tvContent = rootView.findViewById(ResourceUtil.getId(context,"tv_message"));
        // Uses the same layout as the login toast, but shows the text exactly as given.
        tvContent.setText(content);
        toast.setView(rootView);
        toast.setGravity(Gravity.TOP | Gravity.CENTER, 0, 0);
        toast.setDuration(10);
        toast.show();
    }
}
