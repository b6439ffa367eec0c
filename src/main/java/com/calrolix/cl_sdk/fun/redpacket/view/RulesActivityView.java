/*
 * Shows a small dialog with the activity rules layout, titled 活动规则. Its header hides the back and
 * service icons and shows only a close button, which dismisses the dialog.
 */
package com.calrolix.cl_sdk.fun.redpacket.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrolix.cl_sdk.utils.ResourceUtil;
import com.calrolix.cl_sdk.view.dialog.BaseDialog;

/**
 * 活动规则view
 */
public class RulesActivityView extends BaseDialog implements View.OnClickListener {

    public RulesActivityView(Context context) {
        super(context, SMALL_DIALOG);
    }

    @Override
    protected void subOnCreate() {
        // The layout has to be set first, because init looks up the header views inside it.
        setContentView(ResourceUtil.getLayoutId(mContext, "cl_rules_activity"));
        init();
    }

    private void init() {
        LinearLayout layoutTop = findViewById(ResourceUtil.getId(mContext, "layout_top"));
        TextView title = layoutTop.findViewById(ResourceUtil.getId(mContext, "title"));
        title.setText("活动规则");
        ImageView back = layoutTop.findViewById(ResourceUtil.getId(mContext, "back"));
        back.setVisibility(View.GONE);
        ImageView service = layoutTop.findViewById(ResourceUtil.getId(mContext, "service"));
        service.setVisibility(View.GONE);
        ImageView close = layoutTop.findViewById(ResourceUtil.getId(mContext, "close"));
        close.setVisibility(View.VISIBLE);
        close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the close button is wired to this listener, so dismissing is its sole action.
        if (id == ResourceUtil.getId(mContext, "close")) {
            dismiss();
        }
    }
}
