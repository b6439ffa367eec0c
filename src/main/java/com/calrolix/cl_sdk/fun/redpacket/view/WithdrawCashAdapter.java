/*
 * Supplies rows for the withdraw-amount grid; each row is a text view showing an amount plus 元,
 * with a selected or unselected icon at its left. The adapter keeps its own selected index, which
 * a tap updates before it tells the listener. It does not redraw itself, so the host calls
 * notifyDataSetChanged to move the icon. The list is held by reference, so the host fills it and
 * then notifies.
 */
package com.calrolix.cl_sdk.fun.redpacket.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrolix.cl_sdk.utils.ResourceUtil;

import java.util.List;

/**
 * 提现金额适配器
 */
public class WithdrawCashAdapter extends BaseAdapter {

    private final Context mContext;
    private List<String> datas;
    /**
     * Selected row; it starts at 0, so the first amount shows as selected before any tap.
     */
    private int layoutPosition;
    /**
     * The text view of the row bound most recently. setItemData reassigns it, so the click
     * listener set in getView attaches to the current row.
     */
    private TextView cash;
    private OnItemClickListener onItemClickListener;

    public WithdrawCashAdapter(Context context, List<String> datas) {
        mContext = context;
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
        // Rows are recycled, so both branches rebind the text and icon; otherwise a reused view
        // would keep an old amount.
        if (convertView == null) {
            convertView =
                    LayoutInflater.from(mContext)
                            .inflate(ResourceUtil.getLayoutId(mContext, "cl_withdraw_cash_item"), null);
            setItemData(convertView, position);
        } else {
            setItemData(convertView, position);
        }

        // A new listener is set on every bind, replacing the one from the row's earlier position.
        // It captures position so the tap reports the right index.
        cash.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layoutPosition = position;
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(position);
                        }
                    }
                });

        return convertView;
    }

    private void setItemData(View convertView, int position) {
        cash =
                (TextView)
                        convertView.findViewById(ResourceUtil.getId(mContext, "tv_cash"));
        cash.setText(datas.get(position) + "元");
        // The icon follows layoutPosition: with index 2 selected, the row for 3 元 gets
        // cl_cash_select and every other row gets cl_cash_unselect.
        if (position == layoutPosition) {
            Drawable selected = mContext.getResources()
                    .getDrawable(ResourceUtil.getDrawableId(mContext, "cl_cash_select"));
            // 此行代码是为这个采用Drawable对象开辟了一个空间，虽然是给左上角的图片使用的。如果不写这一行代码将不会显示图片
            selected.setBounds(
                    0, 0, selected.getMinimumWidth(), selected.getMinimumHeight());
            cash.setCompoundDrawables(selected, null, null, null);
        } else {
            Drawable unselected = mContext.getResources()
                    .getDrawable(ResourceUtil.getDrawableId(mContext, "cl_cash_unselect"));
            // 此行代码是为这个采用Drawable对象开辟了一个空间，虽然是给左上角的图片使用的。如果不写这一行代码将不会显示图片
            unselected.setBounds(
                    0,
                    0,
                    unselected.getMinimumWidth(),
                    unselected.getMinimumHeight());
            cash.setCompoundDrawables(unselected, null, null, null);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
