package com.calrolix.cl_sdk.fun.register;

import com.calrolix.cl_sdk.SdkTestCase;
import com.calrolix.cl_sdk.fun.customer_services.view.ServicesView;
import com.calrolix.cl_sdk.fun.register.view.OneKeyRegisterView;
import com.calrolix.cl_sdk.fun.register.view.PhoneRegisterView;
import com.calrolix.cl_sdk.fun.register.view.RegisterView;
import com.calrolix.cl_sdk.model.UserModel;
import com.calrolix.cl_sdk.view.dialog.TipsDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class RegisterTest extends SdkTestCase {

    /** Account register (type 3) logs the game in, shows the account in the tips dialog and saves it. */
    @Test
    public void accountRegister() {
        assertTrue(register("wt2rg1", "pass11").matches("onLoginResult 0 ok \\d+ \\w+"));
        assertEquals("您的账号为：wt2rg1\n您的密码为：pass11", text(await(TipsDialog.class), "tips_content"));
        assertEquals("pass11", saved("wt2rg1").pwd);
    }

    /** One-key register (type 1), from RegisterView's link and from OneKeyRegisterView, whose service icon opens ServicesView: the server's account is shown and saved. */
    @Test
    public void oneKeyRegister() {
        startGame();
        click(await(RegisterView.class), "onekey_register");
        awaitLogin(2);
        String first = serverAccountSaved();
        new OneKeyRegisterView(game).show();
        click(await(OneKeyRegisterView.class), "service");
        await(ServicesView.class);
        new OneKeyRegisterView(game).show();
        click(await(OneKeyRegisterView.class), "btn_one_key_register");
        awaitLogin(3);
        assertNotEquals(first, serverAccountSaved());
    }

    /** Phone register: the SMS code (api/smscode type 2) and the phone register (type 2) log the game in. */
    @Test
    public void phoneRegister() {
        registerPhone("17700020501");
        assertEquals(1, UserModel.getInstance().getBind());
        serverAccountSaved();
    }

    /** PhoneRegisterView shows the server's refusal of a wrong SMS code, and the game is not logged in. */
    @Test
    public void phoneRegisterWrongCodeRefused() {
        startGame();
        click(await(RegisterView.class), "phone_register");
        PhoneRegisterView phone = await(PhoneRegisterView.class);
        type(phone, "et_account", "17700020502");
        clickCodeButton(phone, "et_pwd");
        waitUntil(() -> backend.smsCode("17700020502", 2) != null);
        type(phone, "et_pwd", backend.smsCode("17700020502", 2) + "1");
        click(phone, "btn_register");
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, game.callbacks.size());
    }

    /** RegisterView refuses bad input with its toast, and shows the server's refusal of a taken account. */
    @Test
    public void badInputRefused() {
        register("wt2rg4", "pass44");
        click(loginView(), "register");
        RegisterView rv = await(RegisterView.class);
        String[][] cases = {{"wt2rg4", "", "账号或密码不能为空！"}, {"wt2rg_4", "pass44", "账号或密码不能包含中文！"},
                {"wt2rg4567", "pass44", "账号长度只能为6至8位！"}, {"wt2rg4", "pass4", "密码长度须大于6位！"}};
        assertRefused(rv, "btn_register", cases, "et_account", "et_pwd");
        type(rv, "et_pwd", "pass44");
        click(rv, "btn_register");
        waitUntil(() -> "账号已存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The tips dialog names the account and password the server chose, and that account is saved with it. */
    private static String serverAccountSaved() {
        String[] lines = text(await(TipsDialog.class), "tips_content").split("\n");
        String user = lines[0].substring("您的账号为：".length());
        assertTrue(user.matches("cl\\d{6}"));
        assertEquals(lines[1].substring("您的密码为：".length()), saved(user).pwd);
        return user;
    }
}
