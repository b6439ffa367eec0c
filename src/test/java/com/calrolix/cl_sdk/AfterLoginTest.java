/*
 * Robolectric tests of what a game sees right after login: the float ball, the bind-phone dialog
 * and the real-name dialog. They drive the SDK through SdkTestCase helpers and a backend whose
 * operator settings a test can change. The cases are a fresh account, an account that is already
 * bound and verified, and operator settings that turn all three off.
 */
package com.calrolix.cl_sdk;

import android.app.Dialog;
import android.view.View;

import com.calrolix.cl_sdk.fun.bindphone.view.BindPhoneView;
import com.calrolix.cl_sdk.fun.realname.view.RealNameView;
import com.calrolix.cl_sdk.view.floatbutton.FloatBall;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AfterLoginTest extends SdkTestCase {

    /** A fresh account's login shows the float ball, the bind-phone prompt and the real-name prompt. */
    @Test
    public void freshLoginShowsBallAndBothPrompts() {
        register("idtlog01", "pass1234");
        assertEquals(View.VISIBLE, floatBall().getVisibility());
        assertNotNull(showing(BindPhoneView.class));
        assertNotNull(showing(RealNameView.class));
    }

    /** A phone-registered user gets no bind prompt; once cpRealName verified it silently, the next login prompts nothing. */
    @Test
    public void boundAndVerifiedUserGetsNoPrompt() {
        // Registering by phone number counts as bound, so only the real-name prompt is expected.
        registerPhone("17700080003");
        assertNull(showing(BindPhoneView.class));
        assertNotNull(showing(RealNameView.class));

        verifyRealName();
        // After verification, the latest game callback is still a successful login.
        assertTrue(lastCallback().startsWith("onLoginResult 0"));
        CLSdk.getInstance().logout();
        waitUntil(() -> lastCallback().startsWith("onLogoutResult 0"));
        // Counts the dialogs shown so far, so that only those from the second login are inspected
        // below.
        int shown = ShadowDialog.getShownDialogs().size();
        click(loginView(), "btn_login");
        waitUntil(() -> lastCallback().startsWith("onLoginResult 0"));
        List<Dialog> since = ShadowDialog.getShownDialogs().subList(shown, ShadowDialog.getShownDialogs().size());
        assertTrue(since.stream().noneMatch(d -> d instanceof BindPhoneView || d instanceof RealNameView));
        assertEquals(View.VISIBLE, floatBall().getVisibility());
    }

    /** The operator's sdk_hide 1, bind_phone 2 and identity_login 2: login shows no ball and no prompt. */
    @Test
    public void operatorSettingsHideBallAndPrompts() {
        backend.configure("sdk_hide", 1);
        backend.configure("bind_phone", 2);
        backend.configure("identity_login", 2);
        try {
            register("idtlog02", "pass1234");
        } finally {
            backend.configure("sdk_hide", 0);
            backend.configure("bind_phone", 1);
            backend.configure("identity_login", 1);
        }
        // Checks that no FloatBall window was added at all, not merely that one is hidden.
        assertTrue(windows().stream().noneMatch(v -> v instanceof FloatBall));
        assertNull(showing(BindPhoneView.class));
        assertNull(showing(RealNameView.class));
    }
}
