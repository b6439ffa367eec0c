package com.calrolix.cl_sdk.fun;

import android.app.Dialog;
import android.view.View;

import com.calrolix.cl_sdk.SdkTestCase;
import com.calrolix.cl_sdk.fun.register.view.RegisterView;
import com.calrolix.cl_sdk.utils.ResourceUtil;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/** Tests that start from a freshly registered, logged-in account. */
public abstract class UserTestCase extends SdkTestCase {

    /** Starts the game and registers the account (password pass1234) in the register dialog. */
    protected void register(String user) {
        startGame();
        RegisterView r = await(RegisterView.class);
        type(r, "et_account", user);
        type(r, "et_pwd", "pass1234");
        click(r, "btn_register");
        waitUntil(() -> lastCallback().startsWith("onLoginResult 0"));
    }

    /** Clicks the view idName inside the field (a CustomEditText has its own "button"). */
    protected static void click(Dialog dialog, String field, String idName) {
        view(dialog, field).findViewById(ResourceUtil.getId(dialog.getContext(), idName)).performClick();
    }

    /** The views added to the window manager (float ball, float menu, windows). */
    protected List<View> windows() {
        return ((ShadowWindowManagerImpl) Shadow.extract(game.getWindowManager())).getViews();
    }
}
