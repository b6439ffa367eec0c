package com.calrolix.cl_sdk.fun.change_pwd;

import com.calrolix.cl_sdk.SdkTestCase;
import com.calrolix.cl_sdk.fun.change_pwd.view.ChangePwdView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class ChangePwdTest extends SdkTestCase {

    /** UserInfoView -> ChangePwdView changes the password at the server and the saved one, which then logs in. */
    @Test
    public void changePassword() {
        String registered = register("wt2cp1", "pass11");
        click(userInfo(), "btn_change_pwd");
        ChangePwdView cv = await(ChangePwdView.class);
        type(cv, "et_old_pwd", "pass11");
        type(cv, "et_new_pwd", "newpw1");
        type(cv, "et_confirm_new_pwd", "newpw1");
        click(cv, "btn_ok");
        waitUntil(() -> !cv.isShowing());
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals("newpw1", saved("wt2cp1").pwd);
        click(loginView(), "btn_login");
        waitForCallback(3);
        assertEquals(registered, lastCallback());
    }

    /** Empty or unmatched new passwords are refused; a wrong old password shows the server's message and keeps the saved one. */
    @Test
    public void badInputRefused() {
        register("wt2cp2", "pass22");
        click(userInfo(), "btn_change_pwd");
        ChangePwdView cv = await(ChangePwdView.class);
        String[][] cases = {{"pass22", "", "newpw2", "新旧密码不能为空！"}, {"pass22", "newpw2", "newpw3", "两次密码输入不一致"}};
        assertRefused(cv, "btn_ok", cases, "et_old_pwd", "et_new_pwd", "et_confirm_new_pwd");
        type(cv, "et_old_pwd", "wrong22");
        type(cv, "et_confirm_new_pwd", "newpw2");
        click(cv, "btn_ok");
        waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("pass22", saved("wt2cp2").pwd);
    }
}
