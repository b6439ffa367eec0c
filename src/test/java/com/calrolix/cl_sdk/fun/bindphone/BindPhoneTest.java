/*
 * Covers binding a phone to a newly registered account and changing that binding from the user
 * centre. Codes are read from the backend by phone and type: type 1 for the number being bound,
 * whether first or new, and type 4 for the old number when changing. Local checks give their toast
 * at once, while server answers are awaited with waitUntil.
 */
package com.calrolix.cl_sdk.fun.bindphone;

import com.calrolix.cl_sdk.CLSdk;
import com.calrolix.cl_sdk.SdkTestCase;
import com.calrolix.cl_sdk.fun.bindphone.view.BindPhoneView;
import com.calrolix.cl_sdk.fun.bindphone.view.ChangeBindPhoneView;
import com.calrolix.cl_sdk.fun.userinfo.view.UserInfoView;
import com.calrolix.cl_sdk.model.UserModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

public class BindPhoneTest extends SdkTestCase {

    /** The bind prompt refuses a bad number and a wrong code, binds by SMS code; the user centre re-binds. */
    @Test
    public void bindsAndRebindsPhone() {
        register("idtbind1", "pass1234");
        BindPhoneView bind = showing(BindPhoneView.class);
        // Seven digits are refused before any request, so the toast is checked without waiting.
        type(bind, "et_account", "1770008");
        clickCodeButton(bind, "et_pwd");
        assertEquals("请输入有效的手机号码！", getTextOfLatestToast());
        type(bind, "et_account", "17700080001");
        clickCodeButton(bind, "et_pwd");
        waitUntil(() -> "获取验证码成功".equals(getTextOfLatestToast()));
        type(bind, "et_pwd", "x");
        click(bind, "btn_ok");
        waitUntil(() -> "验证码错误".equals(getTextOfLatestToast()));
        // A wrong code leaves the account unbound.
        assertEquals(0, UserModel.getInstance().getBind());
        type(bind, "et_pwd", backend.smsCode("17700080001", 1));
        click(bind, "btn_ok");
        waitUntil(() -> !bind.isShowing());
        assertEquals("绑定手机成功", getTextOfLatestToast());
        // Once bound, asking to bind again does not bring this prompt back.
        CLSdk.getInstance().bindPhone();
        assertFalse(bind.isShowing());

        UserInfoView info = userInfo();
        // The user centre's button text switches to the change-binding label once a phone is
        // bound.
        assertEquals("更换绑定手机", text(info, "btn_bind_phone"));
        click(info, "btn_bind_phone");
        ChangeBindPhoneView change = await(ChangeBindPhoneView.class);
        // The toast count is taken so the test can wait for exactly two more, one for each code
        // request sent to the server.
        int toasts = ShadowToast.shownToastCount();
        clickCodeButton(change, "et_code_old");
        type(change, "et_phone_new", "17700080002");
        clickCodeButton(change, "et_code_new");
        waitUntil(() -> ShadowToast.shownToastCount() == toasts + 2);
        // The old number's code is of type 4 and the new one's of type 1.
        type(change, "et_code_old", backend.smsCode("17700080001", 4));
        type(change, "et_code_new", backend.smsCode("17700080002", 1));
        click(change, "btn_ok");
        waitUntil(() -> !change.isShowing());
        assertEquals("更换绑定手机成功", getTextOfLatestToast());
    }
}
