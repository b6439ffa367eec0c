/*
 * Drives the real-name prompt that appears after registering: invalid name and ID pairs go through
 * the shared refusal check, then a valid ID is sent and its effects are followed to the game
 * callback, the toast, the gift list and the user centre. The later checks rely on the verified
 * state that this submission sets.
 */
package com.calrolix.cl_sdk.fun.realname;

import android.widget.ListView;

import com.calrolix.cl_sdk.CLSdk;
import com.calrolix.cl_sdk.SdkTestCase;
import com.calrolix.cl_sdk.fun.gift.view.GiftView;
import com.calrolix.cl_sdk.fun.realname.view.RealNameView;
import com.calrolix.cl_sdk.fun.userinfo.view.UserInfoView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

public class RealNameTest extends SdkTestCase {

    /** The real-name prompt refuses an empty or badly checked ID, then verifies, tells the game and shows the gift codes. */
    @Test
    public void realNamePromptVerifies() {
        register("idtreal1", "pass1234");
        RealNameView rn = showing(RealNameView.class);
        // Each case is name, ID, expected toast; the second ID shares its first 17 characters with
        // the accepted one and differs only in the last.
        String[][] cases = {{"张三", "", "姓名或身份证号不能为空！"}, {"张三", "110105194912310021", "身份证号格式不正确！"}};
        assertRefused(rn, "btn_ok", cases, "et_account", "et_pwd");
        type(rn, "et_pwd", "11010519491231002X");
        click(rn, "btn_ok");
        waitUntil(() -> !rn.isShowing());
        assertEquals("onRealNameAuth 0 ok 张三 11010519491231002X", lastCallback());
        assertEquals("实名认证成功", getTextOfLatestToast());
        assertEquals(1, ((ListView) view(showing(GiftView.class), "list_gift")).getAdapter().getCount());
        // Once verified, realName() must not reopen the closed prompt.
        CLSdk.getInstance().realName();
        assertFalse(rn.isShowing());

        UserInfoView info = userInfo();
        assertEquals("已实名认证", text(info, "btn_realname"));
        // When verified, this button only toasts and leaves the user centre open.
        click(info, "btn_realname");
        assertEquals("已实名认证", getTextOfLatestToast());
        assertTrue(info.isShowing());
    }
}
