package com.calrolix.cl_sdk;

import android.Manifest;
import android.app.Dialog;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.calrolix.cl_sdk.utils.ResourceUtil;
import com.calrolix.cl_sdk.view.CustomEditText;
import com.calrolix.example.ExampleActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInBackend;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the example game (CLApplication and ExampleActivity, as the game joins the SDK) against the
 * stand-in backend, which the first test starts on the port the game's config names.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestCase {
    protected static StandInBackend backend;
    protected ExampleActivity game;

    @Before
    public void startBackend() throws Exception {
        if (backend == null) {
            backend = new StandInBackend(Uri.parse(CLSdk.getInstance().getSDKParams().getString("CL_HOST_URL")).getPort());
            backend.start();
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Each test's Application builds a fresh SDK, so the singletons of the last test are dropped. */
    @After
    public void dropSingletons() throws Exception {
        for (String c : new String[]{"com.calrolix.cl_sdk.CLSdk", "com.calrolix.cl_sdk.model.UserModel",
                "com.calrolix.cl_sdk.model.SdkModel", "com.calrolix.cl_sdk.fun.role.RoleModel",
                "com.calrolix.cl_sdk.fun.check_pay_status.CheckPayStatusModel",
                "com.calrolix.cl_sdk.plugin.CLMainUser", "com.calrolix.cl_sdk.plugin.PluginFactory"}) {
            setStatic(Class.forName(c), "instance", null);
        }
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(Class.forName("com.calrolix.cl_sdk.db.DBHelper"), "dbHelper", null);
    }

    protected static void setStatic(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Starts the game and waits for init; with no saved account, login shows the register dialog. */
    protected ExampleActivity startGame() {
        game = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        waitUntil(() -> game.callbacks.size() > 0);
        return game;
    }

    protected static void waitUntil(BooleanSupplier done) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    /** The last shown dialog of that class that is still showing, or null. */
    protected static <T extends Dialog> T showing(Class<T> type) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (type.isInstance(shown.get(i)) && shown.get(i).isShowing()) {
                return type.cast(shown.get(i));
            }
        }
        return null;
    }

    protected static <T extends Dialog> T await(Class<T> type) {
        waitUntil(() -> showing(type) != null);
        return showing(type);
    }

    protected static <T extends View> T view(Dialog dialog, String idName) {
        return dialog.findViewById(ResourceUtil.getId(dialog.getContext(), idName));
    }

    protected static void click(Dialog dialog, String idName) {
        view(dialog, idName).performClick();
    }

    protected static void type(Dialog dialog, String idName, String text) {
        ((CustomEditText) view(dialog, idName)).setContent(text);
    }

    protected String lastCallback() {
        return game.callbacks.get(game.callbacks.size() - 1);
    }
}
