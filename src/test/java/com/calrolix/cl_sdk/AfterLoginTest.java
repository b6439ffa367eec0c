package com.calrolix.cl_sdk;

import android.app.Dialog;
import android.view.View;

import com.calrolix.cl_sdk.fun.UserTestCase;
import com.calrolix.cl_sdk.fun.bindphone.view.BindPhoneView;
import com.calrolix.cl_sdk.fun.login.view.LoginView;
import com.calrolix.cl_sdk.fun.realname.view.RealNameView;
import com.calrolix.cl_sdk.fun.register.view.PhoneRegisterView;
import com.calrolix.cl_sdk.fun.register.view.RegisterView;
import com.calrolix.cl_sdk.model.UserModel;
import com.calrolix.cl_sdk.view.floatbutton.FloatBall;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AfterLoginTest extends UserTestCase {

    /** A fresh account's login shows the float ball, the bind-phone prompt and the real-name prompt. */
    @Test
    public void freshLoginShowsBallAndBothPrompts() {
        register("idtlog01");
        assertTrue(ballShown());
        assertNotNull(showing(BindPhoneView.class));
        assertNotNull(showing(RealNameView.class));
    }

    /** A phone-registered user gets no bind prompt; once cpRealName verified it silently, the next login prompts nothing. */
    @Test
    public void boundAndVerifiedUserGetsNoPrompt() {
        startGame();
        click(await(RegisterView.class), "phone_register");
        PhoneRegisterView p = await(PhoneRegisterView.class);
        type(p, "et_account", "17700080003");
        click(p, "et_pwd", "button");
        waitUntil(() -> backend.smsCode("17700080003", 2) != null);
        type(p, "et_pwd", backend.smsCode("17700080003", 2));
        click(p, "btn_register");
        waitUntil(() -> lastCallback().startsWith("onLoginResult 0"));
        assertNull(showing(BindPhoneView.class));
        assertNotNull(showing(RealNameView.class));

        CLSdk.getInstance().cpRealName("李四", "44030519900101123X");
        waitUntil(() -> UserModel.getInstance().getIdentity().length() > 0);
        assertTrue(lastCallback().startsWith("onLoginResult 0"));
        CLSdk.getInstance().logout();
        waitUntil(() -> lastCallback().startsWith("onLogoutResult 0"));
        int shown = ShadowDialog.getShownDialogs().size();
        CLSdk.getInstance().login();
        click(await(LoginView.class), "btn_login");
        waitUntil(() -> lastCallback().startsWith("onLoginResult 0"));
        List<Dialog> since = ShadowDialog.getShownDialogs().subList(shown, ShadowDialog.getShownDialogs().size());
        assertTrue(since.stream().noneMatch(d -> d instanceof BindPhoneView || d instanceof RealNameView));
        assertTrue(ballShown());
    }

    private boolean ballShown() {
        return windows().stream().anyMatch(v -> v instanceof FloatBall && v.getVisibility() == View.VISIBLE);
    }
}
