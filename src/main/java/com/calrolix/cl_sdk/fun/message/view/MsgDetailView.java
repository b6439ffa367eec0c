/*
 * Dialog showing one message. The title and release time come from the list entry at creation,
 * while the body stays hidden until setContentText supplies fetched HTML for the same message id.
 * Apart from touching outside, only the back button dismisses it.
 */
package com.calrolix.cl_sdk.fun.message.view;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrolix.cl_sdk.bean.MsgBean;
import com.calrolix.cl_sdk.utils.ResourceUtil;
import com.calrolix.cl_sdk.utils.ToastUtil;
import com.calrolix.cl_sdk.view.dialog.BaseDialog;

public class MsgDetailView extends BaseDialog implements View.OnClickListener {
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvTime;
    private MsgBean.DataBean bean;
    private String content;
    private LinearLayout msgContent;

    public MsgDetailView(Context context, MsgBean.DataBean bean, String content) {
        super(context, EXT_LONG_DIALOG);
        this.bean = bean;
        this.content = content;
        setCanceledOnTouchOutside(true);
    }

    /**
     * The layout is looked up by name at runtime, and init must run after setContentView because
     * it finds its views in that layout.
     */
    @Override
    protected void subOnCreate() {
        setContentView(ResourceUtil.getLayoutId(mContext, "cl_msg_detail"));
        init();
    }

    private void init() {
        LinearLayout layoutTop = (LinearLayout) findViewById(ResourceUtil.getId(mContext, "layout_top"));
        TextView tvTopTitle = (TextView) layoutTop.findViewById(ResourceUtil.getId(mContext, "title"));
        tvTopTitle.setText("我的消息");
        ImageView back = (ImageView) layoutTop.findViewById(ResourceUtil.getId(mContext, "back"));
        back.setOnClickListener(this);
        ImageView service = (ImageView) layoutTop.findViewById(ResourceUtil.getId(mContext, "service"));
        service.setOnClickListener(this);
        // The service button is hidden and takes no space; close is INVISIBLE, so it keeps its
        // space but cannot be seen.
        service.setVisibility(View.GONE);
        ImageView close = (ImageView) findViewById(ResourceUtil.getId(mContext, "close"));
        close.setVisibility(View.INVISIBLE);
        close.setOnClickListener(this);

        msgContent = (LinearLayout) findViewById(ResourceUtil.getId(mContext, "content"));
        tvTitle = (TextView) findViewById(ResourceUtil.getId(mContext, "msg_title"));
        tvTitle.setText(bean.getTitle());
        tvTime = (TextView) findViewById(ResourceUtil.getId(mContext, "msg_time"));
        tvTime.setText(bean.getRelease_time());
        tvContent = (TextView) findViewById(ResourceUtil.getId(mContext, "msg_content"));

        // The body is shown only once setContentText receives text for the matching id.
        tvContent.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceUtil.getId(mContext, "back")) {
            dismiss();
        }
    }

    /**
     * id is the message the reply was requested for. Example: the dialog shows id 9 but a reply
     * for id 7 arrives, so a toast appears and the dialog closes instead of showing the wrong
     * text.
     */
    public void setContentText(int id,String text) {
        if(id==bean.getId()) {
            // The text is parsed as HTML, so markup in the message renders as styled text.
            tvContent.setText(Html.fromHtml(text));
            tvContent.setVisibility(View.VISIBLE);
        }else {
            ToastUtil.showToast(mContext,"获取信息异常，请重试！");
            this.dismiss();
        }

    }
}
