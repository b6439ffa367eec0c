package com.calrolix.example;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.calrolix.cl_sdk.CLApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the example game under Robolectric, the SDK's host here, against the stand-in backend that
 * the README starts: the user allows the permissions the SDK asks for, and the run prints the
 * game's callbacks and the SDK dialog showing at the end.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CLApplication.class)
public class RunExample {

    @Test
    public void run() throws Exception {
        ExampleActivity game = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        Intent asking = shadowOf(game).getNextStartedActivity();
        if (asking != null) {
            // The SDK opened its permission screen: the user taps "allow" for each permission.
            Activity screen = Robolectric.buildActivity(Class.forName(asking.getComponent().getClassName())
                    .asSubclass(Activity.class), asking).setup().get();
            ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
            shadowOf(screen.getApplication()).grantPermissions(request.requestedPermissions);
            screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[request.requestedPermissions.length]);
        }
        for (int i = 0; i < 200 && !(game.callbacks.size() > 0 && showing() != null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Dialog dialog = showing();
        System.out.println("showing: " + (dialog == null ? "no SDK dialog" : dialog.getClass().getName()));
    }

    private static Dialog showing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.getClass().getName().startsWith("com.calrolix.cl_sdk.fun")
                ? dialog : null;
    }
}
