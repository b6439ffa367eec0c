package com.calrolix.cl_sdk.fun.message.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.calrolix.cl_sdk.EventMessage;
import com.calrolix.cl_sdk.bean.MsgBean;
import com.calrolix.cl_sdk.fun.message.presenter.MsgPresenter;
import com.calrolix.cl_sdk.utils.ResourceUtil;
import com.calrolix.cl_sdk.utils.SdkTools;
import com.calrolix.cl_sdk.view.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Dialog showing announcement and personal-message pages with a tab bar. Tab index,
 * titles/drawables index and pager page index must stay in the same order.
 */
public class MsgView extends BaseDialog implements View.OnClickListener {

    private String[] titles = new String[]{"公告","个人消息"};
    /**
     * Uses mContext in a field initializer; this only works because field initializers run after
     * super(...) returns, so the superclass constructor must have set it.
     */
    private int[] drawables = new int[]{ResourceUtil.getDrawableId(mContext,"cl_noties"),ResourceUtil.getDrawableId(mContext,"cl_msg")};

    private LinearLayout layoutTop,layoutNav,layoutMsg,layoutGG;
    private TextView title;
    private ImageView back,service,close;
    private ViewPager viewPager;
    private MsgListView ggListView;
    private MsgListView msgListView;
    private List<MsgBean.DataBean> listGGMsg = new ArrayList<>();
    private List<MsgBean.DataBean> listMyMsg = new ArrayList<>();

    private MsgPresenter presenter;


    public MsgView(Context context) {
        super(context, EXT_LONG_DIALOG);
        setCanceledOnTouchOutside(true);
        // Registered here and unregistered in onDismiss, so each dialog instance receives events
        // only while shown.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void subOnCreate() {
        setContentView(ResourceUtil.getLayoutId(mContext,"cl_message"));

        init();
    }

    private void init() {
        //title
        layoutTop = findViewById(ResourceUtil.getId(mContext,"layout_top"));
        title = layoutTop.findViewById(ResourceUtil.getId(mContext,"title"));
        title.setText("消息中心");
        back = layoutTop.findViewById(ResourceUtil.getId(mContext,"back"));
        back.setOnClickListener(this);
        back.setVisibility(View.GONE);
        service = layoutTop.findViewById(ResourceUtil.getId(mContext,"service"));
        service.setOnClickListener(this);
        service.setVisibility(View.GONE);
        close = findViewById(ResourceUtil.getId(mContext,"close"));
        close.setVisibility(View.VISIBLE);
        close.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(ResourceUtil.getId(mContext,"viewpager"));
        //添加导航栏按钮
        layoutNav = findViewById(ResourceUtil.getId(mContext,"nav_layout"));
        for (int i = 0; i < titles.length; i++) {
            View view = LayoutInflater.from(mContext).inflate(ResourceUtil.getLayoutId(mContext,"cl_tab"),null);
            ImageView imageView = view.findViewById(ResourceUtil.getId(mContext,"imageview"));
            ImageView imageViewPot = view.findViewById(ResourceUtil.getId(mContext,"unread_point"));
            TextView textView = view.findViewById(ResourceUtil.getId(mContext,"textview"));
            imageView.setImageResource(drawables[i]);
            textView.setText(titles[i]);
            // Index 0 reads the announcement unread flag and index 1 the personal one, matching
            // showPot.
            if(i == 0 && SdkTools.getHasUnreadGG(mContext)){
                imageViewPot.setVisibility(View.VISIBLE);
            }else if(i == 1 && SdkTools.getHasUnReadPersonalMsg()){
                imageViewPot.setVisibility(View.VISIBLE);
            }

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            params.weight = 1;
            layoutNav.addView(view,params);
            // The tag carries the tab index read back in the click handler; child order in
            // layoutNav equals page order.
            view.setTag(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = (int) view.getTag();
                    // Highlighting is not done here; onPageSelected calls selectNav when the page
                    // actually changes.
                    viewPager.setCurrentItem(pos);

                }
            });

        }
        //默认选中第一项
        selectNav(0);
        List<View> list = new ArrayList<>();
        ggListView = new MsgListView(mContext, MsgListView.LIST_TYPE_GG);
        // Pages are added in tab order: announcements first, then personal messages.
        list.add(ggListView.getView());
        msgListView = new MsgListView(mContext, MsgListView.LIST_TYPE_MSG);
        list.add(msgListView.getView());
        MyPagerAdapter adapter = new MyPagerAdapter(list);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int pos) {
                selectNav(pos);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void selectNav(int pos) {
        for (int i = 0; i < layoutNav.getChildCount(); i++) {
            View view = layoutNav.getChildAt(i);
            if(i == pos){
                view.setSelected(true);
                // Only the selected tab's unread dot is refreshed here.
                showPot(pos);
            }else{
                view.setSelected(false);
            }
        }

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Ids are resolved by name at runtime, so the comparison uses the looked-up id.
        if(id == ResourceUtil.getId(mContext,"close")){
            dismiss();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showUnReadPot(EventMessage msg){
        // Type 1 refreshes the unread dots of both tabs; other types are ignored.
        if(msg.getType() == 1){
            showPot(0);
            showPot(1);
        }
    }

    /**
     * pos must be an existing tab index; any other value leaves hasUnRead false.
     */
    private void showPot(int pos) {
        boolean hasUnRead = false;
        if(pos == 0){
            hasUnRead = SdkTools.getHasUnreadGG(mContext);
        }else if(pos == 1){
            hasUnRead = SdkTools.getHasUnReadPersonalMsg();
        }
        View view = layoutNav.getChildAt(pos);
        ImageView iv_pot = view.findViewById(ResourceUtil.getId(mContext,"unread_point"));
        if(hasUnRead){
            iv_pot.setVisibility(View.VISIBLE);

        }else{
            iv_pot.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Pairs with the register call in the constructor.
        EventBus.getDefault().unregister(this);
    }
}
