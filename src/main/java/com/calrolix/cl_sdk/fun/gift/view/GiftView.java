/*
 * A dialog listing gift codes. subOnCreate sets the layout, init wires the header and shows the
 * loading spinner, then getGiftCode creates the presenter and picks the source by giftType. The
 * presenter answers through showGiftCode or showToast. showGiftCode hides the spinner and shows
 * either the empty-state text or the list.
 */
package com.calrolix.cl_sdk.fun.gift.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calrolix.cl_sdk.bean.GiftCodeBean;
import com.calrolix.cl_sdk.fun.gift.presenter.GiftPresenter;
import com.calrolix.cl_sdk.utils.ResourceUtil;
import com.calrolix.cl_sdk.view.dialog.BaseDialog;

import java.util.List;

public class GiftView extends BaseDialog implements View.OnClickListener,IGiftView{
    private ListView giftListView;
    private GiftPresenter giftPresenter;
    private ProgressBar loading;
    private TextView blankTips;
    /**
     * Set at construction and read once in getGiftCode; only TYPE_REAL_NAME is tested, so
     * TYPE_NORMAL and any other value take the server path.
     */
    private int giftType;
    public static final int TYPE_REAL_NAME=1;
    public static final int TYPE_NORMAL=2;
    public GiftView(Context context,int giftType) {
        super(context, LONG_DIALOG);
        this.giftType=giftType;
        // Tapping outside the dialog closes it.
        setCanceledOnTouchOutside(true);
    }


    @Override
    protected void subOnCreate() {
        setContentView(ResourceUtil.getLayoutId(mContext,"cl_gift"));
        // init must run first, because the real-name path calls showGiftCode synchronously, and
        // showGiftCode uses views that init looks up.
        init();
        getGiftCode();
    }

    private void getGiftCode() {
        // A new presenter is made on each call, with this dialog as its view.
        giftPresenter =new GiftPresenter(this);
        if(giftType==TYPE_REAL_NAME){
            giftPresenter.getRealNameGiftCode();
        }else{
            giftPresenter.getGiftCode();
        }
    }

    private void init() {
        LinearLayout layoutTop = (LinearLayout) findViewById(ResourceUtil.getId(mContext,"layout_top"));
        TextView tTitle = (TextView) layoutTop.findViewById(ResourceUtil.getId(mContext,"title"));
        tTitle.setText("礼包领取");
        ImageView ivBack = (ImageView) layoutTop.findViewById(ResourceUtil.getId(mContext,"back"));
        ivBack.setOnClickListener(this);
        // Back and service get this as their listener but are hidden, and onClick reacts only to
        // close.
        ivBack.setVisibility(View.GONE);
        ImageView ivService = (ImageView) layoutTop.findViewById(ResourceUtil.getId(mContext,"service"));
        ivService.setOnClickListener(this);
        ivService.setVisibility(View.GONE);

        ImageView ivClose = (ImageView) findViewById(ResourceUtil.getId(mContext,"close"));
        ivClose.setVisibility(View.VISIBLE);
        ivClose.setOnClickListener(this);
        loading=(ProgressBar) findViewById(ResourceUtil.getId(mContext,"gift_loading"));
        // The spinner stays visible until showGiftCode hides it.
        loading.setVisibility(View.VISIBLE);
        blankTips=(TextView) findViewById(ResourceUtil.getId(mContext,"blank_tips"));
        giftListView=(ListView) findViewById(ResourceUtil.getId(mContext,"list_gift"));
    }


    @Override
    public void showGiftCode(List<GiftCodeBean.DataBean> giftCodeBean){
        loading.setVisibility(View.GONE);
        // Requires a non-null list; an empty one shows the blank tips and leaves the ListView
        // without an adapter.
        if(giftCodeBean.size()==0){
            blankTips.setVisibility(View.VISIBLE);
            return;
        }
        blankTips.setVisibility(View.GONE);
        //展示礼包码
        GiftAdapter adapter=new GiftAdapter(mContext,giftCodeBean);
        giftListView.setAdapter(adapter);
    }
    @Override
    public void onClick(View v) {
        // The clicked id is compared against the id looked up by name, so only the close button
        // dismisses.
        if(v.getId()==ResourceUtil.getId(mContext,"close")){
            dismiss();
        }
    }


}
