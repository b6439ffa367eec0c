/*
 * Row holder for the message list. It inflates one row layout, keeps its icon, unread dot, title
 * and time views, and lets the adapter rebind them when the row is recycled.
 */
package com.calrolix.cl_sdk.fun.message.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrolix.cl_sdk.utils.ResourceUtil;

class MsgListItem {
    private final ImageView ivIcon;
    private final ImageView ivIconPot;
    private final TextView tvTitle;
    private final TextView tvContent;
    private final Context mContext;
    private View view;

    public MsgListItem(Context mContext) {
        this.mContext = mContext;
        // Inflated with no parent; the ListView attaches the returned view. Resource ids are
        // resolved by name at runtime.
        view = LayoutInflater.from(mContext).inflate(ResourceUtil.getLayoutId(mContext, "cl_msg_list_item"), null);
        ivIcon = (ImageView) view.findViewById(ResourceUtil.getId(mContext, "icon"));
        ivIconPot = (ImageView) view.findViewById(ResourceUtil.getId(mContext, "unread_point"));
        tvTitle = (TextView) view.findViewById(ResourceUtil.getId(mContext, "title"));
        tvContent = (TextView) view.findViewById(ResourceUtil.getId(mContext, "content"));
    }

    public View getView() {
        return view;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setReleaseTime(String releaseTime) {
        // The release time goes into the view with id "content".
        tvContent.setText(releaseTime);
    }

    public void setReadState(int readState) {
        // Only the value 1 counts as read; 0 or any other value shows the unread icon and dot.
        if (readState == 1) {
            ivIcon.setImageResource(ResourceUtil.getDrawableId(mContext, "cl_msg_readed"));
            ivIconPot.setVisibility(View.INVISIBLE);
        } else {
            ivIcon.setImageResource(ResourceUtil.getDrawableId(mContext, "cl_msg_unread"));
            ivIconPot.setVisibility(View.VISIBLE);
        }
    }
}
