package com.calrolix.cl_sdk.view.floatbutton;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calrolix.cl_sdk.EventMessage;
import com.calrolix.cl_sdk.fun.customer_services.view.ServicesView;
import com.calrolix.cl_sdk.fun.gift.view.GiftView;
import com.calrolix.cl_sdk.fun.message.view.MsgView;
import com.calrolix.cl_sdk.fun.redpacket.view.RedPacketView;
import com.calrolix.cl_sdk.fun.role.RoleModel;
import com.calrolix.cl_sdk.fun.userinfo.view.UserInfoView;
import com.calrolix.cl_sdk.model.UserModel;
import com.calrolix.cl_sdk.utils.ResourceUtil;
import com.calrolix.cl_sdk.utils.SdkTools;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Owns the inflated menu; the caller adds getMenu() to a window and must call onDestroy to release
 * the event subscription.
 */
public class FloatMenu implements View.OnClickListener {
    private Context mContext;
    private LinearLayout menu;
    private final LinearLayout service;
    private final LinearLayout gift;
    private final LinearLayout userinfo;
    private final LinearLayout redPacket;//红包
    private final LinearLayout notice;
    private final ImageView notice_pot;

    public FloatMenu(Context context){
        mContext = context;

        // Inflated with no parent, so the root's layout params are ignored; the manager sets the
        // window size.
        menu = (LinearLayout) LayoutInflater.from(mContext).inflate(ResourceUtil.getLayoutId(mContext,"cl_float_menu"), null);
        notice = (LinearLayout) menu.findViewById(ResourceUtil.getId(mContext,"btn_notice"));

        notice.setOnClickListener(this);

        notice_pot = (ImageView) menu.findViewById(ResourceUtil.getId(mContext,"unread_point"));
        // 设置新消息提醒
        if(SdkTools.getHasUnReadMsg(mContext)){
            // Only switched on here; the initial hidden state comes from the layout.
            notice_pot.setVisibility(View.VISIBLE);
        }

        service = (LinearLayout) menu.findViewById(ResourceUtil.getId(mContext,"btn_service"));
        service.setOnClickListener(this);

        gift = (LinearLayout) menu.findViewById(ResourceUtil.getId(mContext,"btn_gift"));
        gift.setOnClickListener(this);
        userinfo = (LinearLayout) menu.findViewById(ResourceUtil.getId(mContext,"btn_userinfo"));
        userinfo.setOnClickListener(this);

        // 初始化红包按钮，创角后可见
        redPacket = (LinearLayout) menu.findViewById(ResourceUtil.getId(mContext, "btn_red_packet"));
        // The red packet button may be missing from the layout; the other buttons are assumed
        // present.
        if(null != redPacket){
            redPacket.setOnClickListener(this);
            // 非游戏中隐藏红包按钮
            if(TextUtils.isEmpty(RoleModel.getInstance().getRole_id())
                || TextUtils.isEmpty(UserModel.getInstance().getIdentity())
                    || UserModel.getInstance().getBind() != 1){
                this.redPacket.setVisibility(View.GONE);
            } else {
                this.redPacket.setVisibility(View.VISIBLE);
            }
        }

        //注册eventbus事件监听
        EventBus.getDefault().register(this);
    }

    public LinearLayout getMenu() {
        return this.menu;
    }

    @Override
    public void onClick(View view) {

        // Ids are resolved by name on each click; the checks are independent.
        if (view.getId() == ResourceUtil.getId(mContext,"btn_notice")){
            MsgView mv = new MsgView(mContext);
            mv.show();
        }
        if (view.getId() == ResourceUtil.getId(mContext,"btn_service")){
            ServicesView sv = new ServicesView(mContext,ServicesView.TYPE_FLOAT_MENU);
            sv.show();
        }
        if (view.getId() == ResourceUtil.getId(mContext,"btn_gift")){
            GiftView gv = new GiftView(mContext, GiftView.TYPE_NORMAL);
            gv.show();
        }
        if (view.getId() == ResourceUtil.getId(mContext,"btn_userinfo")){
            UserInfoView uiv = new UserInfoView(mContext);
            uiv.show();
        }
        if (view.getId() == ResourceUtil.getId(mContext, "btn_red_packet")){
            RedPacketView rpv = new RedPacketView(mContext);
            rpv.show();
        }
    }

    /**
     * 接收未读状态改变的通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeUnReadState(EventMessage msg) {

        if (msg.getType() == 1) {

            if(SdkTools.getHasUnReadMsg(mContext)){
                notice_pot.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the dot's space so the layout does not shift.
                notice_pot.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Pairs with the register in the constructor; call it once per instance.
     */
    public void onDestroy() {

        // 解绑EventBus
        EventBus.getDefault().unregister(this);
    }
}
