/*
 * Shows the red-packet centre dialog. On creation it asks the presenter for the list, and the
 * callback getRedPacketListData fills the tab bar, the rows for each tab and the shared DataBean;
 * viewRedPacket then draws the balances and starts the countdown. Tapping a tab copies that tab's
 * rows from listMap into currentTabList, which the list adapter holds, so that list is changed in
 * place and never replaced. Tapping a row stores its id in ruleId and asks the presenter to claim
 * it, and getRedPacketGetData adjusts the balance and pool locally. The withdraw dialog gets the
 * same DataBean and, when it closes, viewRedPacket redraws from it; the countdown runs on a Timer
 * thread and posts its text to the UI thread.
 */
package com.calrolix.cl_sdk.fun.redpacket.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.cl_sdk.bean.RedPacketBean;
import com.calrolix.cl_sdk.bean.RedPacketListBean;
import com.calrolix.cl_sdk.bean.RedPacketMenuBean;
import com.calrolix.cl_sdk.fun.redpacket.presenter.RedPacketPresenter;
import com.calrolix.cl_sdk.fun.role.RoleModel;
import com.calrolix.cl_sdk.utils.ResourceUtil;
import com.calrolix.cl_sdk.utils.SdkTools;
import com.calrolix.cl_sdk.view.dialog.BaseDialog;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 红包view
 */
public class RedPacketView extends BaseDialog implements IRedPacketView, View.OnClickListener {

    /**
     * Bound in init(); viewRedPacket and the countdown write into them, and init runs before the
     * list request is sent.
     */
    private TextView roleName, serverName, myRedPacket, prizePool, countDown;
    /**
     * Tab entries shown by menuBarAdapter, which holds this same list, so it is changed with
     * addAll and never reassigned.
     */
    private List<RedPacketMenuBean> menuList = new ArrayList<>();
    private MenuBarAdapter menuBarAdapter;
    private RedPacketListAdapter redPacketAdapter;
    /**
     * Rows for each tab key, replaced as a whole by getRedPacketListData; menuBarOnItemClick
     * copies from it by the tapped key.
     */
    private Map<String, List<RedPacketListBean>> listMap = new HashMap<>();
    /**
     * Rows of the selected tab; redPacketAdapter holds this list object, so it is cleared and
     * refilled, never reassigned.
     */
    private List<RedPacketListBean> currentTabList = new ArrayList<>();
    /**
     * Id of the row last tapped, kept so getRedPacketGetData can find that row when the claim
     * reply arrives.
     */
    private int ruleId;
    /**
     * Balance, pool and end time from the list reply. It is null until that reply arrives, which
     * the withdraw click checks, and WithdrawCashView shares this object.
     */
    private RedPacketBean.DataBean redPacketDatas;
    private RedPacketPresenter redPacketPresenter;
    // 倒计时Timer
    private Timer countDownTimer;
    // 活动结束时间
    private long endTime;
    // 当前系统时间
    private long startTime;
    // 活动剩余时间
    private long midTime;

