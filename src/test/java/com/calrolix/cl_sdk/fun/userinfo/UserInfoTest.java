package com.calrolix.cl_sdk.fun.userinfo;

import android.view.View;
import android.widget.TextView;

import com.calrolix.cl_sdk.fun.UserTestCase;
import com.calrolix.cl_sdk.fun.bindphone.view.BindPhoneView;
import com.calrolix.cl_sdk.fun.change_pwd.view.ChangePwdView;
import com.calrolix.cl_sdk.fun.realname.view.RealNameView;
import com.calrolix.cl_sdk.fun.userinfo.view.UserInfoView;
import com.calrolix.cl_sdk.utils.ResourceUtil;
import com.calrolix.cl_sdk.view.floatbutton.FloatBall;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class UserInfoTest extends UserTestCase {

    /** Ball, menu, user centre: shows the account; opens change password, bind phone and real name. */
    @Test
    public void menuOpensUserCentre() {
        register("idtuser1");
        windows().stream().filter(v -> v instanceof FloatBall).findFirst().get().performClick();
        int id = ResourceUtil.getId(game, "btn_userinfo");
        View item = windows().stream().<View>map(v -> v.findViewById(id)).filter(v -> v != null).findFirst().get();
        String[] buttons = {"btn_change_pwd", "btn_bind_phone", "btn_realname"};
        Class<?>[] opens = {ChangePwdView.class, BindPhoneView.class, RealNameView.class};
        for (int i = 0; i < buttons.length; i++) {
            item.performClick();
            UserInfoView info = (UserInfoView) ShadowDialog.getLatestDialog();
            assertEquals("idtuser1", ((TextView) view(info, "account")).getText().toString());
            click(info, buttons[i]);
            assertTrue(opens[i].isInstance(ShadowDialog.getLatestDialog()));
            assertFalse(info.isShowing());
        }
    }
}
