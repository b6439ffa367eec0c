/*
 * Opens the user centre from the float menu once per button, checks that it shows the registered
 * account, and checks that each button closes it and opens its own dialog.
 */
package com.calrolix.cl_sdk.fun.userinfo;

import android.view.View;

import com.calrolix.cl_sdk.SdkTestCase;
import com.calrolix.cl_sdk.fun.bindphone.view.BindPhoneView;
import com.calrolix.cl_sdk.fun.change_pwd.view.ChangePwdView;
import com.calrolix.cl_sdk.fun.realname.view.RealNameView;
import com.calrolix.cl_sdk.fun.userinfo.view.UserInfoView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class UserInfoTest extends SdkTestCase {

    /** Ball, menu, user centre: shows the account; opens change password, bind phone and real name. */
    @Test
    public void menuOpensUserCentre() {
        register("idtuser1", "pass1234");
        View item = menuItem("btn_userinfo");
        String[] buttons = {"btn_change_pwd", "btn_bind_phone", "btn_realname"};
        Class<?>[] opens = {ChangePwdView.class, BindPhoneView.class, RealNameView.class};
        // buttons[i] and opens[i] are paired by index; every round reopens the centre because the
        // previous click closed it.
        for (int i = 0; i < buttons.length; i++) {
            item.performClick();
            // The latest dialog after the menu click is taken to be the user centre.
            UserInfoView info = (UserInfoView) ShadowDialog.getLatestDialog();
            assertEquals("idtuser1", text(info, "account"));
            click(info, buttons[i]);
            assertTrue(opens[i].isInstance(ShadowDialog.getLatestDialog()));
            assertFalse(info.isShowing());
        }
    }
}
