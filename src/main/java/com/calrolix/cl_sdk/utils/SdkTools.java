/*
 * Collects helpers that the SDK's screens and requests share: request signing, reading the GD
 * parameter, dialogs and toasts, unit conversion, the clipboard, chat links, and unread checks
 * built on UserModel and the read announcement ids in SharedPreferenceHelper. It also holds one
 * process-wide device id behind static accessors.
 */
package com.calrolix.cl_sdk.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.calrolix.cl_sdk.CLSdk;
import com.calrolix.cl_sdk.SDKParams;
import com.calrolix.cl_sdk.model.UserModel;

import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class SdkTools {

    /**
     * Null until setMyDeviceId runs.
     */
    private static String myDeviceId;

    /**
     * 请求签名：除 sign 外的字段按 key 升序拼成 k=v&k=v，再接 &key=密钥，取 MD5（32位小写）。
     * The map itself is not changed, because it is sent afterwards.
     */
    public static String getHttpSign(Map<String, String> map, String key) {
        // Example: {b=2, a=1, sign=x} with key k is hashed from "a=1&b=2&key=k".
        TreeMap<String, String> sorted = new TreeMap<>(map);
        sorted.remove("sign");
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            // Values go in as they are, not URL-encoded; a null value is written as the text null.
            sb.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        sb.append("key=").append(key);
        return MD5Util.getMd5L32(sb.toString());
    }

    /**
     * The GD from the SDK param CL_GD; 0 when it is missing or not a number.
     */
    public static int getCid(Activity activity) {
        SDKParams params = CLSdk.getInstance().getSDKParams();
        try {
            // Integer.parseInt(null) throws NumberFormatException, so null params or a null string
            // also end in 0.
            return Integer.parseInt(params == null ? null : params.getString("CL_GD"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void showWarningDialog(Activity activity, String msg) {
        // The button has no listener, so tapping it only dismisses the dialog.
        new AlertDialog.Builder(activity).setMessage(msg).setPositiveButton("确定", null).show();
    }

    /**
     * False for null, and for an Activity that is finishing or destroyed.
     */
    public static boolean isContextExisted(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    /**
     * 宿主应用的 versionName
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getMyDeviceId() {
        return myDeviceId;
    }

    public static void setMyDeviceId(String deviceId) {
        myDeviceId = deviceId;
    }

    /**
     * Only ASCII letters and digits, so Chinese characters fail.
     */
    public static boolean isOnlyLetterOrNumber(String str) {
        return str.matches("[A-Za-z0-9]+");
    }

    public static int dipToPixels(Context context, int dip) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dip at density 2.75 is
        // 27.5 + 0.5, which gives 28 px.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, int sp) {
        // Uses scaledDensity, so the user's font size setting is included.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * 保留两位小数
     */
    public static String get2Float(float value) {
        // Locale.US keeps a dot as the decimal separator; 3.14159f gives "3.14".
        return String.format(Locale.US, "%.2f", value);
    }

    public static void configWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    public static void copyStr(Context context, String str) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("text", str));
        ToastUtil.showToast(context, "复制成功");
    }

    /**
     * 打开与该QQ号的聊天
     */
    public static void jumpToQQ(Context context, String qq) {
        // The number is appended unencoded to the chat URI.
        startView(context, "mqqwpa://im/chat?chat_type=wpa&uin=" + qq);
    }

    /**
     * 通过群 key 加入QQ群
     */
    public static void jumpQQGroup(Context context, String key) {
        // The key is appended as is, as the last parameter of the encoded inner URL.
        startView(context, "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key);
    }

    private static void startView(Context context, String uri) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast(context, "请先安装QQ");
        }
    }

    /**
     * Unread announcements: some id of UserModel nd (comma-separated) is not among the read ids.
     */
    public static boolean getHasUnreadGG(Context context) {
        String nd = UserModel.getInstance().getNd();
        if (nd == null) {
            return false;
        }
        Set<String> readed = SharedPreferenceHelper.getReadedAnnouncementsId(context);
        // Example: nd "3, 5" with read ids {3} gives true, because " 5" trims to 5. An empty nd
        // splits into one empty id and gives false.
        for (String id : nd.split(",")) {
            if (id.trim().length() > 0 && !readed.contains(id.trim())) {
                return true;
            }
        }
        return false;
    }

    /**
     * pn 1 = 有未读个人消息, 2 = 已全部读过
     */
    public static boolean getHasUnReadPersonalMsg() {
        // Any pn other than 1 counts as nothing unread.
        return UserModel.getInstance().getPn() == 1;
    }

    public static boolean getHasUnReadMsg(Context context) {
        return getHasUnreadGG(context) || getHasUnReadPersonalMsg();
    }
}
