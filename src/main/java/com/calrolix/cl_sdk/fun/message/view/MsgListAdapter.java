/*
 * List adapter over the same List object that the list view appends pages to, so new rows appear
 * after notifyDataSetChanged. Rows reuse MsgListItem holders stored as view tags.
 */
package com.calrolix.cl_sdk.fun.message.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calrolix.cl_sdk.bean.MsgBean;

import java.util.List;

public class MsgListAdapter extends BaseAdapter {
    private List<MsgBean.DataBean> listData;
    private final Context mContext;

    public MsgListAdapter(Context context, List<MsgBean.DataBean> listDatas) {
        mContext = context;
        this.listData = listDatas;
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are row positions, not message ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MsgBean.DataBean d = listData.get(position);
        MsgListItem item;

        // A new holder is inflated only when no recycled row is offered. Otherwise the holder
        // saved in the tag is reused and rebound below.
        if (convertView == null) {
            item = new MsgListItem(mContext);
            convertView = item.getView();
            convertView.setTag(item);
        } else {
            item = (MsgListItem) convertView.getTag();
        }
        item.setTitle(d.getTitle());
        item.setReleaseTime(d.getRelease_time());
        item.setReadState(d.getReaded());

        return convertView;
    }

    /**
     * Marks the entry read in the shared list and redraws, which swaps its icon and hides the
     * unread dot.
     */
    public void setItemRead(int position) {
        listData.get(position).setReaded(1);
        notifyDataSetChanged();
    }
}
