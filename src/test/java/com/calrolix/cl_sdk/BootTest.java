/*
 * Robolectric tests of start-up. They cover CLApplication reading the game's config and passing
 * application callbacks to proxies named in manifest meta-data, CLSdk forwarding activity
 * lifecycle events to registered IActivityCallbacks, and plugin channels set up through
 * PluginFactory's config map. Test proxies and plugins record into static fields because the SDK
 * creates them from class names. Each test that reads those fields resets them before acting.
 */
package com.calrolix.cl_sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.calrolix.cl_sdk.bean.CallbackBean;
import com.calrolix.cl_sdk.listener.IActivityCallback;
import com.calrolix.cl_sdk.listener.IApplicationListener;
import com.calrolix.cl_sdk.listener.IUser;
import com.calrolix.cl_sdk.plugin.PluginFactory;
import com.calrolix.example.ExampleActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BootTest extends SdkTestCase {
    /**
     * Shared by every proxy instance and cleared at the start of the test that checks it.
     */
    static final List<String> proxyCalls = new ArrayList<>();

    public static class AppProxy implements IApplicationListener {
        void log(String event) {
            // getSimpleName lets AppProxy2 inherit this method yet record itself as "AppProxy2".
            proxyCalls.add(getClass().getSimpleName() + " " + event);
        }

        public void onProxyAttachBaseContext(Context base, Application app) { log("attach"); }
        public void onProxyCreate(Application app) { log("create"); }
        public void onProxyConfigurationChanged(Configuration newConfig, Application app) { log("config"); }
        public void onTerminate(Application app) { log("terminate"); }
    }

    public static class AppProxy2 extends AppProxy {
    }

    /** CLApplication loads the game's config, runs AdInit for enabled toggles and hands every callback to the meta-data's proxies in order. */
    @Test
    public void applicationBootsWithConfigProxiesAndAds() throws Exception {
        proxyCalls.clear();
        Application app = RuntimeEnvironment.getApplication();
        Bundle meta = new Bundle();
        // The empty entry between the two commas must be skipped, since only two proxies are
        // expected below.
        meta.putString("CL_APPLICATION_PROXY_NAME", AppProxy.class.getName() + ",," + AppProxy2.class.getName());
        // Injected into the shadow package info before boot so that CLApplication finds the proxy
        // names there.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
        // No GDTAction log exists yet, so the single log counted at the end comes from this boot.
        assertTrue(ShadowLog.getLogsForTag("GDTAction").isEmpty());
        // Clears the CLSdk singleton so that attachBaseContext builds a fresh one from the config.
        setStatic(CLSdk.class, "instance", null);
        CLApplication boot = new CLApplication();
        boot.attachBaseContext(app.getBaseContext());
        CLSdk sdk = CLSdk.getInstance();
        assertEquals(1001, sdk.getPid());
        assertEquals("example-key", sdk.getKey());
        assertTrue(sdk.isDebug());
        // A key absent from the config reads as 0.
        assertEquals(0, sdk.getSDKParams().getInt("CL_NO_SUCH_KEY"));
        // The toggles are set between attach and onCreate, so onCreate sees them; each should
        // produce one log under its own tag.
        sdk.getSDKParams().put("GDT_TOGGLE", "1");
        sdk.getSDKParams().put("ALI_TOGGLE", "1");
        boot.onCreate();
        boot.onConfigurationChanged(new Configuration());
        boot.onTerminate();
        // Each application callback reaches both proxies in meta-data order before the next
        // callback starts.
        assertEquals(List.of("AppProxy attach", "AppProxy2 attach", "AppProxy create", "AppProxy2 create",
                "AppProxy config", "AppProxy2 config", "AppProxy terminate", "AppProxy2 terminate"), proxyCalls);
        assertSame(boot, sdk.getApplication());
        assertEquals(1, ShadowLog.getLogsForTag("GDTAction").size());
        assertEquals(1, ShadowLog.getLogsForTag("GismSDK").size());
    }

    /**
     * Builds an IActivityCallback as a dynamic proxy that records the name of each method called
     * on it.
     */
    private static IActivityCallback recorder(List<String> calls) {
        return (IActivityCallback) Proxy.newProxyInstance(IActivityCallback.class.getClassLoader(),
                new Class<?>[]{IActivityCallback.class}, (p, m, args) -> {
                    // equals answers by identity, so that registering the same proxy twice can be
                    // recognized as a duplicate; every other call is recorded.
                    if (m.getName().equals("equals")) return p == args[0];
                    calls.add(m.getName());
                    return null;
                });
    }

    /** Every registered IActivityCallback (once each, null ignored) gets each event the game forwards. */
    @Test
    public void lifecycleReachesEveryCallback() {
        List<String> first = new ArrayList<>(), second = new ArrayList<>();
        IActivityCallback callback = recorder(first);
        CLSdk.getInstance().setActivityCallback(callback);
        // The duplicate and the null registration must both be ignored, or first would show
        // repeated events.
        CLSdk.getInstance().setActivityCallback(callback);
        CLSdk.getInstance().setActivityCallback(null);
        CLSdk.getInstance().setActivityCallback(recorder(second));
        // startGame brings the game up to resumed, which yields onCreate, onStart and onResume.
        ActivityController<ExampleActivity> controller = startGame();
        // restart yields onRestart, followed by onStart and onResume.
        controller.pause().stop().restart().resume();
        controller.newIntent(new Intent());
        game.onConfigurationChanged(new Configuration());
        game.startActivityForResult(new Intent("pick"), 9);
        // The shadow delivers the pending result, which reaches the callbacks as onActivityResult.
        shadowOf(game).receiveResult(new Intent("pick"), Activity.RESULT_OK, null);
        game.onRequestPermissionsResult(2, new String[0], new int[0]);
        game.onBackPressed();
        controller.pause().stop().destroy();
        assertEquals(List.of("onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart", "onStart",
                "onResume", "onNewIntent", "onConfigurationChanged", "onActivityResult", "onRequestPermissionsResult",
                "onBackPressed", "onPause", "onStop", "onDestroy"), first);
        // The second recorder sees the identical sequence, so every callback gets every event.
        assertEquals(first, second);
    }

    public static class ChannelUser implements IUser {
        static List<String> events;
        static Activity loggedIn;

        public void onInitSDK(List<CallbackBean> callbackBeans) {
            // Records the callbackType of each bean handed over at init; only onCreate is
            // expected, the event recorded before init.
            events = callbackBeans.stream().map(b -> b.callbackType).collect(Collectors.toList());
            // Reports init success, which the game receives as "onInitResult 0 channel ok".
            CLSdk.getInstance().sdkOnInitResult(0, "channel ok");
        }

        public void login(Activity activity) {
            loggedIn = activity;
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> pluginConfig() throws Exception {
        // Reaches the singleton's private map by reflection so that tests can add plugin entries
        // without a config asset; entries stay in that shared map.
        Field configs = PluginFactory.class.getDeclaredField("configs");
        configs.setAccessible(true);
        return (Map<String, String>) configs.get(PluginFactory.getInstance());
    }

    /** A config listing a user plugin: init hands it the recorded lifecycle events, and login() goes to it. */
    @Test
    public void pluginChannelInitsAndLogsInThroughUserPlugin() throws Exception {
        ChannelUser.events = null;
        ChannelUser.loggedIn = null;
        // CL_PLUGIN_ plus 1 is the key initPlugin(1) reads, so type 1 builds ChannelUser by
        // reflection.
        pluginConfig().put("CL_PLUGIN_1", ChannelUser.class.getName());
        // Built directly so that init runs on create with the entry already in place.
        game = Robolectric.buildActivity(ExampleActivity.class).create().get();
        // Waits because login reaches the plugin only after init completes.
        waitUntil(() -> ChannelUser.loggedIn != null);
        assertEquals(List.of("onCreate"), ChannelUser.events);
        assertSame(game, ChannelUser.loggedIn);
        // Only the init result reaches the game; the plugin's login records the activity but
        // reports nothing.
        assertEquals(List.of("onInitResult 0 channel ok"), game.callbacks);
    }

    /** A channel with no user plugin: DefaultUser ends init at once, and the game's login() only shows a toast. */
    @Test
    public void pluginChannelWithoutUserPluginUsesDefaultUser() throws Exception {
        // Only a type-2 entry is added here.
        pluginConfig().put("CL_PLUGIN_2", "com.calrolix.channel.PayPlugin");
        game = Robolectric.buildActivity(ExampleActivity.class).create().get();
        // Waits for the init result that DefaultUser reports.
        waitUntil(() -> game.callbacks.contains("onInitResult 0 初始化成功"));
        assertEquals("调用[登录]接口成功，还需要经过打包工具来打出渠道包--bgsdk", ShadowToast.getTextOfLatestToast());
    }
}
