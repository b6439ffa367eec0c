package com.calrolix.cl_sdk;

import android.app.Dialog;
import android.view.View;

import com.calrolix.cl_sdk.fun.bindphone.view.BindPhoneView;
import com.calrolix.cl_sdk.fun.realname.view.RealNameView;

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
        registerPhone("17700080003");
        assertNull(showing(BindPhoneView.class));
        assertNotNull(showing(RealNameView.class));

        verifyRealName();
        assertTrue(lastCallback().startsWith("onLoginResult 0"));
        CLSdk.getInstance().logout();
        waitUntil(() -> lastCallback().startsWith("onLogoutResult 0"));
        int shown = ShadowDialog.getShownDialogs().size();
        click(loginView(), "btn_login");
        waitUntil(() -> lastCallback().startsWith("onLoginResult 0"));
        List<Dialog> since = ShadowDialog.getShownDialogs().subList(shown, ShadowDialog.getShownDialogs().size());
        assertTrue(since.stream().noneMatch(d -> d instanceof BindPhoneView || d instanceof RealNameView));
        assertEquals(View.VISIBLE, floatBall().getVisibility());
    }
}
