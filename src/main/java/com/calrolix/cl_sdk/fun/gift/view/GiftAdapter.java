/*
 * Renders gift entries in a ListView, one row per DataBean showing name, code and detail text,
 * plus a copy area that puts that row's code on the clipboard. A row is inflated only when the
 * ListView has none to recycle. Every call rebinds the text, the click listener and the
 * background, so a recycled row keeps nothing from its previous position.
 */
package com.calrolix.cl_sdk.fun.gift.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrolix.cl_sdk.bean.GiftCodeBean;
import com.calrolix.cl_sdk.utils.ResourceUtil;
import com.calrolix.cl_sdk.utils.SdkTools;

import java.util.List;

public class GiftAdapter extends BaseAdapter{
    private final Context mContext;
    /**
     * Held as given; getCount and every row read it directly, so it must be non-null.
     */
    List<GiftCodeBean.DataBean> datas;
    public GiftAdapter(Context context, List<GiftCodeBean.DataBean> datas) {
        this.mContext=context;
        this.datas=datas;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The layout and view ids are looked up by name through ResourceUtil, and the layout
            // is inflated with no parent.
            convertView = LayoutInflater.from(mContext).inflate(ResourceUtil.getLayoutId(mContext,"cl_gift_item"), null);
            setItemData(convertView, position);
        } else {
            setItemData(convertView, position);
        }
        LinearLayout lyCopy = (LinearLayout) convertView.findViewById(ResourceUtil.getId(mContext,"ly_copy"));
        // The listener is replaced on each bind, so a recycled row copies the code of its current
        // position, not the one it was first built for.
        lyCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SdkTools.copyStr(mContext, datas.get(position).getCode());
            }
        });
        // Both branches set a colour, so a recycled row never keeps the other parity's background;
        // positions 0, 2 and 4 share one colour and 1, 3 and 5 the other.
        if(position%2==0){
            convertView.setBackgroundColor(0xFFF7F7F7);
        }else{
            convertView.setBackgroundColor(0xFFFFFFFF);
        }


        return convertView;
    }

    /**
     * Looks up the three text views by resource name and fills them from the entry at position.
     */
    private void setItemData(View view, final int position) {
        TextView tvName = (TextView) view.findViewById(ResourceUtil.getId(mContext,"tv_gift_name"));
        TextView giftCode = (TextView) view.findViewById(ResourceUtil.getId(mContext,"tv_gift_code"));
        TextView giftDetail = (TextView) view
                .findViewById(ResourceUtil.getId(mContext,"gift_detail"));
        tvName.setText(datas.get(position).getName());
        giftCode.setText(datas.get(position).getCode());
        giftDetail.setText(datas.get(position).getContent());
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position.
        return position;
    }
}
