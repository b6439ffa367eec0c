/*
 * Drives the float ball and the dialogs behind its menu under Robolectric. Each test registers or
 * starts the game through SdkTestCase, opens a dialog from the menu or directly, and compares
 * views and state with what the test backend serves. Private fields of SDK objects are read
 * through field, views are found by resource name, and touch events are built by hand to move the
 * ball. Asynchronous replies are awaited with waitUntil before any check that depends on them.
 */
package com.calrolix.cl_sdk.view.floatbutton;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.cl_sdk.CLSdk;
import com.calrolix.cl_sdk.EventMessage;
import com.calrolix.cl_sdk.SdkTestCase;
import com.calrolix.cl_sdk.bean.MsgBean;
import com.calrolix.cl_sdk.fun.customer_services.view.ServicesView;
import com.calrolix.cl_sdk.fun.gift.view.GiftView;
import com.calrolix.cl_sdk.fun.login.view.LoginView;
import com.calrolix.cl_sdk.fun.message.view.MsgDetailView;
import com.calrolix.cl_sdk.fun.message.view.MsgListView;
import com.calrolix.cl_sdk.fun.message.view.MsgView;
import com.calrolix.cl_sdk.fun.redpacket.view.RedPacketView;
import com.calrolix.cl_sdk.fun.redpacket.view.RulesActivityView;
import com.calrolix.cl_sdk.fun.redpacket.view.WithdrawCashView;
import com.calrolix.cl_sdk.fun.register.view.RegisterView;
import com.calrolix.cl_sdk.model.UserModel;
import com.calrolix.cl_sdk.utils.SharedPreferenceHelper;
import com.calrolix.cl_sdk.view.dialog.TipsDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The float ball and the dialogs its menu opens (messages, gifts, customer service, red packets). */
public class FloatMenuTest extends SdkTestCase {

    /**
     * Only fields declared on the object's own runtime class are found, not inherited ones; any
     * reflection failure is rethrown unchecked so tests need no throws clause.
     */
    private static Object field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Reads a TextView by resource name under any View, such as a list row or tab, rather than
     * under a dialog.
     */
    private static String text(View parent, String idName) {
        return ((TextView) parent.findViewById(id(idName))).getText().toString();
    }

    /**
     * Reads the MsgListView held in the named private MsgView field and returns the ListView with
     * id listview inside it.
     */
    private static ListView msgList(MsgView mv, String name) {
        return ((MsgListView) field(mv, name)).getView().findViewById(id("listview"));
    }

