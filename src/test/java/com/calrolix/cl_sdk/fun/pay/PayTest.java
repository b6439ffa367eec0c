package com.calrolix.cl_sdk.fun.pay;

import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.calrolix.cl_sdk.CLSdk;
import com.calrolix.cl_sdk.PayInfo;
import com.calrolix.cl_sdk.SdkTestCase;
import com.calrolix.cl_sdk.fun.pay.view.PayView;
import com.calrolix.cl_sdk.fun.realname.view.RealNameView;
import com.calrolix.cl_sdk.http.HttpConstants;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pay and the ad and action reports of register and pay. */
public class PayTest extends SdkTestCase {
    private static final Set<String> CHANNELS = new TreeSet<>(Set.of("toutiao", "gdt", "ali", "kuaishou"));

    /** Turns the toggles on as a game's config would; the SDK reads its params as the app starts. */
    private void togglesOn() throws Exception {
        for (String t : new String[]{"TT", "GDT", "ALI", "KUAISHOU", "BUGLY"}) {
            CLSdk.getInstance().getSDKParams().put(t + "_TOGGLE", "1");
        }
        Method read = CLSdk.class.getDeclaredMethod("initParams");
        read.setAccessible(true);
        read.invoke(CLSdk.getInstance());
    }

    private static void pay() {
        PayInfo info = new PayInfo();
        info.setMoney(600);
        info.setGoods("60钻石");
        CLSdk.getInstance().pay(info);
    }

    /** The channels that got the action through api/android-log. */
    private static Set<String> reported(String action, String key, String value) {
        Set<String> channels = new TreeSet<>();
        for (Map<String, String> r : backend.requests("api/android-log")) {
            if (action.equals(r.get("action")) && value.equals(r.get(key))) {
                channels.add(r.get("channel"));
            }
        }
        return channels;
    }

    private static long polls(String orderId) {
        return backend.requests("api/order/status").stream().filter(r -> orderId.equals(r.get("order_id"))).count();
    }

    /** A new account is reported and Bugly starts; a verified user pays, polling runs while unpaid, the payment is reported. */
    @Test
    public void newAccountAndVerifiedPaymentAreReported() throws Exception {
        togglesOn();
        String userId = register("payrept1", "pass1234").split(" ")[3];
        waitUntil(() -> reported("register", "username", userId).equals(CHANNELS));
        assertTrue(logged("AppLog", "register mobile true") && logged("GDTAction", "register mobile true")
                && logged("GismSDK", "event register mobile true") && logged("TurboAgent", "register"));
        assertFalse(ShadowLog.getLogsForTag("CrashReport").isEmpty());
        verifyRealName();
        pay();
        PayView pay = await(PayView.class);
        waitUntil(() -> view(pay, "alipay_layout").getVisibility() == View.VISIBLE);
        click(pay, "alipay");
        WebView page = view(pay, "webview");
        waitUntil(() -> shadowOf(page).getLastLoadedUrl() != null);
        String orderId = Uri.parse(shadowOf(page).getLastLoadedUrl()).getLastPathSegment();
        assertEquals(HttpConstants.HOST_URL, shadowOf(page).getLastAdditionalHttpHeaders().get("Referer"));

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(40));
        waitUntil(() -> polls(orderId) == 1);
        assertTrue(backend.markPaid(orderId));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(40));
        waitUntil(() -> reported("pay", "money", "6").equals(CHANNELS));
        assertEquals(2, polls(orderId));
        assertTrue(logged("AppLog", "purchase 6¥ true") && logged("GDTAction", "purchase 600CNY true")
                && logged("GismSDK", "event pay 6.0 true") && logged("TurboAgent", "order payed 6.0"));
    }

    /** An unverified user gives a real name (kind 2) before the pay page shows. */
    @Test
    public void unverifiedUserVerifiesBeforePaying() {
        register("payunvf1", "pass1234");
        verifyThenPay(payPrompt(), "2");
    }

    /** With identity_pay 2, pay() asks api/akdo, whose text heads the forced real name (kind 3) before the pay page. */
    @Test
    public void forcedRealNameBeforePayShowsTheServersText() {
        backend.configure("identity_pay", 2);
        RealNameView realName;
        try {
            register("payfrc01", "pass1234");
            realName = payPrompt();
        } finally {
            backend.configure("identity_pay", 1);
        }
        assertEquals("根据国家规定，充值前需要完成实名认证", text(realName, "tips"));
        verifyThenPay(realName, "3");
    }

    /** Pays while the login-time real-name dialog shows, and returns the new one that pay asks for. */
    private RealNameView payPrompt() {
        RealNameView atLogin = await(RealNameView.class);
        pay();
        waitUntil(() -> showing(RealNameView.class) != atLogin);
        return showing(RealNameView.class);
    }

    /** Gives a real name, and checks that the pay page follows and api/identify got that kind. */
    private static void verifyThenPay(RealNameView realName, String kind) {
        type(realName, "et_account", "张三");
        type(realName, "et_pwd", "11010519491231002X");
        click(realName, "btn_ok");
        await(PayView.class);
        List<Map<String, String>> sent = backend.requests("api/identify");
        assertEquals(kind, sent.get(sent.size() - 1).get("type"));
    }
}
