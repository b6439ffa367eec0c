/*
 * Checks, in one Robolectric test, that DeviceInfo and ClientInfo take their fields from a set-up
 * activity, its shadowed TelephonyManager and its secure settings. It then spot-checks
 * ClientConfig, ValueEvent, RoleDataType and ResUtils against values the test sets up itself.
 */
package main;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.calrolix.cl_sdk.SdkTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Properties;

import main.model.ClientConfig;
import main.model.ClientInfo;
import main.model.DeviceInfo;
import main.model.RoleDataType;
import main.stat.ValueEvent;
import main.utils.ResUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MainInfoTest extends SdkTestCase {

    /** Device and client info come from the device and the app; config, stat event, role type, resources. */
    @Test
    public void infoIsFilledFromDeviceAndApp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TelephonyManager phone = activity.getSystemService(TelephonyManager.class);
        // The shadow values for slot 0 are set before DeviceInfo.deviceInfo runs, so the IMEI and
        // IMSI asserted below can only come from the telephony service.
        shadowOf(phone).setDeviceId(0, "860000000000011");
        shadowOf(phone).setSimOperator("46000");
        // The ANDROID_ID written here is what getDeviceId must give back.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        DeviceInfo device = DeviceInfo.deviceInfo(activity);
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        // Joining the seven fields with spaces lets one assertion check them all; the model,
        // screen size and version come from Robolectric's Build and display values, so the
        // expected string follows the test environment.
        assertEquals("860000000000011 46000 a1b2c3 " + Build.MODEL + " " + screen.widthPixels + "x" + screen.heightPixels
                        + " " + Build.MANUFACTURER + " " + Build.VERSION.RELEASE,
                String.join(" ", device.getImei(), device.getImsi(), device.getDeviceId(), device.getDeviceModel(),
                        device.getScreenSize(), device.getVendor(), device.getSysVersion()));
        // A second call on the same activity must give the same uuid.
        assertEquals(device.getUuid(), DeviceInfo.deviceInfo(activity).getUuid());
        ClientInfo client = ClientInfo.clientInfo(activity);
        assertEquals(activity.getPackageName(), client.getPackageName());
        assertEquals(activity.getApplicationInfo().loadLabel(activity.getPackageManager()), client.getAppName());

        Properties config = new Properties();
        config.setProperty("appId", "10086");
        assertEquals("10086", new ClientConfig(config).getAppId());
        // No openkey property was set, so the getter must give null.
        assertNull(new ClientConfig(config).getOpenkey());
        ValueEvent pay = new ValueEvent();
        ValueEvent login = new ValueEvent();
        pay.setEventId("pay");
        login.setEventId("login");
        // The two events differ only in eventId, and that alone must make them unequal.
        assertNotEquals(pay, login);
        assertEquals("levelUp", RoleDataType.LEVEL_UP.getType());
        // cl_pay must exist as a layout resource, while the unknown name cl_none must give 0,
        // which Android's resource lookup returns for a missing name.
        assertNotEquals(0, ResUtils.getLayoutId(activity, "cl_pay"));
        assertEquals(0, ResUtils.getStringId(activity, "cl_none"));
    }
}