    public RedPacketView(Context context) {
        super(context, EXT_LONG_DIALOG);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void subOnCreate() {
        // The layout must be set before init looks up views, and the list request goes last so its
        // reply finds the adapters already created.
        setContentView(ResourceUtil.getLayoutId(mContext, "cl_red_packet"));
        redPacketPresenter = new RedPacketPresenter(this);
        init();
        getRedPacket();
    }

    private void init() {
        LinearLayout layoutTop = findViewById(ResourceUtil.getId(mContext, "layout_top"));
        TextView title = layoutTop.findViewById(ResourceUtil.getId(mContext, "title"));
        title.setText("红包中心");
        ImageView back = layoutTop.findViewById(ResourceUtil.getId(mContext, "back"));
        back.setVisibility(View.GONE);
        ImageView service = layoutTop.findViewById(ResourceUtil.getId(mContext, "service"));
        service.setVisibility(View.GONE);
        ImageView close = layoutTop.findViewById(ResourceUtil.getId(mContext, "close"));
        close.setVisibility(View.VISIBLE);
        close.setOnClickListener(this);

        roleName = findViewById(ResourceUtil.getId(mContext, "tv_role_name"));
        serverName = findViewById(ResourceUtil.getId(mContext, "tv_server_name"));
        myRedPacket = findViewById(ResourceUtil.getId(mContext, "tv_my_red_packet"));
        TextView rulesActi = findViewById(ResourceUtil.getId(mContext, "tv_rules_acti"));
        rulesActi.setOnClickListener(this);
        TextView withdrawCash = findViewById(
                ResourceUtil.getId(mContext, "tv_withdraw_cash"));
        withdrawCash.setOnClickListener(this);
        prizePool = findViewById(ResourceUtil.getId(mContext, "tv_prize_pool"));
        countDown = findViewById(ResourceUtil.getId(mContext, "tv_count_down"));
        RecyclerView menuBar = findViewById(ResourceUtil.getId(mContext, "rv_menu_bar"));
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        menuBar.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        menuBarAdapter = new MenuBarAdapter(mContext, menuList);
        menuBar.setAdapter(menuBarAdapter);
        menuBarAdapter.setOnItemClickListener(new MenuBarAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String key) {
                menuBarOnItemClick(key);
            }
        });
        ListView redPacketList = findViewById(ResourceUtil.getId(mContext, "lv_red_packet_list"));
        redPacketAdapter = new RedPacketListAdapter(mContext, currentTabList);
        redPacketList.setAdapter(redPacketAdapter);
        redPacketAdapter.setOnItemClickListener(
                new RedPacketListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int id) {
                        ruleId = id;
                        redPacketPresenter.getRedPacketGet(
                                ruleId + "");
                    }
                });
    }

    private void getRedPacket() {
        redPacketPresenter.getRedPacketList();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceUtil.getId(mContext, "close")) {
            dismiss();
        }
        if (id == ResourceUtil.getId(mContext, "tv_rules_acti")) {
            RulesActivityView rulesActivityView = new RulesActivityView(mContext);
            rulesActivityView.show();
        }
        // Withdrawing needs the balance, so the dialog opens only once the list has come.
        if (id == ResourceUtil.getId(mContext, "tv_withdraw_cash") && redPacketDatas != null) {
            WithdrawCashView withdrawCashView = new WithdrawCashView(mContext, redPacketDatas);
            withdrawCashView.show();
            // Redraws on close because WithdrawCashView writes the new balance into the shared
            // DataBean before it dismisses itself.
            withdrawCashView.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    viewRedPacket();
                }
            });
        }
    }

    /**
     * Marks every menu entry whose key equals the tapped key as selected and clears the rest. It
     * then refills the shown rows in place from listMap's list for that key.
     */
    private void menuBarOnItemClick(String key) {
        for (RedPacketMenuBean listBean : menuList) {
            listBean.setSelected(false);
            if (listBean.getKey().equals(key)) {
                listBean.setSelected(true);
            }
        }
        menuBarAdapter.notifyDataSetChanged();
        currentTabList.clear();
        currentTabList.addAll(listMap.get(key));
        redPacketAdapter.notifyDataSetChanged();
    }

    @Override
    public void getRedPacketListData(RedPacketBean.DataBean dataBean,
                                     Map<String, List<RedPacketListBean>> listMap, List<RedPacketMenuBean> menuList) {
        redPacketDatas = dataBean;
        this.menuList.addAll(menuList);
        menuBarAdapter.notifyDataSetChanged();
        this.listMap = listMap;
        currentTabList.clear();
        currentTabList.addAll(listMap.get(redPacketDatas.getDefaultX()));
        viewRedPacket();
    }

    @Override
    public void getRedPacketGetData(RedPacketBean.DataBean bean) {
        // Only the currently shown tab is searched, so if no row there has ruleId the balances
        // stay as they were while the toast still shows.
        for (RedPacketListBean listBean : currentTabList) {
            if (ruleId == listBean.getId()) {
                String money = listBean.getMoney();
                // 计算我的红包
                double myRedPacket =
                        new BigDecimal(this.redPacketDatas.getMy_red_packet())
                                .add(new BigDecimal(money))
                                .setScale(2, BigDecimal.ROUND_HALF_UP)
                                .doubleValue();
                // Stored through a double. For a balance of "1.5" plus money "1.5" the sum is
                // 3.00, which prints as "3.0"; a pool of "100" minus "0.88" gives "99.12".
                this.redPacketDatas.setMy_red_packet(myRedPacket + "");
                // 计算奖池
                double prizePool =
                        new BigDecimal(this.redPacketDatas.getPrize_pool())
                                .subtract(new BigDecimal(money))
                                .setScale(2, BigDecimal.ROUND_HALF_UP)
                                .doubleValue();
                this.redPacketDatas.setPrize_pool(prizePool + "");
                listBean.setStatus(2);
                listBean.setStatusLabel("已领取");
            }
        }
        showToast("领取成功");
        viewRedPacket();
    }

    /**
     * Redraws everything from redPacketDatas, so it must not run before the list reply has set it.
     * Each call also restarts the countdown.
     */
    public void viewRedPacket() {
        roleName.setText(RoleModel.getInstance().getRole_name());
        serverName.setText(RoleModel.getInstance().getServer_name());
        myRedPacket.setText ("我的红包: " + redPacketDatas.getMy_red_packet() + "元");
        SpannableString span =
                new SpannableString("奖池: " + "\n" + redPacketDatas.getPrize_pool() + "元");
        span.setSpan(
                new ForegroundColorSpan(Color.parseColor("#333333")),
                0,
                "奖池: ".length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        span.setSpan(
                new AbsoluteSizeSpan(SdkTools.sp2px(mContext, 12)),
                0,
                "奖池: ".length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        prizePool.setText(span);
        redPacketAdapter.notifyDataSetChanged();

        // 红包倒计时
        countDownView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        closeTimer();
    }

    /**
     * Works out the whole seconds left from the end time and now, then replaces any running timer
     * with one that ticks every 1000 ms, starting at once. The first tick already subtracts one:
     * with 90061 seconds left the first text is for 90060, that is 1 day, 1 hour, 1 minute and 0
     * seconds, shown as 仅剩1天  01:01:00.
     */
    private void countDownView() {
        // Slashes become dashes so the text fits the yyyy-MM-dd pattern in getTimeMillis. If
        // parsing fails that method returns 0, midTime goes far below zero and the first tick
        // shows the end text.
        endTime = getTimeMillis(redPacketDatas.getEnd_datetime().replaceAll("\\/", "-"));
        startTime = new Date().getTime();
        midTime = (endTime - startTime) / 1000;

        // 停止已有的倒计时任务，保证只有一个任务在运行
        closeTimer();
        // closeTimer has just set the field to null, so a new Timer is created here on every call.
        if (countDownTimer == null) {
            countDownTimer = new Timer();
        }
        countDownTimer.schedule(
                new TimerTask() {
                    @Override
                    public void run() {
                        midTime = midTime - 1;
                        long day = midTime / (60 * 60 * 24);
                        long hour = (midTime / (60 * 60)) % 24;
                        long minute = (midTime / 60) % 60;
                        long second = midTime % 60;
                        String time =
                                "仅剩" + day + "天  " + String.format("%02d", hour)
                                        + ":" + String.format("%02d", minute) + ":" + String.format("%02d", second);
                        // Once below zero, the task cancels itself and shows the end text instead;
                        // the timer field is left to the UI thread.
                        if (midTime < 0) {
                            cancel();
                            time = "活动结束";
                        }

                        // The TimerTask runs on the Timer's own thread, so the text is passed to
                        // the UI thread.
                        setCountDownTextOnUiThread(time);
                    }
                },
                0,
                1000);
    }

    /**
     * Posts the text to the UI thread. mContext must be an Activity, since the cast throws
     * ClassCastException otherwise.
     */
    private void setCountDownTextOnUiThread(final String time) {
        ((Activity) mContext)
                .runOnUiThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                countDown.setText(time);
                            }
                        });
    }

    /**
     * Parses a yyyy-MM-dd HH:mm:ss string in the device's default time zone; on any parse error it
     * prints the trace and returns 0.
     */
    public long getTimeMillis(String time) {
        long date = 0;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date = dateFormat.parse(time).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Cancels the timer and drops the reference so the next countDownView builds a new one. A
     * cancelled Timer rejects new tasks with IllegalStateException, which is why the field is
     * cleared.
     */
    private void closeTimer() {
        if (countDownTimer != null) {
            countDownTimer.purge(); // 清空已经取消了的任务
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
