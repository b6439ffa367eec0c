/*
 * Fills a list of red packets from RedPacketListBean items. Each row shows the amount with a
 * currency suffix, the name and a status button. Only status 1 makes the button active, and
 * tapping it reports the packet's id to the listener. setItemData points the shared tvBtn field at
 * the current row's button, so getView must call it before styling the button.
 */
package com.calrolix.cl_sdk.fun.redpacket.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrolix.cl_sdk.bean.RedPacketListBean;
import com.calrolix.cl_sdk.utils.ResourceUtil;

import java.util.List;

public class RedPacketListAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * Holds the button of the row most recently bound; it is valid only within a single getView
     * call.
     */
    private TextView tvBtn;
    private List<RedPacketListBean> datas = null;

    public RedPacketListAdapter(Context context, List<RedPacketListBean> datas) {
        this.mContext = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // A row is inflated only when the list has no view to recycle; recycled rows go
            // straight to setItemData.
            convertView = LayoutInflater.from(mContext).inflate(ResourceUtil.getLayoutId(mContext,"cl_red_packe_list_item"), null);
            setItemData(convertView,position);
        }else{
            setItemData(convertView,position);
        }
        // The label text comes from the item; only the colour, the background and the click
        // behaviour depend on status.
        tvBtn.setText(datas.get(position).getStatusLabel());
        if (datas.get(position).getStatus()==1){
            tvBtn.setTextColor(Color.parseColor("#ffffff"));
            tvBtn.setBackgroundDrawable(mContext.getResources().getDrawable(ResourceUtil.getDrawableId(mContext,"cl_red_packet_list_btn_bg")));
            tvBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // position is captured at bind time, so a recycled row reports the id of
                        // the item it was last bound to; if no listener is set, taps do nothing.
                        onItemClickListener.onItemClick(datas.get(position).getId());
                    }
                }
            });
        }else{
            tvBtn.setTextColor(Color.parseColor("#666666"));
            tvBtn.setBackgroundDrawable(mContext.getResources().getDrawable(ResourceUtil.getDrawableId(mContext,"cl_red_packet_list_btn_bg2")));
            // a recycled row may still hold the listener of a claimable item
            tvBtn.setOnClickListener(null);
        }
        return convertView;
    }

    private void setItemData(View view, int position){
        TextView tvMoney=(TextView)view.findViewById(ResourceUtil.getId(mContext,"tv_money"));
        TextView tvName=(TextView)view.findViewById(ResourceUtil.getId(mContext,"tv_name"));
        tvBtn=(TextView)view.findViewById(ResourceUtil.getId(mContext,"tv_btn"));
        tvMoney.setText(datas.get(position).getMoney()+"元");
        tvName.setText(datas.get(position).getName());
    }

    public interface OnItemClickListener {
        void onItemClick(int id);
    }

    private RedPacketListAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
