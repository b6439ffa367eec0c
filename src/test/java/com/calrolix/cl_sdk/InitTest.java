/*
 * Drives the example game through SDK start-up against the test backend, checking what the player
 * sees and which callbacks the game gets: the permission request and its denial, init refused by
 * the server or failing with no network, and forced and optional upgrades. Each test builds
 * ExampleActivity itself or calls startGame, then pumps the main looper with waitUntil until
 * dialogs or game.callbacks reach the expected state. The backend is static and shared by every
 * test, so any test that changes how it answers puts it back in a finally block.
 */
package com.calrolix.cl_sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;

import com.calrolix.cl_sdk.fun.upgrade.view.UpgradeDialog;
import com.calrolix.cl_sdk.model.SdkModel;
import com.calrolix.cl_sdk.utils.permission.PermissionUtils.PermissionActivity;
import com.calrolix.cl_sdk.view.dialog.LoadingDialog;
import com.calrolix.example.ExampleActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InitTest extends SdkTestCase {
    /** Permissions asked through PermissionActivity; denied, init still runs once: test-package warning, GD from CL_DEBUG_GD, api/init and api/cfg, onInitResult 0. */
    @Test
    public void initAsksPermissionsAndGoesOnWhenDenied() {
        // startBackend granted these permissions before the test, so they are revoked here to make
        // the SDK ask for them instead of starting init at once.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PERMISSIONS);
        game = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        // Robolectric only records the intent the game started, so the test builds
        // PermissionActivity from that intent itself.
        Intent ask = shadowOf(game).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), ask.getComponent().getClassName());
        PermissionActivity asking = Robolectric.buildActivity(PermissionActivity.class, ask).setup().get();
        assertEquals(Arrays.asList(PERMISSIONS), Arrays.asList(shadowOf(asking).getLastRequestedPermission().requestedPermissions));
        // No loading dialog yet shows that init waits for the permission answer.
        assertNull(showing(LoadingDialog.class));
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // Robolectric doesn't answer permission requests, so the result is delivered by hand, with
        // one denial for each of the three PERMISSIONS entries.
        asking.onRequestPermissionsResult(1, PERMISSIONS, denied);
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // A count of exactly one loading dialog and one warning alert would catch init running
        // more than once after the denial.
        assertEquals(1, shown.stream().filter(d -> d instanceof LoadingDialog).count());
        assertEquals(1, shown.stream().filter(d -> d instanceof AlertDialog
                && "测试包！！".equals(shadowOf((AlertDialog) d).getMessage().toString())).count());
        assertEquals(7, CLSdk.getInstance().getGd());
        // Init finishes off the main thread's immediate work, so the callback list has to be
        // polled.
        waitUntil(() -> game.callbacks.size() > 0);
        assertEquals(List.of("onInitResult 0 ok"), game.callbacks);
        assertEquals("calrolix_kf", SdkModel.getInstance().getWx_public_account());
    }

    /** A server refusal and no network each reach the game with their code and a toast; the next login() retries init. */
    @Test
    public void initFailureGivesCodeAndToastAndLoginRetries() throws Exception {
        // The finally clears the refusal as soon as the game has started, so the login() retries
        // below get a normal init.
        backend.refuseInit("游戏维护中");
        try {
            startGame();
        } finally {
            backend.refuseInit(null);
        }
        // Callbacks are recorded as name, code and message.
        assertEquals("onInitResult 1 游戏维护中", lastCallback());
        assertEquals("游戏维护中", ShadowToast.getTextOfLatestToast());
        // With the backend stopped the retry can't connect, which gives code -1; the finally
        // restarts it for the third call and for later tests.
        backend.stop();
        try {
            CLSdk.getInstance().login();
            // Because init failed, login() runs init again, so the second callback is another
            // onInitResult, not a login result.
            waitUntil(() -> game.callbacks.size() == 2);
        } finally {
            backend.start();
        }
        assertEquals("onInitResult -1 网络异常", lastCallback());
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        CLSdk.getInstance().login();
        waitUntil(() -> game.callbacks.size() == 3);
        assertEquals("onInitResult 0 ok", lastCallback());
    }

    /** Forced upgrade: no way out; OK downloads with progress, asks for the install permission, and on the settings result hands the APK to the installer and closes the game. */
    @Test
    public void forcedUpgradeDownloadsAndInstalls() throws Exception {
        // The finally resets the offer to 0 so later tests start without an upgrade dialog.
        backend.offerUpgrade(1);
        try {
            game = Robolectric.buildActivity(ExampleActivity.class).setup().get();
            UpgradeDialog upgrade = await(UpgradeDialog.class);
            // Both ways out are hidden, so the player can only accept.
            assertEquals(View.GONE, view(upgrade, "close").getVisibility());
            assertEquals(View.GONE, view(upgrade, "cancel_layout").getVisibility());
            click(upgrade, "ok");
            waitUntil(() -> !upgrade.isShowing());
            // The dialog has closed, but its progress view still holds the last value, which shows
            // the download reached 100.0%.
            assertEquals("下载中:100.0%", text(upgrade, "progress"));
            // The positive button of the install-permission alert leads to the settings screen.
            showing(AlertDialog.class).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitUntil(() -> shadowOf(game).peekNextStartedActivityForResult() != null);
            ShadowActivity.IntentForResult settings = shadowOf(game).getNextStartedActivityForResult();
            assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.intent.getAction());
            // Granted before the result arrives, so the SDK's check on return sees the permission
            // and goes on to install.
            shadowOf(game.getPackageManager()).setCanRequestPackageInstalls(true);
            shadowOf(game).receiveResult(settings.intent, Activity.RESULT_OK, null);
            Intent install = shadowOf(game).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The APK is served through the SDK's FileProvider authority, so the test can read its
            // bytes through the content resolver.
            assertEquals("com.calrolix.cl_sdk.cl_fileprovider", install.getData().getAuthority());
            byte[] apk = game.getContentResolver().openInputStream(install.getData()).readAllBytes();
            assertEquals("PK stand-in build of the game", new String(apk, "UTF-8"));
            assertTrue(game.isFinishing());
            // A forced upgrade ends the game instead of reporting an init result.
            assertTrue(game.callbacks.isEmpty());
        } finally {
            backend.offerUpgrade(0);
        }
    }

    /** Optional upgrade: the dialog holds init back, and Cancel finishes it. */
    @Test
    public void optionalUpgradeCancelFinishesInit() {
        backend.offerUpgrade(3);
        try {
            game = Robolectric.buildActivity(ExampleActivity.class).setup().get();
            UpgradeDialog upgrade = await(UpgradeDialog.class);
            // No callback while the dialog shows: init is held until the player answers.
            assertTrue(game.callbacks.isEmpty());
            click(upgrade, "cancel");
            assertFalse(upgrade.isShowing());
            // No waitUntil is needed: the init result arrives during the Cancel click.
            assertEquals(List.of("onInitResult 0 ok"), game.callbacks);
        } finally {
            backend.offerUpgrade(0);
        }
    }
}
