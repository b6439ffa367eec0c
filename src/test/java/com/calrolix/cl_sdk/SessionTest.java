package com.calrolix.cl_sdk;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Process;
import android.view.View;

import com.calrolix.cl_sdk.fun.log.LogModel;
import com.calrolix.cl_sdk.fun.role.RoleModel;
import com.calrolix.cl_sdk.model.SdkModel;
import com.calrolix.cl_sdk.model.UserModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A signed-in game's session: roles, logout, exit, token renewal and log upload. */
public class SessionTest extends SdkTestCase {

    private static RoleLoginInfo role() {
        RoleLoginInfo role = new RoleLoginInfo();
        role.setRole_id("r7");
        role.setRole_name("剑客");
        role.setRole_lv("12");
        role.setServer_id("s1");
        role.setServer_name("一区");
        return role;
    }

    /** The last request the path got with this token, or null. */
    private static Map<String, String> sent(String path, String token) {
        List<Map<String, String>> all = backend.requests(path);
        all.removeIf(r -> !token.equals(r.get("token")));
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    /** Role creation and role login reach the server, and RoleModel holds the role. */
    @Test
    public void rolesAreSentAndHeld() {
        register("sesrole1", "pass1234");
        String token = SdkModel.getInstance().getToken();
        createRole();
        waitUntil(() -> sent("api/role/register", token) != null);
        assertEquals("剑客", sent("api/role/register", token).get("role_name"));
        CLSdk.getInstance().roleLogin(role());
        waitUntil(() -> sent("api/role/login", token) != null);
        assertEquals("12", sent("api/role/login", token).get("role_lv"));
        assertEquals("r7", RoleModel.getInstance().getRole_id());
        assertEquals("一区", RoleModel.getInstance().getServer_name());
    }

    /** Logout tells the game, shows a toast, hides the ball and forgets user and role. */
    @Test
    public void logoutEndsTheSession() {
        register("seslogo1", "pass1234");
        CLSdk.getInstance().roleLogin(role());
        View ball = floatBall();
        assertEquals(View.VISIBLE, ball.getVisibility());
        CLSdk.getInstance().logout();
        waitUntil(() -> lastCallback().equals("onLogoutResult 0 ok") && ball.getVisibility() == View.GONE);
        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, UserModel.getInstance().getUserId());
        assertNull(RoleModel.getInstance().getRole_id());
    }

    /** Cancel keeps the game; confirm clears the user, tells the game and ends the process. */
    @Test
    public void exitDialogEndsTheGame() {
        register("sesexit1", "pass1234");
        CLSdk.getInstance().showExitDialog();
        AlertDialog cancelled = showing(AlertDialog.class);
        cancelled.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitUntil(() -> !cancelled.isShowing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        CLSdk.getInstance().showExitDialog();
        showing(AlertDialog.class).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> lastCallback().equals("onExit 0 退出成功"));
        assertEquals(0, UserModel.getInstance().getUserId());
        assertTrue(game.isFinishing() && ShadowProcess.wasKilled(Process.myPid()));
    }

    /** After logout the server no longer knows the token; a role call gets 2300 and the SDK renews it. */
    @Test
    public void expiredTokenIsRenewed() {
        register("sestokn1", "pass1234");
        String token = SdkModel.getInstance().getToken();
        CLSdk.getInstance().logout();
        waitUntil(() -> lastCallback().startsWith("onLogoutResult 0"));
        CLSdk.getInstance().roleLogin(role());
        waitUntil(() -> sent("api/tn/extend", token) != null);
    }

    /** upLog sends record.php with the action to the log host. */
    @Test
    public void logIsUploaded() {
        startGame();
        new LogModel().upLog("enter_game");
        waitUntil(() -> backend.requests("record.php").stream().anyMatch(r -> "enter_game".equals(r.get("action"))));
    }
}
