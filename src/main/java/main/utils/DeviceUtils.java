/*
 * Gathers app and device facts for the SDK behind one static facade. Most methods delegate to
 * PhoneUtil, SdkTools and SharedPreferenceHelper; the rest read PackageManager, TelephonyManager,
 * WifiManager and Build directly. Only getUUID keeps state: a generated id stored in the SDK's
 * preferences.
 */
package main.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.calrolix.cl_sdk.utils.PhoneUtil;
import com.calrolix.cl_sdk.utils.SdkTools;
import com.calrolix.cl_sdk.utils.SharedPreferenceHelper;

import java.util.UUID;

public final class DeviceUtils {
    private DeviceUtils(){}

    public static String getAppName(Context context){
        // This is the label as the launcher shows it, resolved from a string resource when the
        // label is one.
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getPackageName(Context context){
        return context.getPackageName();
    }

    public static String getAppVersionName(Context context){
        return SdkTools.getVersionName(context);
    }

    /**
     * 0 when the package is not found.
     */
    public static long getAppVersionCode(Context context){
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // getLongVersionCode, on API 28 and up, also carries versionCodeMajor in its upper 32
            // bits; older releases have only the int versionCode.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getImei(Context context){
        // Slot 0 only, with PhoneUtil's caching; "" when the value is unavailable.
        return PhoneUtil.getIMEI1(context);
    }

    /**
     * The SIM operator code (MCC+MNC).
     */
    public static String getOperator(Context context){
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
    }

    public static String getAndroidId(Context context){
        return PhoneUtil.getAndroidId(context);
    }

    public static String getDeviceModel(){
        return PhoneUtil.getModel();
    }

    /**
     * "" when the Wi-Fi state may not be read.
     */
    public static String getDeviceMacAddress(Context context){
        try {
            // Taken from the application context so that the system service is not tied to a
            // shorter-lived context.
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return wifiManager.getConnectionInfo().getMacAddress();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * A random UUID made once and kept in the SDK's preferences.
     */
    public static String getUUID(Context context){
        SharedPreferences sp = SharedPreferenceHelper.getSp(context);
        String uuid = sp.getString("uuid", "");
        // Generated only when none is stored. commit writes synchronously, so the value is saved
        // before it is returned.
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            sp.edit().putString("uuid", uuid).commit();
        }
        return uuid;
    }

    /**
     * Width x height in px, e.g. "1080x1920".
     */
    public static String getScreenSize(Context context){
        return PhoneUtil.getWpixels(context) + "x" + PhoneUtil.getHpixels(context);
    }

    public static String getDeviceManufacturer(){
        return Build.MANUFACTURER;
    }

    public static String getDeviceSystemVersion(){
        return Build.VERSION.RELEASE;
    }
}