    /**
     * Text of the clipboard's first item; if nothing was copied, getPrimaryClip returns null and
     * this throws.
     */
    private String clip() {
        return game.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * Down time and event time are both 0 and meta state is 0; only the action and position vary.
     */
    private static void touch(View v, int action, float x, float y) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** The ball sits on the game's window, drags, docks at the nearer edge, opens the menu; hide hides it. */
    @Test
    public void floatBallDragsDocksAndOpensMenu() {
        register("menuball", "pass1234");
        // get() fails the test if no window is a FloatBallManager.
        FloatBallManager m = (FloatBallManager) windows().stream().filter(v -> v instanceof FloatBallManager).findFirst().get();
        FloatBall ball = m.floatBall;
        assertTrue(ball.isAttachedToWindow());
        // The ball's layout params carry the game's decor window token, so it is placed on that
        // activity's window.
        assertEquals(game.getWindow().getDecorView().getWindowToken(), m.floatBallParams.token);
        // A 30 px move makes this a drag, so the release must leave floatMenu null even after the
        // looper idles.
        touch(ball, MotionEvent.ACTION_DOWN, 10, 10);
        touch(ball, MotionEvent.ACTION_MOVE, 40, 10);
        touch(ball, MotionEvent.ACTION_UP, 40, 12);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(m.floatMenu);
        int y0 = m.floatBallParams.y;
        // Moving from (10,100) to (60,150) shifts the params by the raw delta: x becomes 50, which
        // shows the first drag left the ball at x 0, and y grows by 50.
        touch(ball, MotionEvent.ACTION_DOWN, 10, 100);
        touch(ball, MotionEvent.ACTION_MOVE, 60, 150);
        assertEquals(50, m.floatBallParams.x);
        assertEquals(y0 + 50, m.floatBallParams.y);
        // Released near the right edge, the ball docks flush right at screen width minus ball
        // width, and align is stored as false.
        touch(ball, MotionEvent.ACTION_UP, m.getScreenWidth() - 20, 150);
        assertEquals(m.getScreenWidth() - ball.width, m.floatBallParams.x);
        assertFalse(game.getSharedPreferences(FloatWindowConstants.PREFS_FILE, Context.MODE_PRIVATE).getBoolean("align", true));

        ball.performClick();
        View menu = m.floatMenu.getMenu();
        waitUntil(menu::isAttachedToWindow);
        View dot = menu.findViewById(id("unread_point"));
        // Right after registering, the menu's unread dot shows and the ball's hasNewMessage flag
        // is set.
        assertEquals(View.VISIBLE, dot.getVisibility());
        assertTrue((boolean) field(ball, "hasNewMessage"));
        // With announcements 1 and 2 marked read and pn set to 2, posting EventMessage 1 must hide
        // the dot and clear the flag.
        SharedPreferenceHelper.addReadedAnnouncementsId(game, 1);
        SharedPreferenceHelper.addReadedAnnouncementsId(game, 2);
        UserModel.getInstance().setPn(2);
        EventBus.getDefault().post(new EventMessage(1, ""));
        waitUntil(() -> dot.getVisibility() == View.INVISIBLE);
        assertFalse((boolean) field(ball, "hasNewMessage"));

        // Hiding sets the ball to GONE and also detaches the open menu.
        CLSdk.getInstance().hideFloatBall();
        waitUntil(() -> ball.getVisibility() == View.GONE);
        waitUntil(() -> !menu.isAttachedToWindow());
    }

    /** Both message tabs load page 1 then an empty page 2, whose loading row opens nothing; each detail is shown; reading all clears the dots, and stays read. */
    @Test
    public void messages() throws InterruptedException {
        register("menumsg", "pass1234");
        View notice = menuItem("btn_notice");
        notice.performClick();
        // The menu's dot is found through the notice item's root view, so it can be checked after
        // MsgView covers the menu.
        View menuDot = notice.getRootView().findViewById(id("unread_point"));
        MsgView mv = showing(MsgView.class);
        ListView first = msgList(mv, "ggListView");
        // One task at a time, so page 2's reply cannot remove the loading row before the tap.
        for (int i = 0; first.getFooterViewsCount() == 0; i++) {
            // Caps the loop at 500 tasks so a loading row that never appears fails the test
            // instead of hanging.
            assertTrue(i < 500);
            shadowOf(Looper.getMainLooper()).runOneTask();
            Thread.sleep(5);
        }
        // With two items loaded, position 2 is the loading row; tapping it must open no detail.
        first.performItemClick(null, 2, 2);
        assertNull(showing(MsgDetailView.class));
        ViewGroup tabs = view(mv, "nav_layout");
        String[] lists = {"ggListView", "msgListView"};
        String[][] texts = {{"公告 #1", "公告 #2"}, {"个人消息 #101", "个人消息 #102"}};
        for (int t = 0; t < 2; t++) {
            Object list = field(mv, lists[t]);
            ListView lv = msgList(mv, lists[t]);
            // noMoreDatas turning true after two items means page 2 came back empty.
            waitUntil(() -> lv.getCount() == 2 && (boolean) field(list, "noMoreDatas"));
            View tabDot = tabs.getChildAt(t).findViewById(id("unread_point"));
            assertEquals(View.VISIBLE, tabDot.getVisibility());
            for (int i = 0; i < 2; i++) {
                // Each opened item is marked read; after both, the tab's dot must be GONE.
                lv.performItemClick(null, i, i);
                MsgDetailView d = await(MsgDetailView.class);
                TextView content = view(d, "msg_content");
                waitUntil(() -> content.getVisibility() == View.VISIBLE);
                assertEquals(texts[t][i], content.getText().toString().trim());
                click(d, "back");
            }
            assertEquals(View.GONE, tabDot.getVisibility());
        }
        // Reading both tabs also hides the menu's dot.
        assertEquals(View.INVISIBLE, menuDot.getVisibility());

        click(mv, "close");
        notice.performClick();
        // A fresh MsgView reloads both lists, and each item must come back with readed 1, so the
        // read state persists.
        MsgView again = await(MsgView.class);
        for (String name : lists) {
            ListView lv = msgList(again, name);
            waitUntil(() -> lv.getCount() == 2);
            assertEquals(1, ((MsgBean.DataBean) lv.getItemAtPosition(0)).getReaded());
            assertEquals(1, ((MsgBean.DataBean) lv.getItemAtPosition(1)).getReaded());
        }
    }

    /** GiftView lists the account's codes from api/giftcode; copy puts a code on the clipboard. */
    @Test
    public void gifts() {
        register("menugift", "pass1234");
        menuItem("btn_gift").performClick();
        ListView lv = view(await(GiftView.class), "list_gift");
        // The list view holds two rows, and row 1 is the daily gift.
        waitUntil(() -> lv.getChildCount() == 2);
        View row = lv.getChildAt(1);
        assertEquals("每日礼包", text(row, "tv_gift_name"));
        row.findViewById(id("ly_copy")).performClick();
        // The expected code contains the current user id, so it differs per account.
        assertEquals("MR" + UserModel.getInstance().getUserId() + "Q7W3", clip());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    /** ServicesView from the register dialog and the menu: api/cfg's QQ, groups and WeChat; open, copy, no QQ, close. */
    @Test
    public void services() {
        startGame();
        click(await(RegisterView.class), "service");
        ServicesView s = await(ServicesView.class);
        // The third child of the QQ block holds the number; tapping it starts a QQ chat intent
        // with that uin.
        TextView qq = ((ViewGroup) view(s, "ll_qq")).getChildAt(2).findViewById(id("tv_qq_num"));
        assertEquals("800067890", qq.getText().toString());
        qq.performClick();
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800067890", shadowOf(game).getNextStartedActivity().getDataString());
        TextView group = ((ViewGroup) view(s, "ll_qq_group")).getChildAt(1).findViewById(id("tv_qq_group_num"));
        assertEquals("612345678", group.getText().toString());
        group.performClick();
        // The group link is checked only by its URL-encoded key suffix.
        assertTrue(shadowOf(game).getNextStartedActivity().getDataString().endsWith("k%3Dk8Jd2fQx"));
        assertEquals("calrolix_kf", text(s, "tv_wx_public"));
        click(s, "tv_copy_wx_public");
        assertEquals("calrolix_kf", clip());
        // From here Robolectric fails startActivity when no activity resolves the intent, so the
        // same QQ tap must fall back to a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        qq.performClick();
        assertEquals("请先安装QQ", ShadowToast.getTextOfLatestToast());
        click(s, "close");
        // Closing ServicesView returns to RegisterView, and one-key register logs the game in.
        click(await(RegisterView.class), "onekey_register");
        awaitLogin(2);
        menuItem("btn_service").performClick();
        click(await(ServicesView.class), "close");
        // Closing the ServicesView opened from the menu must bring back neither login nor
        // register.
        assertNull(showing(LoginView.class));
        assertNull(showing(RegisterView.class));
    }

    /** Red packets once bound, verified and with a role: tabs, claims, rules; withdraw refuses no account and too much, then lowers the balance. */
    @Test
    public void redPackets() {
        register("menurp1", "pass1234");
        // The red-packet item stays hidden until the account has a bound phone, verified real name
        // and a role, all set up below.
        assertEquals(View.GONE, menuItem("btn_red_packet").getVisibility());
        floatBall().performClick();
        bindPhone("13916160001");
        verifyRealName();
        createRole();
        menuItem("btn_red_packet").performClick();
        RedPacketView rp = await(RedPacketView.class);
        ListView lv = view(rp, "lv_red_packet_list");
        waitUntil(() -> lv.getChildCount() == 2);
        TextView mine = view(rp, "tv_my_red_packet");
        assertEquals("我的红包: 0.00元", mine.getText().toString());
        assertEquals("剑客", text(rp, "tv_role_name"));
        for (int i = 0; i < 2; i++) {
            // Claims each of the two packets and waits until its button reads 已领取; the balance
            // then shows 2.0.
            lv.getChildAt(i).findViewById(id("tv_btn")).performClick();
            int row = i;
            waitUntil(() -> "已领取".equals(text(lv.getChildAt(row), "tv_btn")));
        }
        assertEquals("我的红包: 2.0元", mine.getText().toString());

        RecyclerView tabs = view(rp, "rv_menu_bar");
        assertEquals(2, tabs.getChildCount());
        for (int i = 0; i < 2; i++) {
            // The tab is picked by its label 成长, so the check does not depend on tab order.
            if (text(tabs.getChildAt(i), "tv_menu_bar").equals("成长")) {
                tabs.getChildAt(i).performClick();
            }
        }
        // That tab lists one item whose button reads 未达成.
        waitUntil(() -> lv.getChildCount() == 1);
        assertEquals("未达成", text(lv.getChildAt(0), "tv_btn"));

        click(rp, "tv_rules_acti");
        click(await(RulesActivityView.class), "close");

        click(rp, "tv_withdraw_cash");
        WithdrawCashView w = await(WithdrawCashView.class);
        GridView amounts = view(w, "gv_withdraw_cash");
        waitUntil(() -> amounts.getChildCount() == 6);
        // With no account entered, withdraw only toasts.
        click(w, "btn_ok");
        assertEquals("请输入支付宝账号", ShadowToast.getTextOfLatestToast());
        ((EditText) view(w, "et_content")).setText("zs@example.com");
        // Amount cell 2 exceeds the balance: a tips dialog reports it and the withdraw window
        // stays open.
        amounts.getChildAt(2).findViewById(id("tv_cash")).performClick();
        click(w, "btn_ok");
        assertEquals("提取金额超过最大金额", text(await(TipsDialog.class), "tips_content"));
        assertTrue(w.isShowing());
        // Amount cell 1 is accepted: the window closes and the balance falls to 0.00.
        amounts.getChildAt(1).findViewById(id("tv_cash")).performClick();
        click(w, "btn_ok");
        waitUntil(() -> !w.isShowing());
        assertEquals("提现提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("我的红包: 0.00元", mine.getText().toString());
        click(rp, "close");
    }

    /** Withdrawing needs the balance: when the red-packet list fails, withdraw opens nothing. */
    @Test
    public void withdrawWaitsForTheList() {
        startGame();
        int toasts = ShadowToast.shownToastCount();
        RedPacketView rp = new RedPacketView(game);
        rp.show();
        // Waits until the failed list load has shown its toast, so the withdraw click comes after
        // that failure was handled.
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        click(rp, "tv_withdraw_cash");
        // No WithdrawCashView opens without a loaded balance.
        assertNull(showing(WithdrawCashView.class));
    }
}
