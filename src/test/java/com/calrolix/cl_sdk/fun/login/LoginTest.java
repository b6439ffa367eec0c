package com.calrolix.cl_sdk.fun.login;

import android.view.View;
import android.widget.ListView;

import com.calrolix.cl_sdk.SdkTestCase;
import com.calrolix.cl_sdk.fun.login.view.LoginView;
import com.calrolix.cl_sdk.view.CustomEditText;
import com.calrolix.cl_sdk.view.dialog.DeleteNameDailog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends SdkTestCase {

    /** login() with a saved account shows LoginView filled with it; logging in reaches the game. */
    @Test
    public void loginWithSavedAccount() {
        String registered = register("wt2lg1", "pass11");
        LoginView lv = loginView();
        assertEquals("wt2lg1", content(lv, "et_account"));
        assertEquals("pass11", content(lv, "et_pwd"));
        click(lv, "btn_login");
        waitForCallback(3);
        assertEquals(registered, lastCallback());
    }

    /** The saved-account list fills the fields on a pick and deletes after the confirm dialog; a typed login saves again. */
    @Test
    public void savedAccountList() {
        register("wt2lg2", "pass22");
        LoginView lv = loginView();
        type(lv, "et_account", "other1");
        type(lv, "et_pwd", "");
        row(lv, "item_text").performClick();
        waitUntil(() -> "wt2lg2".equals(content(lv, "et_account")));
        assertEquals("pass22", content(lv, "et_pwd"));
        row(lv, "delImage").performClick();
        DeleteNameDailog confirm = await(DeleteNameDailog.class);
        assertEquals("wt2lg2", text(confirm, "delete"));
        click(confirm, "positive");
        waitUntil(() -> saved("wt2lg2") == null);
        assertEquals("", content(lv, "et_account"));
        type(lv, "et_account", "wt2lg2");
        type(lv, "et_pwd", "pass22");
        click(lv, "btn_login");
        waitForCallback(3);
        assertEquals("pass22", saved("wt2lg2").pwd);
    }

    /** Empty, non-alphanumeric and wrong-length input is refused with its toast; a wrong password shows the server's message. */
    @Test
    public void badInputRefused() {
        register("wt2lg3", "pass33");
        LoginView lv = loginView();
        String[][] cases = {{"", "pass33", "账号或密码不能为空！"}, {"wt2lg3", "pass-3", "账号或密码不能包含中文！"},
                {"wt2l3", "pass33", "账号长度只能为6至8位！"}};
        assertRefused(lv, "btn_login", cases, "et_account", "et_pwd");
        assertEquals(2, game.callbacks.size());
        type(lv, "et_account", "wt2lg3");
        type(lv, "et_pwd", "wrong33");
        click(lv, "btn_login");
        waitForCallback(3);
        assertEquals("onLoginResult 1 密码错误 0 ", lastCallback());
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }

    private static String content(LoginView lv, String idName) {
        return ((CustomEditText) view(lv, idName)).getContent();
    }

    /** Opens the saved-account list and returns a view of its first row. */
    private static View row(LoginView lv, String idName) {
        click(lv, "et_history");
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        return list.getAdapter().getView(0, null, list).findViewById(id(idName));
    }
}
