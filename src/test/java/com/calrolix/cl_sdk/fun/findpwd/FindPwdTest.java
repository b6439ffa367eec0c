/*
 * Tests password recovery through FindPwdView, which sends an SMS code of type 3 to a phone and,
 * when the server finds an account bound to it, opens ChangePwdByPhoneView for the new password.
 * The first test registers and binds a phone, recovers the password and logs in with it. The
 * second starts with no account, going from RegisterView back to LoginView, and walks the
 * refusals: local ones, whose toast comes at once, then server ones, awaited with waitUntil.
 */
package com.calrolix.cl_sdk.fun.findpwd;

import com.calrolix.cl_sdk.SdkTestCase;
import com.calrolix.cl_sdk.fun.change_pwd.view.ChangePwdByPhoneView;
import com.calrolix.cl_sdk.fun.findpwd.view.FindPwdView;
import com.calrolix.cl_sdk.fun.login.view.LoginView;
import com.calrolix.cl_sdk.fun.register.view.RegisterView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class FindPwdTest extends SdkTestCase {

    /** A bound phone and its SMS code find the account; the new password set for it logs in. */
    @Test
    public void findPasswordByPhone() {
        // The registration's login callback is kept and compared with the final login's, showing
        // the new password signs into the same account.
        String registered = register("wt2fp1", "pass11");
        bindPhone("17700020601");
        click(loginView(), "find_pwd");
        enterCode(await(FindPwdView.class), "17700020601", 3, "btn_ok");
        ChangePwdByPhoneView cv = await(ChangePwdByPhoneView.class);
        assertEquals("wt2fp1", text(cv, "tv_account"));
        type(cv, "et_new_pwd", "newpw1");
        type(cv, "et_new_pwd_2", "newpw2");
        click(cv, "btn_ok");
        // The mismatch is caught locally, so the toast is checked without waiting.
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        type(cv, "et_new_pwd_2", "newpw1");
        click(cv, "btn_ok");
        waitUntil(() -> !cv.isShowing());
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        LoginView lv = loginView();
        type(lv, "et_account", "wt2fp1");
        type(lv, "et_pwd", "newpw1");
        click(lv, "btn_login");
        // Third callback: init, the login after registering, then this login.
        waitForCallback(3);
        assertEquals(registered, lastCallback());
    }

    /** FindPwdView refuses a missing or malformed phone and an empty code, and shows the server's refusals; with no account the next dialog stays closed. */
    @Test
    public void badInputRefused() {
        startGame();
        // With no saved account login() shows RegisterView; back_text leads to LoginView, where
        // find_pwd lives.
        click(await(RegisterView.class), "back_text");
        click(await(LoginView.class), "find_pwd");
        FindPwdView fv = await(FindPwdView.class);
        // Each case is a typed phone and the toast it should give; both are refused before any
        // request.
        String[][] cases = {{"", "手机号不能为空！"}, {"1770002060", "请输入有效的手机号码！"}};
        for (String[] c : cases) {
            type(fv, "et_account", c[0]);
            clickCodeButton(fv, "et_pwd");
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        type(fv, "et_account", "17700020602");
        clickCodeButton(fv, "et_pwd");
        // Waiting until the backend holds a code makes sure it can be read further down.
        waitUntil(() -> backend.smsCode("17700020602", 3) != null);
        click(fv, "btn_ok");
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        type(fv, "et_pwd", "x");
        click(fv, "btn_ok");
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(fv, "et_pwd", backend.smsCode("17700020602", 3));
        click(fv, "btn_ok");
        // The code is right, but this phone was never bound, so the server refuses and no password
        // dialog opens.
        waitUntil(() -> "该手机号未绑定账号".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(showing(ChangePwdByPhoneView.class));

        // Built directly with an empty account list, the dialog shows a toast and does not stay
        // open.
        new ChangePwdByPhoneView(game, "17700020602", new ArrayList<>()).show();
        assertEquals("未有绑定账号信息！", ShadowToast.getTextOfLatestToast());
        assertNull(showing(ChangePwdByPhoneView.class));
    }
}
