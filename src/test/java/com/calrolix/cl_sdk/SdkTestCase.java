package com.calrolix.cl_sdk;

import android.Manifest;
import android.app.Dialog;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calrolix.cl_sdk.bean.UserBean;
import com.calrolix.cl_sdk.db.DBHelper;
import com.calrolix.cl_sdk.db.UserDao;
import com.calrolix.cl_sdk.fun.bindphone.view.BindPhoneView;
import com.calrolix.cl_sdk.fun.login.view.LoginView;
import com.calrolix.cl_sdk.fun.register.view.PhoneRegisterView;
import com.calrolix.cl_sdk.fun.register.view.RegisterView;
import com.calrolix.cl_sdk.fun.userinfo.view.UserInfoView;
import com.calrolix.cl_sdk.model.UserModel;
import com.calrolix.cl_sdk.utils.ResourceUtil;
import com.calrolix.cl_sdk.view.CustomEditText;
import com.calrolix.cl_sdk.view.floatbutton.FloatBall;
import com.calrolix.example.ExampleActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import standin.StandInBackend;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Objects;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the example game (CLApplication and ExampleActivity, as the game joins the SDK) against the
 * stand-in backend, which the first test starts on the port the game's config names.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestCase {
    protected static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    protected static StandInBackend backend;
    protected ExampleActivity game;

    @Before
    public void startBackend() throws Exception {
        if (backend == null) {
            backend = new StandInBackend(Uri.parse(CLSdk.getInstance().getSDKParams().getString("CL_HOST_URL")).getPort());
            backend.start();
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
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
        setStatic(DBHelper.class, "dbHelper", null);
    }

    protected static void setStatic(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Starts the game and waits for init; with no saved account, login shows the register dialog. */
    protected ActivityController<ExampleActivity> startGame() {
        ActivityController<ExampleActivity> controller = Robolectric.buildActivity(ExampleActivity.class).setup();
        game = controller.get();
        waitUntil(() -> game.callbacks.size() > 0);
        return controller;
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

    protected static boolean logged(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.equals(msg));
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

    protected static int id(String idName) {
        return ResourceUtil.getId(RuntimeEnvironment.getApplication(), idName);
    }

    protected static <T extends View> T view(Dialog dialog, String idName) {
        return dialog.findViewById(id(idName));
    }

    protected static String text(Dialog dialog, String idName) {
        return ((TextView) view(dialog, idName)).getText().toString();
    }

    protected static void click(Dialog dialog, String idName) {
        view(dialog, idName).performClick();
    }

    protected static void type(Dialog dialog, String idName, String text) {
        ((CustomEditText) view(dialog, idName)).setContent(text);
    }

    /** Clicks the get-code button inside the CustomEditText field. */
    protected static void clickCodeButton(Dialog dialog, String field) {
        view(dialog, field).findViewById(id("button")).performClick();
    }

    /** For each case types its values into the fields, clicks the button and expects the case's last value as the toast. */
    protected static void assertRefused(Dialog dialog, String button, String[][] cases, String... fields) {
        for (String[] values : cases) {
            for (int i = 0; i < fields.length; i++) {
                type(dialog, fields[i], values[i]);
            }
            click(dialog, button);
            assertEquals(values[fields.length], ShadowToast.getTextOfLatestToast());
        }
    }

    protected String lastCallback() {
        return game.callbacks.get(game.callbacks.size() - 1);
    }

    protected void waitForCallback(int count) {
        waitUntil(() -> game.callbacks.size() >= count);
    }

    /** Waits for the game's callback number count, checks it is a successful login and returns it. */
    protected String awaitLogin(int count) {
        waitForCallback(count);
        assertTrue(lastCallback(), lastCallback().startsWith("onLoginResult 0 ok "));
        return lastCallback();
    }

    /** Starts the game and registers the account in the RegisterView that login() shows; returns the game's login callback. */
    protected String register(String user, String pwd) {
        startGame();
        RegisterView register = await(RegisterView.class);
        type(register, "et_account", user);
        type(register, "et_pwd", pwd);
        click(register, "btn_register");
        return awaitLogin(2);
    }

    /** Starts the game and registers the phone with its SMS code in PhoneRegisterView; returns the game's login callback. */
    protected String registerPhone(String phone) {
        startGame();
        click(await(RegisterView.class), "phone_register");
        enterCode(await(PhoneRegisterView.class), phone, 2, "btn_register");
        return awaitLogin(2);
    }

    /** Types the phone into et_account, gets its SMS code of that type, types the code into et_pwd and clicks the button. */
    protected static void enterCode(Dialog dialog, String phone, int type, String button) {
        type(dialog, "et_account", phone);
        clickCodeButton(dialog, "et_pwd");
        waitUntil(() -> backend.smsCode(phone, type) != null);
        type(dialog, "et_pwd", backend.smsCode(phone, type));
        click(dialog, button);
    }

    /** Binds the phone in the BindPhoneView shown after login, with the SMS code. */
    protected static void bindPhone(String phone) {
        BindPhoneView bind = await(BindPhoneView.class);
        enterCode(bind, phone, 1, "btn_ok");
        waitUntil(() -> !bind.isShowing());
    }

    /** Verifies the user's real name as the game does through cpRealName. */
    protected static void verifyRealName() {
        CLSdk.getInstance().cpRealName("张三", "11010519491231002X");
        waitUntil(() -> !TextUtils.isEmpty(UserModel.getInstance().getIdentity()));
    }

    protected static void createRole() {
        RoleCreateInfo role = new RoleCreateInfo();
        role.setRole_id("r7");
        role.setRole_name("剑客");
        role.setServer_id("s1");
        role.setServer_name("一区");
        CLSdk.getInstance().roleCreate(role);
    }

    protected static UserBean saved(String user) {
        return new UserDao().query(UserDao._USERNAME, user);
    }

    /** Calls login() with a saved account and returns the LoginView it shows. */
    protected static LoginView loginView() {
        CLSdk.getInstance().login();
        return await(LoginView.class);
    }

    /** Opens the user centre as the float menu does. */
    protected UserInfoView userInfo() {
        UserInfoView info = new UserInfoView(game);
        info.show();
        return info;
    }

    /** The views added to the window manager (float ball, float menu, windows). */
    protected List<View> windows() {
        return ((ShadowWindowManagerImpl) Shadow.extract(game.getWindowManager())).getViews();
    }

    protected FloatBall floatBall() {
        return (FloatBall) windows().stream().filter(v -> v instanceof FloatBall).findFirst().get();
    }

    /** Opens the float menu with the ball and returns the menu's item. */
    protected View menuItem(String idName) {
        floatBall().performClick();
        return windows().stream().<View>map(v -> v.findViewById(id(idName))).filter(Objects::nonNull).findFirst().get();
    }
}
